/*
 * Kotlin no-argument callback whose action is chosen by caseIndex: 0 runs the onAdShown callback
 * of an AdMobSmallNativeAd target, and any other value calls trackLaunchMilestones on a
 * CallBackActivity target.
 */
package app.ads4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity;

public final class SwitchCallback implements Function0<Unit> {

    public final int caseIndex;
    public final Object target;

    public SwitchCallback(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        Object target = this.target;
        // The target's type must match the case or the cast throws ClassCastException; for
        // example, caseIndex 1 with an AdMobSmallNativeAd target fails.
        switch (this.caseIndex) {
            case 0 -> {
                AdMobSmallNativeAd adMobSmallNativeAd = (AdMobSmallNativeAd) target;
                adMobSmallNativeAd.onAdShown.invoke();
                return Unit.INSTANCE;
            }
            default -> {
                CallBackActivity callBackActivity = (CallBackActivity) target;
                int i = CallBackActivity.DEFAULT_ZERO;
                callBackActivity.trackLaunchMilestones();
                return Unit.INSTANCE;
            }
        }
    }
}
