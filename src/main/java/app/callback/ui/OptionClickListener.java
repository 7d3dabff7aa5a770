/*
 * Click handler shared by three fragments; the action is chosen by the kind fixed at construction,
 * and the target is cast to the matching fragment type. Kind 0 opens SplashActivity from
 * CallLogFragment in a cleared task with a slide animation. Kind 1 plays a tone and enters a star
 * on DialpadFragment. Any other kind opens the system sound settings from SettingsFragment, or
 * shows a toast if no app handles them. A kind that does not match the fragment throws
 * ClassCastException on click.
 */
package app.callback.ui;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity;

import app.calls.helpers.AndroidUtilsKt;

import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.SettingsFragment;

public final class OptionClickListener implements View.OnClickListener {
    public final Fragment target;

    public final int kind;

    public OptionClickListener(int i, Fragment fragment) {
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
                    // 268468224 is FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK
                    // (0x10000000 + 0x8000). The existing task is cleared and SplashActivity
                    // becomes its only activity.
                    intent.setFlags(268468224);
                    // The options bundle makes the new screen slide in from the right while the
                    // old one slides out to the left.
                    activityContext.startActivity(intent, ActivityOptions.makeCustomAnimation(activityContext, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            case 1:
                DialpadFragment dialpadFragment = (DialpadFragment) this.target;
                // Plays the * tone first, then appends * to the number.
                dialpadFragment.playDtmfTone(10);
                FragmentActivity activityContext2 = dialpadFragment.mContext;
                if (activityContext2 != null) {
                    // The star text is read from string resources through the dialpad's own
                    // mContext, which must be set or this branch throws.
                    dialpadFragment.showNumber(AndroidUtilsKt.getStringRes(activityContext2, R.string.star), true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            default:
                Intent intent2 = new Intent("android.settings.SOUND_SETTINGS");
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Context activityContext3 = settingsFragment.mContext;
                if (activityContext3 != null) {
                    // The check comes first because starting an Intent that no activity resolves
                    // would throw ActivityNotFoundException; in that case a toast is shown
                    // instead.
                    if (intent2.resolveActivity(activityContext3.getPackageManager()) != null) {
                        // Started through the fragment rather than the context, so no new-task
                        // flag is needed.
                        settingsFragment.startActivity(intent2);
                        return;
                    }
                    FragmentActivity activityContext4 = settingsFragment.mContext;
                    if (activityContext4 != null) {
                        AndroidUtilsKt.showToastResource(activityContext4, R.string.no_intent_available);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
        }
    }
}
