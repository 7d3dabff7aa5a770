/*
 * Shows one small native ad inside adContainer, either by reusing an ad already held by
 * NativeAdHolder or SmallNativePreloader or by loading a new one through AdLoader. show chooses
 * the path: callEnded takes the holder path, a non-null adKey first checks the nativeInterval
 * window and the per-key remote config that sets layout, height and ad unit, and a null key goes
 * straight to the preloader path. When no preloaded ad exists, loadGoogleAd walks the adIds list
 * on each failure unless a custom unit is set. populateNativeAdView binds the ad's assets onto the
 * inflated NativeAdView and is shared statically.
 */
package app.ads4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.ads2.AdConfig
import app.calls.helpers.getAdUnitId
import app.calls.helpers.getBooleanOrDefault
import app.calls.helpers.getDimen
import app.calls.helpers.isBlank
import app.calls.helpers.log
import app.calls.helpers.makeInvisible
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.R

/**
 * minHeightDp is passed to getDimen rather than used as a count directly, and both it and
 * adLayoutId are vars so show can replace them from remote config before anything is inflated.
 */
class AdMobSmallNativeAd(
    @JvmField val mContext: Context,
    @JvmField val adContainer: FrameLayout,
    private val placeholderView: View?,
    @JvmField val lifecycleOwner: Lifecycle?,
    private var minHeightDp: Int = 0,
    private var adLayoutId: Int = 0,
    // container layout inflated around the ad
    private val containerLayoutId: Int = 2131558447,
    private var customAdId: String = "",
    @JvmField val onAdShown: () -> Unit = {},
    @JvmField val callEnded: Boolean = false,
) {
    // Assigned here only when a preloaded ad is reused.
    @JvmField var nativeAd: NativeAd? = null
    // Index in adIds of the unit tried last; reset to 0 on a first load and advanced by one on
    // each fallback.
    private var adIndex = 0
    // Parsed once per instance from the smallNativeIds remote config string; an empty list makes
    // loadGoogleAd stop at once.
    private val adIds = app.ads2.AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("smallNativeIds"))

    // Unit used by the most recent load request; left empty when no unit remains.
    @JvmField var currentAdId = ""
    fun show(adKey: String?) {
        // The call-ended path skips the interval and per-key config checks and prefers the ad held
        // by NativeAdHolder.
        if (callEnded) {
            if (lifecycleOwner != null) {
                lifecycleOwner.addObserver(SmallNativeDestroyObserver(this))
            }
            inflateContainer()
            placeholderView?.minimumHeight = mContext.getDimen(minHeightDp).toInt()
            if (NativeAdHolder.nativeAd != null) {
                log("---ADS---:AdMobSmallNativeAds:showPreloadedCallEndedGoogleAd")
                val adView = inflateAdView()
                nativeAd = NativeAdHolder.nativeAd
                // The holder invokes this when its ad is shown, which also hides the placeholder.
                NativeAdHolder.onAdShown = {
                    onAdShown()
                    placeholderView?.setViewGone(true)
                }
                // removeAllViews also drops the container that inflateContainer added just above,
                // so only the ad view remains.
                populateNativeAdView(nativeAd!!, adView)
                adContainer.removeAllViews()
                adContainer.addView(adView)
            } else {
                loadGoogleAd()
            }
        } else if (adKey != null) {
            // Example: with nativeInterval 30, loading goes on only when more than 30000 ms have
            // passed since AdConfig.lastNativeAdTime; inside that window the placeholder is hidden
            // and nothing loads.
            if (System.currentTimeMillis() - AdConfig.lastNativeAdTime > FirebaseRemoteConfig.getInstance().getLong("nativeInterval").toInt() * 1000L) {
                var hasCustomConfig = false
                // An empty config string leaves hasCustomConfig false, so the placeholder is
                // hidden; getBoolean and getString throw JSONException if enabled or layout is
                // absent.
                val configJson = FirebaseRemoteConfig.getInstance().getString("sn" + adKey)
                if (configJson.isNotEmpty()) {
                    val json = org.json.JSONObject(configJson)
                    hasCustomConfig = json.getBoolean("enabled")
                    // Written to the companion field, so the last parsed config applies to clicks
                    // on every instance.
                    appOpenAdClickEnabled = getBooleanOrDefault(json, "appOpenAdClick", false)
                    customAdId = getAdUnitId(json)
                    val layoutKey = json.getString("layout")
                    // An unknown layout key falls back to secondaryCtaStyle; the pair supplies the
                    // ad layout resource and the height value passed to getDimen.
                    val (layoutRes, height) = app.ads2.CtaStyles.ctaStyleList.getOrDefault(layoutKey, app.ads2.CtaStyles.secondaryCtaStyle)
                    adLayoutId = layoutRes
                    minHeightDp = height
                    val dp = mContext.getDimen(height)
                    placeholderView?.minimumHeight = dp.toInt()
                }
                if (!hasCustomConfig) {
                    placeholderView?.setViewGone(true)
                } else {
                    showPreloadedAd()
                }
            } else {
                placeholderView?.setViewGone(true)
            }
        } else {
            showPreloadedAd()
        }
    }
    // isFallback true advances to the next unit and false restarts at index 0; a custom unit from
    // config bypasses the list, so it is tried just once.
    fun loadGoogleAd(isFallback: Boolean = false) {
        log("---ADS---:AdMobSmallNativeAds:showGoogleAd")
        currentAdId = if (customAdId.isBlank()) {
            adIndex = if (isFallback) adIndex + 1 else 0
            adIds.getOrNull(adIndex) ?: ""
        } else {
            customAdId
        }
        // Reached when the list is used up: with three ids a fourth attempt uses index 3,
        // getOrNull yields null and loading stops; the views are cleared only if hideViewOnAdFail
        // is true.
        if (currentAdId.isEmpty()) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setViewGone(true)
            }
            return
        }
        val adListener =
            object : AdListener() {
                override fun onAdImpression() {
                    app.ads2.AnalyticsLogger
                        .logNativeImpression(mContext, false)
                    onAdShown.invoke()
                }

                // A failed custom unit is not retried; otherwise the next unit in adIds is
                // requested, recursing until the index runs past the end.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    log("---ADS---:AdMobSmallNativeAds:showGoogleAd:onAdFailedToLoad:" + error.message)
                    if (!customAdId.isBlank()) {
                        if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                            adContainer.removeAllViews()
                            placeholderView?.setViewGone(true)
                        }
                    } else {
                        loadGoogleAd(true)
                    }
                }

                override fun onAdClicked() {
                    app.ads2.AnalyticsLogger
                        .logNativeImpression(mContext, true)
                    // The app-open click setting from the last parsed config is copied into
                    // AdConfig.loaded only once the ad is clicked.
                    AdConfig.loaded = appOpenAdClickEnabled
                }
            }
        // NativeAdAdapter receives the loaded ad, while the listener above handles impression,
        // failure and click.
        AdLoader.Builder(mContext, currentAdId)
            .forNativeAd(NativeAdAdapter(this))
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .withAdListener(adListener)
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    // Inflated with attachToRoot false and added by hand after the frame's minimum height is set;
    // the layout must contain R.id.adFrame or the !! throws.
    private fun inflateContainer() {
        val container =
            LayoutInflater
                .from(mContext)
                .inflate(containerLayoutId, adContainer, false) as FrameLayout
        val adFrame = container.findViewById<FrameLayout>(R.id.adFrame)!!
        adFrame.minimumHeight = mContext.getDimen(minHeightDp).toInt()
        adContainer.addView(container)
    }

    // Inflated with no parent, so the root's XML layout params are not applied; adLayoutId must
    // name a layout whose root is a NativeAdView or the cast throws.
    fun inflateAdView(): NativeAdView = LayoutInflater.from(mContext).inflate(adLayoutId, null) as NativeAdView

    // Same flow as the call-ended branch of show, but reads SmallNativePreloader instead of
    // NativeAdHolder.
    private fun showPreloadedAd() {
        lifecycleOwner?.addObserver(SmallNativeDestroyObserver(this))
        inflateContainer()
        placeholderView?.minimumHeight = mContext.getDimen(minHeightDp).toInt()
        if (SmallNativePreloader.nativeAd != null) {
            log("---ADS---:AdMobSmallNativeAds:showPreloadedGoogleAd")
            val adView = inflateAdView()
            nativeAd = SmallNativePreloader.nativeAd
            SmallNativePreloader.onAdShown = {
                onAdShown()
                placeholderView?.setViewGone(true)
            }
            populateNativeAdView(nativeAd!!, adView)

            adContainer.removeAllViews()
            adContainer.addView(adView)
        } else {
            loadGoogleAd()
        }
    }

    companion object {
        /**
         * Shared by all instances: set from each parsed per-key config and copied into
         * AdConfig.loaded on a click.
         */
        var appOpenAdClickEnabled = true

        @JvmStatic
        fun populateNativeAdView(
            nativeAd: NativeAd,
            adView: NativeAdView,
        ) {
            // primary and body are required by the !! checks, while cta and icon may be missing,
            // so the later steps use safe calls.
            val headlineView: TextView = adView.findViewById(R.id.primary)!!
            val bodyView: TextView = adView.findViewById(R.id.body)!!
            adView.headlineView = headlineView
            adView.bodyView = bodyView
            adView.callToActionView = adView.findViewById(R.id.cta)
            adView.iconView = adView.findViewById(R.id.icon)
            (adView.headlineView as TextView).text = nativeAd.headline
            val secondary: TextView = adView.findViewById(R.id.secondary)!!
            // A missing body or CTA is made invisible, keeping its space, while a missing icon is
            // made gone.
            if (nativeAd.body == null) {
                adView.bodyView?.makeInvisible()
            } else {
                adView.bodyView?.setViewVisible(true)
                (adView.bodyView as TextView).text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView?.makeInvisible()
            } else {
                adView.callToActionView?.setViewVisible(true)
                (adView.callToActionView as? Button)?.text = nativeAd.callToAction
            }
            val icon = nativeAd.icon
            if (icon == null) {
                adView.iconView?.setViewGone(true)
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                adView.iconView?.setViewVisible(true)
            }
            // Called last, after every asset view has been assigned to adView.
            adView.setNativeAd(nativeAd)
        }
    }
}
