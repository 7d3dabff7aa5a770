/*
 * Opens the held call screen's options dialog for mode 0, and its conference dialog for any other
 * mode.
 */
package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

public final class CallScreenActionClickListener implements View.OnClickListener
{
    public final CallScreenActivity activity;

    public final int mode;

    /**
     * Unlike the generic listeners, this constructor takes the activity first and the mode second.
     */
    public CallScreenActionClickListener(CallScreenActivity activity, int i)
    {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        CallScreenActivity activity = this.activity;
        switch (mode)
        {
            case 0:
                int i = CallScreenActivity.defaultValue;
                activity.showOptionsDialog();
                return;
            default:
                int i2 = CallScreenActivity.defaultValue;
                activity.showConferenceDialog(true);
        }
    }
}
