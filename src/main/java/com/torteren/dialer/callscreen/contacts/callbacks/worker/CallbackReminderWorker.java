/*
 * Posts a callback reminder notification whose title is the "input_message" input string. Then, on
 * a background IO coroutine, it deletes the stored callback whose work ID equals this worker's ID.
 * doWork shows the notification before it returns and returns Success without waiting for the
 * delete. A missing message returns Failure, so no notification is shown and nothing is deleted.
 * The inner suspend lambda reads the outer worker's appContext and getId().
 */
package com.torteren.dialer.callscreen.contacts.callbacks.worker;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.core.app.NotificationCompat;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import android.app.NotificationChannel;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.calls.helpers.CallHelpersKt;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CallbackReminderWorker extends Worker {
    /**
     * Context given by WorkManager, kept so the coroutine started in doWork can reach the callback
     * DAO.
     */
    public final Context appContext;

    public CallbackReminderWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.appContext = context;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        String message = getInputData().getString("input_message");
        if (message == null) return new ListenableWorker.Result.Failure();

        // The channel is created before notify is called, so the notification always has its
        // channel; creating it again on a later run reuses the same ID.
        NotificationChannel channel = new NotificationChannel("callback_reminder_channel", "Callback Reminder", 3);
        CallHelpersKt.getNotificationManager(appContext).createNotificationChannel(channel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "callback_reminder_channel");
        builder.setCategory("reminder");
        builder.setSmallIcon(2131231095);
        builder.setColor(ContextCompat.getColor(appContext, 2131099693));
        builder.setContentTitle(message);
        // Every reminder uses the fixed ID 199, so a new reminder replaces one that is still
        // showing instead of adding a second.
        CallHelpersKt.getNotificationManager(appContext).notify(199, builder.build());

        // The new scope is not tied to the worker, so Success is returned before the row is
        // deleted and a failing delete cannot change the result.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelReminderContinuation(null));
        return new ListenableWorker.Result.Success();
    }

    @DebugMetadata(c = "com.torteren.dialer.callscreen.contacts.callbacks.worker.CallbackReminderWorker$doWork$1", f = "CallbackReminderWorker.kt", l = {}, m = "invokeSuspend")
    private final class CancelReminderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
        public CancelReminderContinuation(final Continuation continuation) {
            super(2, continuation);
        }

        @Override
        public final Object invoke(final Object scope, final Object o) {
            final CoroutineScope coroutineScope = (CoroutineScope) scope;
            return ((CancelReminderContinuation) this.create(coroutineScope, (Continuation) o)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation create(final Object o, final Continuation continuation) {
            return new CancelReminderContinuation(continuation);
        }

        @Override
        public final Object invokeSuspend(final Object o) {
	        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(o);
            // getId() is this work request's UUID, so only the callback row saved with this
            // request is removed once its reminder has been shown.
            CallHelpersKt.getCallbackDao(CallbackReminderWorker.this.appContext).deleteByWorkId(CallbackReminderWorker.this.getId());
            return Unit.INSTANCE;
        }
    }
}
