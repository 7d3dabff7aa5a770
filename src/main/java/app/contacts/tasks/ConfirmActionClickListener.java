/*
 * Handles a click by running the action picked by the integer given at construction on a target
 * cast to that action's type. The actions pass '3' to the call screen's digit handler, toggle
 * blocking of a recent caller, apply the chosen app language, dismiss a bottom sheet, play DTMF
 * tone 3 with a resolved string on the dialpad, or open settings target 2.
 */
package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.LanguageActivity;
import com.torteren.dialer.callscreen.contacts.activities.SaveLanguageShownCoroutine;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.SettingsFragment;
import app.contact.model.AppLanguage;
import app.contact.model.RecentCall2;
import app.ads3.InterstitialHelper;
import app.locale.AppLocaleUtils;
import kotlin.Unit;

public final class ConfirmActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public ConfirmActionClickListener(int i3, Object obj) {
        this.actionType = i3;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.actionType;
        Object obj = this.target;
        switch (i3) {
            case 0:
                ((CallScreenActivity) obj).handlePenDigitPress('3');
                return;
            case 1: {
                ContactInfoActivity activity = (ContactInfoActivity) obj;
                RecentCall2 recentCall = activity.recentCall;
                if (recentCall != null) {
                    // The requested state is the inverse of numberBlocked: false, for example,
                    // sends true to blockNumber. updateBlockedState is called only after that
                    // write.
                    boolean blocked = !activity.numberBlocked;
                    CallHelpersKt.blockNumber(activity, recentCall.number, blocked);
                    activity.updateBlockedState();
                }
                return;
            }
            case 2: {
                LanguageActivity activity = (LanguageActivity) obj;
                // LanguageResultHandler's action 0 writes this field.
                AppLanguage selectedLanguage = activity.selectedLanguage;
                // The locale is applied before either path below, so it takes effect whether or
                // not an ad is shown.
                AppLocaleUtils.setAppLocale(selectedLanguage.code);
                if (activity.getFromSplash()) {
                    // When the activity was opened from the splash screen, the save step is passed
                    // as the callback to run after the interstitial; otherwise it starts at once.
                    InterstitialHelper.showInterstitial(activity, activity, "LanguageActivity", null, () -> {
                        SaveLanguageShownCoroutine.start(activity);
                        return Unit.INSTANCE;
                    }, 16);
                } else {
                    SaveLanguageShownCoroutine.start(activity);
                }
                return;
            }
            case 3:
                ((com.google.android.material.bottomsheet.BottomSheetDialog) obj).dismiss();
                return;
            case 4: {
                DialpadFragment dialpad = (DialpadFragment) obj;
                dialpad.playDtmfTone(3);
                dialpad.showNumber(AndroidUtilsKt.getStringRes(dialpad.mContext, 2131951975), true);
                return;
            }
            default: {
                SettingsFragment settings = (SettingsFragment) obj;
                // Target 2 must be set before launchSelectedScreen reads it.
                settings.pendingTarget = 2;
                settings.launchSelectedScreen();
                return;
            }
        }
    }
}
