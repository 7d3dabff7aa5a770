package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import app.ads.AdCallback
import app.ads2.AnalyticsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.Ref

/**
 * "Leave" button of the reward prompt: closes the prompt; the gated feature does not go ahead
 * (onError).
 */
class RewardCloseListener(
    private val manager: RewardAdManager,
    private val dialog: Dialog,
    private val callback: AdCallback,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The prompt is dismissed first and then the caller hears onError. Both happen on every
        // tap.
        dialog.dismiss()
        callback.onError()
    }
}

/**
 * "Watch" button of the reward prompt: switches the prompt to its loading section and loads the
 * rewarded ad.
 */
class RewardWatchListener(
    private val manager: RewardAdManager,
    private val dialog: Dialog,
    private val rewardKey: String,
    private val callback: AdCallback,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The prompt stays open and shows its loading section before the load starts, so progress
        // is visible while the ad loads.
        manager.showLoadingLayout()
        manager.loadRewardAd(rewardKey, callback, false)
    }
}

/**
 * Dismissal of the reward prompt; nothing is left to undo when it closes.
 */
class RewardDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
    }
}

/**
 * Paid-event listener reporting rewarded ad revenue.
 */
class RewardPaidListener(
    private val rewardedAd: RewardedAd,
    private val manager: RewardAdManager,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // responseInfo can be null. The safe call then logs the revenue with no adapter info
        // instead of throwing.
        AnalyticsLogger.logAdRevenueByPlacement(
            manager.context,
            rewardedAd.responseInfo?.loadedAdapterResponseInfo,
            adValue,
            rewardedAd.adUnitId,
            "REWARDED",
        )
    }
}

/**
 * Full-screen events of the rewarded ad: when it is dismissed, the gated feature goes ahead only
 * if the reward was earned (onFinished), else onError; a failed show reports onError.
 */
class RewardFullScreenListener(
    private val rewardEarned: Ref.BooleanRef,
    private val callback: AdCallback,
    private val manager: RewardAdManager,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // rewardEarned is set by RewardEarnedListener while the ad shows, and it is read only
        // here. Closing the ad before the reward is earned therefore ends in onError.
        if (rewardEarned.element) {
            callback.onFinished()
        } else {
            callback.onError()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A show that fails never reaches dismissal, so the refusal is reported here.
        callback.onError()
    }
}
