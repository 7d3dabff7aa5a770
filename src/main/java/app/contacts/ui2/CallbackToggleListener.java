/*
 * Handles the callback switch on the settings screen. When the switch is turned off, it shows a
 * reward ad tagged "CallBackActivity" through a new RewardAdManager on the fragment's activity.
 * The ad is given a RewardCallback bound to the same fragment, and the fragment's mContext must
 * already be set.
 */
package app.contacts.ui2;

import app.dialog.RewardAdManager;
import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import rewards.RewardCallback;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.Arrays;

public final class CallbackToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public CallbackToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsFragment fragment = this.fragment;
        if (isChecked) {
            FragmentActivity activityContext = fragment.mContext;
            if (activityContext != null) {
                Regex nonDigitFilter = CallHelpersKt.nonDigitFilter;
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        // Reached only when the switch is turned off. mContext is read twice, once to build the ad
        // manager and once to format the message; a null on either read throws
        // UninitializedPropertyAccessException naming the field.
        FragmentActivity activityContext2 = fragment.mContext;
        if (activityContext2 != null) {
            // A new manager is built on every uncheck and none is kept between toggles.
            RewardAdManager rewardAdManager = new RewardAdManager(activityContext2);
            FragmentActivity activityContext3 = fragment.mContext;
            if (activityContext3 != null) {
                // The message text is a string resource formatted with the fragment's
                // callbackHours value as its single argument.
                rewardAdManager.showRewardAd(
                    "CallBackActivity",
                    String.format(AndroidUtilsKt.getStringRes(activityContext3, 2131951692), Arrays.copyOf(new Object[] { String.valueOf(fragment.callbackHours) }, 1)),
                    new RewardCallback(fragment)
                );
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
        // Reached only when mContext was null on the first read. The call itself throws, so the
        // following throw is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }
}
