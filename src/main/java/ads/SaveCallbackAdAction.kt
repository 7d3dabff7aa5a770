package ads

import android.content.Context
import app.ads2.AdConfig
import app.ads4.NativeAdHolder
import app.ads4.NativeAdPreloadListener
import app.contacts.tasks.MultiCallbackAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * Preloads the call-ended native ad with the unit id CallEndedAdsWorker picked into NativeAdHolder, where the
 * after-call screen's native ads take it from. Nothing is loaded while one is loading or held, or when ads are
 * not allowed.
 */
class SaveCallbackAdAction(context: Context, nativeId: String) {
    init {
        // These checks stop a second request while one is in flight or a loaded ad is still
        // waiting.
        if (AdConfig.FeatureFlags.isAdsAllowed(context) && !NativeAdHolder.isLoading && NativeAdHolder.nativeAd == null) {
            // Set before loadAd, so another construction in the meantime skips the load.
            NativeAdHolder.isLoading = true
            NativeAdHolder.adUnitId = nativeId
            // Video in the ad starts with sound.
            val videoOptions = VideoOptions.Builder().setStartMuted(false).build()
            AdLoader.Builder(context, nativeId)
                .forNativeAd(MultiCallbackAdapter(3, context))
                .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .withAdListener(NativeAdPreloadListener(context))
                .build()
                .loadAd(AdRequest.Builder().build())
        }
    }
}
