package rewards;

import app.ads.AdCallback;
import app.calls.helpers.AndroidUtilsKt;
import app.contacts.ui2.SettingsFragment;

/**
 * Outcome of the reward ad shown when the after-call switch in Settings is turned off.
 */
public final class RewardCallback implements AdCallback {
    public final SettingsFragment fragment;

    public RewardCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    // The ad flow let the user through: the after-call screen stays off for the callbackHours
    // window that starts now (SettingsFragment reads this time back into the switch).
    @Override
    public void onFinished() {
        // apply writes to disk in the background, but the new value is readable from these
        // preferences at once.
        AndroidUtilsKt.getAppPreferences(fragment.mContext).edit()
                .putLong("callback_reward_last_timestamp", System.currentTimeMillis())
                .apply();
    }

    // No reward: the switch goes back on.
    @Override
    public void onError() {
        // setChecked fires the switch's change listener whenever the state actually changes.
        fragment.binding.callbackSwitch.setChecked(true);
    }
}
