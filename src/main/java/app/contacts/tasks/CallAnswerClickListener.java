/*
 * Handles a click by running the action chosen by the integer given at construction on a target
 * cast to that action's type. The actions answer or decline the ringing call, text a contact or a
 * recent caller, play DTMF tone 4 and show a resolved string on the dialpad, or open the settings
 * screen for target 3.
 */
package app.contacts.tasks;

import android.telecom.Call;
import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;

import app.flash.FlashController;
import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import calls.CallManager;
import app.contact.model.AppContact;
import app.contact.model.ContactPhone;
import app.contact.model.RecentCall2;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.SettingsFragment;

public final class CallAnswerClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public CallAnswerClickListener(int i3, Object obj) {
        this.actionType = i3;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.actionType;
        Object obj = this.target;
        switch (i3) {
            case 0: {
                CallScreenActivity activity = (CallScreenActivity) obj;
                // With the buttons swapped this button declines the call; otherwise the ringing
                // call is answered directly.
                if (activity.swapButtons) {
                    CallScreenActivity.clearCallState(activity);
                } else {
                    Call call = CallManager.activeCall;
                    if (call != null) {
                        // A video state of 0 answers the call as audio-only
                        // (VideoProfile.STATE_AUDIO_ONLY).
                        call.answer(0);
                    }
                    // The flash alert is stopped even when no active call was found.
                    FlashController.INSTANCE.stop();
                }
                return;
            }
            case 1: {
                ContactInfoActivity activity = (ContactInfoActivity) obj;
                if (activity.hasAppContact) {
                    AppContact appContact = activity.appContact;
                    // More than one number opens the chooser sheet for SMS; otherwise the first
                    // number is texted directly, so contactPhones must hold at least one entry
                    // here.
                    if (appContact.contactPhones.size() > 1) {
                        activity.showContactActionSheet("sms");
                    } else {
                        CallHelpersKt.sendSms(activity, ((ContactPhone) activity.appContact.contactPhones.get(0)).number, false);
                    }
                } else {
                    // Without an app contact the recent call's number is used, and a null recent
                    // call leaves the click with no effect.
                    RecentCall2 recentCall = activity.recentCall;
                    if (recentCall != null) {
                        CallHelpersKt.sendSms(activity, recentCall.number, false);
                    }
                }
                return;
            }
            case 2: {
                DialpadFragment dialpad = (DialpadFragment) obj;
                dialpad.playDtmfTone(4);
                dialpad.showNumber(AndroidUtilsKt.getStringRes(dialpad.mContext, 2131951976), true);
                return;
            }
            default: {
                SettingsFragment settings = (SettingsFragment) obj;
                // Target 3 must be set before launchSelectedScreen reads it.
                settings.pendingTarget = 3;
                settings.launchSelectedScreen();
                return;
            }
        }
    }
}
