/*
 * Turns a button press in a CallScreenActivity dialog into background work: onClick starts a
 * coroutine on the IO dispatcher and passes the activity, the pressed button id and the dialog to
 * reminderDialogCoroutine.
 */
package app.contacts.tasks;

import android.content.DialogInterface;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ReminderDialogCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CallScreenDialogListener implements DialogInterface.OnClickListener {
    public final CallScreenActivity activity;

    public CallScreenDialogListener(CallScreenActivity obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = CallScreenActivity.defaultValue;
        // A new scope is created for each click and not stored, so the job is not tied to the
        // activity's lifecycle and cannot be cancelled from here.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> ReminderDialogCoroutineKt.reminderDialogCoroutine(activity, which, dialog, continuation));
    }
}
