/*
 * Coroutine body that deletes one quick response from the phone database through the activity's
 * DAO. invoke builds a fresh copy bound to the given continuation and runs it. The body has no
 * suspension points, so the delete runs straight through on whichever dispatcher launched the job.
 */
package app.contacts.tasks;

import app.calls.helpers.CallHelpersKt;
import app.database.schema.ReceiverSink;
import entities.QuickResponse;
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity$deleteResponse$1", f = "QuickResponseActivity.kt", l = {}, m = "invokeSuspend")
public final class DeleteResponseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // create carries both fields over, so every copy deletes the same response.
    public final QuickResponseActivity activity;
    public final QuickResponse response;

    public DeleteResponseJob(QuickResponseActivity quickResponseActivity, QuickResponse quickResponse, Continuation<? super DeleteResponseJob> continuation) {
        super(2, (Continuation) continuation);
        this.activity = quickResponseActivity;
        this.response = quickResponse;
    }

    @Override // M6.p_2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Runs the new copy at once, with Unit as the resume value.
        return ((DeleteResponseJob) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteResponseJob(this.activity, this.response, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any database work.
        ResultKt.throwOnFailure(obj);
        ReceiverSink phoneDao = CallHelpersKt.getPhoneDao(this.activity);
        Integer num = this.response.id;
        // The response must already have a database id. A null id throws here, and nothing is
        // deleted.
        Intrinsics.checkNotNull(num);
        phoneDao.deleteQuickResponse(num);
        return Unit.INSTANCE;
    }
}
