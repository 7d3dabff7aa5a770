/*
 * A single click listener serves several screens: the kind code fixed at construction picks the
 * action, and target must be the object that action casts it to. Kinds 0 to 5 act on the
 * call-button, call-screen, contact-info, main, speed-dial and dialpad screens, and any other kind
 * is treated as the settings screen. Each branch reads fields or calls methods on its target and
 * then returns. A target of the wrong type for its kind fails with a ClassCastException at click
 * time.
 */
package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import app.contact.model.ContactPhone;
import app.contact.model.RecentCall2;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.SettingsFragment;
import app.dialog.RewardAdManager;
import app.rewards.RewardSaveCallback;
import kotlin.jvm.internal.Intrinsics;

public final class CallScreenClickListener implements View.OnClickListener {

    /**
     * Branch selector, read on every click and fixed for the listener's lifetime.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match the cast in the branch for this kind.
     */
    public final Object target;

    public CallScreenClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CallButtonActivity this$0 = (CallButtonActivity) this.target;
                // Positions 0 to 2 are saved at once. A higher position, such as 3, shows a reward
                // ad with a RewardSaveCallback for the activity and returns without calling
                // savePosition here.
                if (this$0.selectedPosition > 2) {
                    new RewardAdManager(this$0).showRewardAd("SetCallButtonActivity", AndroidUtilsKt.getStringRes(this$0, 2131952067), new RewardSaveCallback(this$0));
                    return;
                }
                this$0.savePosition();
                return;
            case 1:
                // Kind 1 feeds the digit '7' to the call screen's keypad handler.
                int defaultValue = CallScreenActivity.defaultValue;
                ((CallScreenActivity) this.target).handlePenDigitPress('7');
                return;
            case 2:
                ContactInfoActivity this$02 = (ContactInfoActivity) this.target;
                // A contact with more than one phone gets an SMS chooser sheet, and a single phone
                // is texted directly. Without an app contact the recent call's number is used, and
                // a null recent call does nothing.
                if (this$02.hasAppContact) {
                    AppContact appContact = this$02.appContact;
                    if (appContact == null) {
                        // An unset appContact raises Kotlin's uninitialized-property exception,
                        // which always throws, so the following throw is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("appContact");
                        throw null;
                    } else if (appContact.contactPhones.size() > 1) {
                        this$02.showContactActionSheet("sms");
                    } else {
                        AppContact appContact2 = this$02.appContact;
                        if (appContact2 != null) {
                            // This branch runs when the contact has zero or one phones; get(0)
                            // needs at least one entry.
                            String str = ((ContactPhone) appContact2.contactPhones.get(0)).number;
                            CallHelpersKt.sendSms(this$02, str, false);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appContact");
                            throw null;
                        }
                    }
                } else {
                    RecentCall2 recentCall = this$02.recentCall;
                    if (recentCall != null) {
                        String str2 = recentCall.number;
                        CallHelpersKt.sendSms(this$02, str2, false);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Kind 3 asks the main screen to request the phone permission.
                String scope = MainActivity.currentFragmentTag;
                ((MainActivity) this.target).requestPhonePermission();
                return;
            case 4:
                // Kind 4 opens the speed-dial options for slot "4".
                int defaultFlag = SpeedDialActivity.DEFAULT_FLAG;
                ((SpeedDialActivity) this.target).showSpeedDialOptions("4");
                return;
            case 5:
                DialpadFragment this$04 = (DialpadFragment) this.target;
                // The tone for 8 plays first. If mContext is unset, the exception comes after the
                // tone but before showNumber receives the string resource and the true flag.
                this$04.playDtmfTone(8);
                androidx.fragment.app.FragmentActivity mContext = this$04.mContext;
                if (mContext != null) {
                    this$04.showNumber(AndroidUtilsKt.getStringRes(mContext, 2131951980), true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // pendingTarget is set first so it already holds 6 when launchSelectedScreen runs.
                settingsFragment.pendingTarget = 6;
                settingsFragment.launchSelectedScreen();
                return;
        }
    }
}
