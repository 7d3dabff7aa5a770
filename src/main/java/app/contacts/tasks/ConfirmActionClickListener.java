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

/**
 * One listener shared by several screens; actionType chooses the behavior and decides what type
 * target must be cast to.
 */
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
                ((CallScreenActivity) obj).onDialpadKeyPressed('3');
                return;
            case 1: {
                ContactInfoActivity activity = (ContactInfoActivity) obj;
                RecentCall2 recentCall = activity.recentCall;
                if (recentCall != null) {
                    // Inverts the current block state; nothing happens if there is no recent call.
                    boolean blocked = !activity.isBlocked;
                    CallHelpersKt.setBlocked(activity, recentCall.number, blocked);
                    activity.updateBlockState();
                }
                return;
            }
            case 2: {
                LanguageActivity activity = (LanguageActivity) obj;
                AppLanguage selectedLanguage = activity.selectedLanguage;
                // selectedLanguage must be non-null here, because it is dereferenced without a
                // check.
                V2.K2_2.f(selectedLanguage.languageCode);
                if (activity.shouldShowAd) {
                    // When an ad is due the interstitial runs first, and the follow-up goes
                    // through the callback; otherwise the shown flag is saved on a background
                    // coroutine.
                    InterstitialHelper.showInterstitial$default(activity, activity, "LanguageActivity", null, new ActionCallback(1, activity), 16);
                } else {
                    W6.e_2.e(W6.E_2.a(W6.S_2.b), null, null, new SaveLanguageShownCoroutine(activity, null), 3);
                }
                return;
            }
            case 3:
                ((com.google.android.material.bottomsheet.b_2) obj).dismiss();
                return;
            case 4: {
                DialpadFragment dialpad = (DialpadFragment) obj;
                dialpad.playTone(3);
                dialpad.updateNumber(AndroidUtilsKt.getString(dialpad.mContext, 2131951975), true);
                return;
            }
            default: {
                SettingsFragment settings = (SettingsFragment) obj;
                // Option 2 must be set before applySelectedOption reads it.
                settings.selectedOption = 2;
                settings.applySelectedOption();
                return;
            }
        }
    }
}
