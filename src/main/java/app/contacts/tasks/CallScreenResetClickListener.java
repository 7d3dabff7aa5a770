/*
 * Runs one of two call screen actions chosen by mode. Mode 0 refreshes the screen from the current
 * active call. Any other mode starts the message dialog coroutine on the IO dispatcher, the same
 * way ActionClickListener mode 1 does.
 */
package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import calls.CallManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CallScreenResetClickListener implements View.OnClickListener
{
    public final CallScreenActivity activity;

    public final int mode;

    public CallScreenResetClickListener(CallScreenActivity activity, int i)
    {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        final CallScreenActivity activity = this.activity;
        switch (mode)
        {
            case 0:
                // Resets isFinishing first, then passes the current active call, which may be
                // null, to onCallChanged before updateState runs.
                activity.isFinishing = false;
                activity.onCallChanged(CallManager.activeCall);
                activity.updateState();
                return;
            default:
                int i = CallScreenActivity.defaultValue;
                // A new IO-dispatcher scope is created for every click, and only the continuation
                // is forwarded to the coroutine function.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> CallScreenMessageCoroutineKt.showMessageDialogCoroutine(activity, continuation));
        }
    }
}
