/*
 * Handles a click by running the action the constructor's integer selects on a target cast to that
 * action's type. The actions pass '1' to the call screen's digit handler, close the guide, show
 * speed dial options for key 9, confirm a callback reminder, play DTMF tone 1 with a resolved
 * string on the dialpad, or open settings target 1.
 */
package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.GuideActivity;
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity;

import app.callback.ui.CallbackReminderFragment;
import app.calls.helpers.AndroidUtilsKt;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.SettingsFragment;

public final class MenuClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public MenuClickListener(int i3, Object obj) {
        this.actionType = i3;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.actionType;
        Object obj = this.target;
        switch (i3) {
            case 0:
                ((CallScreenActivity) obj).handlePenDigitPress('1');
                return;
            case 1:
                ((GuideActivity) obj).finish();
                return;
            case 2:
                ((SpeedDialActivity) obj).showSpeedDialOptions("9");
                return;
            case 3:
                CallbackReminderFragment.onConfirmClick((CallbackReminderFragment) obj);
                return;
            case 4: {
                DialpadFragment dialpad = (DialpadFragment) obj;
                dialpad.playDtmfTone(1);
                dialpad.showNumber(AndroidUtilsKt.getStringRes(dialpad.mContext, 2131951973), true);
                return;
            }
            // Any action value other than 0 to 4 lands here and opens settings target 1.
            default: {
                SettingsFragment settings = (SettingsFragment) obj;
                // Target 1 must be set before launchSelectedScreen reads it.
                settings.pendingTarget = 1;
                settings.launchSelectedScreen();
                return;
            }
        }
    }
}
