package app.callbacks

import app.ads2.AdConfig
import app.ads4.NativeAdHolder2
import app.ads4.NativeAdLoadedListener
import app.ads4.NativeAdPreloader
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Shows a native ad loaded for a NativeAdHolder2 in its container (the counterpart of
 * NativeAdAdapter for AdMobSmallNativeAd).
 */
class NativeAdLoadedCallback(private val holder: NativeAdHolder2) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Stored first so the destroy observer can release this ad later.
        holder.nativeAd = nativeAd
        val adView = holder.getAdView()
        if (AdConfig.FeatureFlags.isAdFeatureOn()) {
            // Revenue is reported only while the ad feature flag is on.
            nativeAd.setOnPaidEventListener(NativeAdLoadedListener(nativeAd, holder))
        }
        NativeAdHolder2.populateNativeAdView(nativeAd, adView)
        // Removes the container placeholder so the container holds exactly the ad view.
        holder.adContainer.removeAllViews()
        holder.adContainer.addView(adView)
        // Counted only once the ad is in its container.
        AdConfig.FeatureFlags.recordNativeShown()
        // The time in milliseconds at which this ad was shown.
        AdConfig.lastFetchTime = System.currentTimeMillis()
        NativeAdPreloader.schedulePreload(holder.context)
    }
}
