package app.reward

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref

/**
 * Marks the shared flag when the user has earned the reward of the rewarded ad shown for
 * rewardKey; RewardFullScreenListener reads it when the ad is dismissed.
 */
class RewardEarnedListener(
    private val rewardKey: String,
    private val rewardEarned: Ref.BooleanRef,
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Only ever set to true. Nothing here clears it, so once earned it counts until the ad is
        // dismissed.
        rewardEarned.element = true
    }
}
