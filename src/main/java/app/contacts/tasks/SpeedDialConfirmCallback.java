/*
 * Handles the outcome of a call-button selection prompt, which passes the chosen position and a
 * confirmed flag. A confirmed choice shows a reward ad and hands the position to
 * CallButtonUnlocker. Otherwise the position becomes selectedPosition and the buttons are redrawn.
 */
package app.contacts.tasks;

import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity;

import app.dialog.RewardAdManager;
import app.calls.helpers.AndroidUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpeedDialConfirmCallback implements Function2 {
    public final CallButtonActivity activity;

    public SpeedDialConfirmCallback(CallButtonActivity callButtonActivity) {
        this.activity = callButtonActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws NullPointerException if either argument is null.
        int intValue = (Integer) obj;
        boolean isConfirmed = (Boolean) obj2;
        CallButtonActivity this$0 = this.activity;
        if (isConfirmed) {
            int noPosition = CallButtonActivity.NO_POSITION;
            // The position is passed to CallButtonUnlocker, which runs after the ad.
            new RewardAdManager(this$0).showRewardAd("CallButtonActivity", AndroidUtilsKt.getStringRes(this$0, 2131951699), new CallButtonUnlocker(this$0, intValue));
        } else {
            this$0.selectedPosition = intValue;
            this$0.refreshButtons();
        }
        // Returns Unit because the Kotlin Function2 type must return a value.
        return Unit.INSTANCE;
    }
}
