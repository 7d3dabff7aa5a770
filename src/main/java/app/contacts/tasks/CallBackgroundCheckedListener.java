/*
 * Listens for check changes on a compound button and asks the CallBackgroundActivity to reapply
 * its selection.
 */
package app.contacts.tasks;

import android.widget.CompoundButton;

import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity;

public final class CallBackgroundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CallBackgroundActivity activity;

    public CallBackgroundCheckedListener(CallBackgroundActivity callBackgroundActivity) {
        this.activity = callBackgroundActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = CallBackgroundActivity.DEFAULT_ZERO;
        this.activity.applySelection();
    }
}
