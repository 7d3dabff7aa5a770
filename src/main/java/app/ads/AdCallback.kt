package app.ads

/**
 * Outcome of a reward gate (RewardAdManager.showRewardAd): onFinished lets the gated feature go
 * ahead (a reward was earned, or the code offers no ad), onError means no rewarded ad could be
 * loaded or shown.
 */
interface AdCallback {
    /**
     * Also called when no ad is offered, so it does not prove a reward was earned.
     */
    fun onFinished()

    fun onError()
}
