package app.callback.ui;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity;

import app.calls.helpers.AndroidUtilsKt;

import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.SettingsFragment;

/**
 * Click handler whose kind picks the action: 0 expects a CallLogFragment, 1 a DialpadFragment, and
 * any other value a SettingsFragment, so the target must match the kind.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final m0.i target;

    public final int kind;

    public OptionClickListener(int i, m0.i fragment) {
        this.kind = i;
        this.target = fragment;
    }

    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                CallLogFragment callLogFragment = (CallLogFragment) this.target;
                Context activityContext = callLogFragment.context;
                if (activityContext != null) {
                    Intent intent = new Intent(activityContext, SplashActivity.class);
                    // The value 268468224 combines FLAG_ACTIVITY_NEW_TASK and
                    // FLAG_ACTIVITY_CLEAR_TASK, so SplashActivity starts in a fresh task.
                    intent.setFlags(268468224);
                    activityContext.startActivity(intent, ActivityOptions.makeCustomAnimation(activityContext, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
                    return;
                }
                N6.k_2.g("mContext");
                throw null;
            case 1:
                DialpadFragment dialpadFragment = (DialpadFragment) this.target;
                // Plays a tone first, then shows the toast.
                dialpadFragment.playDtmfTone(10);
                m0.q_2 activityContext2 = dialpadFragment.mContext;
                if (activityContext2 != null) {
                    dialpadFragment.showToast(AndroidUtilsKt.getStringRes(activityContext2, R.string.flashing_has_issue), true);
                    return;
                }
                N6.k_2.g("mContext");
                throw null;
            default:
                Intent intent2 = new Intent("android.settings.SOUND_SETTINGS");
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Context activityContext3 = settingsFragment.context;
                if (activityContext3 != null) {
                    // Checks that some activity can handle the sound settings intent before
                    // launching it; otherwise a toast is shown instead.
                    if (intent2.resolveActivity(activityContext3.getPackageManager()) != null) {
                        settingsFragment.launchIntent(intent2);
                        return;
                    }
                    m0.q_2 activityContext4 = settingsFragment.context;
                    if (activityContext4 != null) {
                        AndroidUtilsKt.showToastResource(activityContext4, R.string.no_intent_available);
                    } else {
                        N6.k_2.g("mContext");
                        throw null;
                    }
                } else {
                    N6.k_2.g("mContext");
                    throw null;
                }
        }
    }
}
