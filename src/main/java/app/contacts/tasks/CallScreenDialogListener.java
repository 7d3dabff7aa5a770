package app.contacts.tasks;

import android.content.DialogInterface;

import app.coroutines.CoroutineLauncher;
import app.coroutines.DispatcherPool;
import app.coroutines.ScopeFactory;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ReminderDialogCoroutine;

/**
 * Hands the dialog choice to a coroutine on the background dispatcher so the click handler returns
 * at once.
 */
public final class CallScreenDialogListener implements DialogInterface.OnClickListener {
    public final CallScreenActivity activity;

    public CallScreenDialogListener(CallScreenActivity obj) {
        this.activity = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = CallScreenActivity.defaultValue;
        // which and dialog are passed on so the coroutine knows the pressed button and can close
        // the dialog.
        CoroutineLauncher.launch(ScopeFactory.create(DispatcherPool.background), null, null, new ReminderDialogCoroutine(
                activity, which, dialog, null), 3);
    }
}
