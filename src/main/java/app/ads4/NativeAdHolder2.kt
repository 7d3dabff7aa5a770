/*
 * Shows a Google Mobile Ads native ad inside a FrameLayout, either reusing an ad already held by
 * NativeAdPreloader or NativeAdHolder, or requesting a new one with AdLoader. loadAd is the entry
 * point: call-ended mode takes NativeAdHolder's ad, a placement id first passes a remote-config
 * interval check and applies that placement's JSON settings, and a null id goes straight to
 * showPreloadedAd. showGoogleAd either uses one fixed ad unit or walks the remote "nativeIds" list
 * on each failure. layoutResId and minHeight must hold real resource ids before any inflation
 * happens.
 */
package app.ads4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.AnalyticsLogger
import app.ads2.CtaStyles
import app.callbacks.NativeAdLoadedCallback
import app.calls.helpers.getAdUnitId
import app.calls.helpers.getBooleanOrDefault
import app.calls.helpers.getDimen
import app.calls.helpers.isBlank
import app.calls.helpers.makeInvisible
import app.calls.helpers.log
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.R
import org.json.JSONObject

class NativeAdHolder2(
    @JvmField val context: Context,
    @JvmField val adContainer: FrameLayout,
    @JvmField val placeholderView: View?,
    @JvmField val adLoaderCallback: Lifecycle?,
    @JvmField var minHeight: Int = 0,
    @JvmField var layoutResId: Int = 0,
    @JvmField val containerLayoutResId: Int = R.layout.ad_native_container,
    @JvmField var adUnitId: String? = "",
    @JvmField val onAdShown: () -> Unit = {},
    @JvmField val callEndedMode: Boolean = false
) {
    // Ad currently bound by this holder when it came from a preloader; showGoogleAd hands freshly
    // loaded ads to NativeAdLoadedCallback instead.
    @JvmField
    var nativeAd: NativeAd? = null

    // Index into adIds for the fallback request; reset to 0 on a fresh load and raised by one on
    // each retry.
    @JvmField
    var retryCount: Int = 0

    // Read once per holder from remote config; the list order is the fallback order used when
    // adUnitId is blank.
    @JvmField
    val adIds: List<String> = AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("nativeIds"))

    // Ad unit of the latest request; empty once the fallback list is used up.
    @JvmField
    var currentAdId: String = ""

    companion object {
        /**
         * Shared by every holder, overwritten by each placement config that is read, and copied
         * into AdConfig.loaded when an ad is clicked.
         */
        @JvmField
        var appOpenAdClickEnabled = true
        private const val TAG = "---ADS---:AdMobNativeAds"

        @JvmStatic
        fun populateNativeAdView(adData: NativeAd, adView: NativeAdView) {
            // The inflated layout must contain primary, secondary and cta views, or these lookups
            // throw.
            val headlineView: TextView = adView.findViewById(R.id.primary)!!
            val bodyView: TextView = adView.findViewById(R.id.secondary)!!
            val callToActionView: TextView = adView.findViewById(R.id.cta)!!

            adView.setMediaView(adView.findViewById(R.id.media_view))
            adView.setHeadlineView(headlineView)
            adView.setBodyView(bodyView)
            adView.setCallToActionView(callToActionView)
            adView.setIconView(adView.findViewById(R.id.icon))

            // Attached before setMediaContent so the listener sees the children the media view
            // adds.
            adView.mediaView?.setOnHierarchyChangeListener(ImageAdjustHierarchyListener())

            (adView.headlineView as TextView).text = adData.headline

            val mediaContent = adData.mediaContent

            mediaContent?.let { adView.mediaView?.setMediaContent(it) }

            // A view may have been hidden before, so a present asset makes it visible again rather
            // than only setting text.
            if (adData.body == null) {
                adView.bodyView?.makeInvisible()
            } else {
                adView.bodyView?.setViewVisible(visible = true)
                (adView.bodyView as TextView?)?.text = adData.body
            }

            if (adData.callToAction == null) {
                adView.callToActionView?.makeInvisible()
            } else {
                adView.callToActionView?.setViewVisible(visible = true)
                (adView.callToActionView as Button?)!!.text = adData.callToAction
            }

            // A missing icon uses setViewGone, unlike the body and CTA, which use makeInvisible.
            val icon = adData.icon
            if (icon == null) {
                adView.iconView?.setViewGone(true)
            } else {
                (adView.iconView as? ImageView)?.setImageDrawable(icon.drawable)
                adView.iconView?.setViewVisible(visible = true)
            }

            // Called last, after every asset view is registered and filled.
            adView.setNativeAd(adData)
        }
    }

    fun getAdView(): NativeAdView {
        // Inflated without a parent, so layoutResId must already be set by the constructor or the
        // placement config.
        return LayoutInflater.from(context).inflate(layoutResId, null, false) as NativeAdView
    }

    fun addAdContainerView() {
        // Inflated against adContainer for its layout params but attached explicitly on the next
        // lines.
        val adContainerView = LayoutInflater.from(context).inflate(containerLayoutResId, adContainer, false) as FrameLayout
        // minHeight is a dimension resource id resolved through getDimen, not a pixel count.
        adContainerView.findViewById<FrameLayout>(R.id.adFrame)!!.minimumHeight = context.getDimen(minHeight).toInt()
        adContainer.addView(adContainerView)
    }

    fun showPreloadedAd() {
        // Each call registers another observer on the lifecycle.
        adLoaderCallback?.addObserver(AdMobNativeDestroyObserver(this))
        addAdContainerView()
        placeholderView?.minimumHeight = context.getDimen(minHeight).toInt()
        if (NativeAdPreloader.nativeAd != null) {
            log("$TAG:showPreloadedGoogleAd")
            val adView = getAdView()
            val preloadedAd = NativeAdPreloader.nativeAd!!.also { nativeAd = it }
            // The preloader's shown callback is redirected to this holder's onAdShown.
            NativeAdPreloader.onAdShown = { onAdShown() }
            populateNativeAdView(preloadedAd, adView)
            // Clears the container frame added above so only the filled ad view remains.
            adContainer.removeAllViews()
            adContainer.addView(adView)
        } else {
            showGoogleAd(false)
        }
    }

    fun loadAd(adId: String?) {
        // Call-ended mode ignores adId and skips the interval and config checks.
        if (callEndedMode) {
            adLoaderCallback?.addObserver(AdMobNativeDestroyObserver(this))
            addAdContainerView()
            placeholderView?.minimumHeight = context.getDimen(minHeight).toInt()
            if (NativeAdHolder.nativeAd != null) {
                log("$TAG:showPreloadedCallEndedAds")
                val adView = getAdView()
                val preloadedAd = NativeAdHolder.nativeAd!!.also { nativeAd = it }
                NativeAdHolder.onAdShown = { onAdShown() }
                populateNativeAdView(preloadedAd, adView)
                adContainer.removeAllViews()
                adContainer.addView(adView)
            } else {
                showGoogleAd(false)
            }
        } else if (adId != null) {
            // Worked case: with nativeInterval 60 and the last native ad 30 s ago, 30000 <= 60000,
            // so the placeholder is hidden and nothing loads.
            if (System.currentTimeMillis() - AdConfig.lastNativeAdTime <= FirebaseRemoteConfig.getInstance().getLong("nativeInterval").toInt() * 1000L) {
                placeholderView?.setViewGone(true)
                return
            }

            var isEnabled = false
            // Config key is "n" plus the placement id; an empty value leaves isEnabled false, so
            // the placement is hidden.
            val config = FirebaseRemoteConfig.getInstance().getString("n$adId")
            if (config.isNotEmpty()) {
                val configJson = JSONObject(config)
                isEnabled = configJson.getBoolean("enabled")
                appOpenAdClickEnabled = getBooleanOrDefault(configJson, "appOpenAdClick", false)
                adUnitId = getAdUnitId(configJson)
                val layout = configJson.getString("layout")
                // Unknown layout keys fall back to primaryCtaStyle; the pair holds the layout
                // resource and the min-height dimension.
                val ctaStyle = CtaStyles.ctaStylesByKey.getOrDefault(layout, CtaStyles.primaryCtaStyle)
                val styleLayoutResId = ctaStyle.first
                minHeight = ctaStyle.second
                layoutResId = styleLayoutResId
                placeholderView?.minimumHeight = context.getDimen(minHeight).toInt()
            }
            if (!isEnabled) {
                placeholderView?.setViewGone(true)
                return
            }
            showPreloadedAd()
        } else {
            // A null id skips the interval check and config, using the constructor's layout and ad
            // unit.
            showPreloadedAd()
        }
    }

    fun showGoogleAd(withRetry: Boolean) {
        log("$TAG:showGoogleAd")

        // A fixed ad unit wins and disables list fallback.
        val adId = if (!adUnitId.orEmpty().isBlank()) {
            adUnitId!!
        } else {
            // Example with adIds [A, B]: first call uses index 0 (A); its failure retries index 1
            // (B); another failure gives index 2, getOrNull returns null, and loading stops.
            retryCount = if (withRetry) {
                retryCount + 1
            } else {
                0
            }
            adIds.getOrNull(retryCount) ?: ""
        }
        currentAdId = adId

        // Reached when the fallback list is empty or exhausted; the view is hidden only if remote
        // config asks for it.
        if (adId.isEmpty()) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setViewGone(true)
            }
            return
        }

        val videoOptions = VideoOptions.Builder().setStartMuted(false).build()
        val adUnit = currentAdId
        val loadedCallback = NativeAdLoadedCallback(this)

        val adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                log("$TAG:showGoogleAd:onAdFailedToLoad:${error.message}")
                // A fixed ad unit gets no retry; only list-based loads call back into showGoogleAd
                // with retry.
                if (!adUnitId.orEmpty().isBlank()) {
                    if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                        adContainer.removeAllViews()
                        placeholderView?.setViewGone(true)
                    }
                } else {
                    showGoogleAd(true)
                }
            }

            override fun onAdImpression() {
                AnalyticsLogger.logNativeImpression(context, false)
                onAdShown()
            }

            override fun onAdClicked() {
                AnalyticsLogger.logNativeImpression(context, true)
                // Copies the placement's appOpenAdClick flag into global ad state on each click.
                AdConfig.loaded = appOpenAdClickEnabled
            }
        }
        AdLoader.Builder(context, adUnit)
            .forNativeAd(loadedCallback)
            .withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            .withAdListener(adListener)
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
