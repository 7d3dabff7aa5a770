package app.ads.banner

import app.ads2.AnalyticsLogger
import app.calls.helpers.log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener

/**
 * On the host's ON_DESTROY, destroys the banner's current AdView and unregisters itself from the
 * lifecycle (the banner counterpart of AdMobNativeDestroyObserver).
 */
class BannerHostCallback(private val owner: AdMobBannerAds) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            log("---ADS---:AdMobBannerAds:ON_DESTROY")
            // Cleared after destroy so nothing reuses the destroyed view.
            owner.adView?.destroy()
            owner.adView = null
            // Unregistered so the observer, which holds the owner, is not kept after destroy.
            source.lifecycle.removeObserver(this)
        }
    }
}

/**
 * Same as BannerHostCallback, for the inline banner.
 */
class InlineHostCallback(private val owner: AdMobInlineBannerAds) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            log("---ADS---:AdMobInlineBannerAds:ON_DESTROY")
            owner.inlineAdView?.destroy()
            // Cleared after destroy so nothing reuses the destroyed view.
            owner.inlineAdView = null
            source.lifecycle.removeObserver(this)
        }
    }
}

/**
 * Paid-event listener reporting banner revenue under the banner's ad unit id.
 */
class BannerPaidListener(private val adView: AdView, private val owner: Any) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // responseInfo may be null, and then null adapter info is logged. "BANNER" is the format
        // label.
        AnalyticsLogger.logAdRevenueByPlacement(
            adView.context, adView.responseInfo?.loadedAdapterResponseInfo, adValue, adView.adUnitId, "BANNER"
        )
    }
}

/**
 * Paid-event listener of the call-ended inline banner; it reports revenue to the second analytics
 * sink, as CombinedNativeAdListener does for the call-ended native ad.
 */
class InlinePaidTrackingListener(private val adView: AdView, private val owner: AdMobInlineBannerAds) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // Same values as BannerPaidListener, sent to the other logger method.
        AnalyticsLogger.logAdRevenueToAnalytics(
            adView.context, adView.responseInfo?.loadedAdapterResponseInfo, adValue, adView.adUnitId, "BANNER"
        )
    }
}
