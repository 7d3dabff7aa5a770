package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import app.calls.notification.CallManager;

/**
 * Mode 0 clears the finishing flag and redraws the call screen from the current active call. Every
 * other value starts the message coroutine.
 */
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
                // The flag is cleared before the redraw, so the refresh treats the screen as still
                // live.
                activity.isFinishing = false;
                activity.onCallChanged(CallManager.activeCall);
                activity.refreshCallState();
                return;
            default:
                int i = CallScreenActivity.defaultValue;
                W6.e_2.e(W6.E_2.a(W6.S_2.b), null, null, new CallScreenMessageCoroutine(activity, null), 3);
        }
    }
}
