package app.ads.banner

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.AnalyticsLogger
import app.calls.helpers.getAdUnitId
import app.calls.helpers.getBooleanOrDefault
import app.calls.helpers.getDimen
import app.calls.helpers.isBlank
import app.calls.helpers.logDebug
import app.calls.helpers.setViewGone
import com.torteren.dialer.callscreen.contacts.R
import q0.k_2
import org.json.JSONObject

/**
 * Inline banner sized by remote config. A placement's JSON can turn it off or override the unit id
 * and the click flag.
 */
class AdMobInlineBannerAds(
    private val context: Context,
    val adContainer: FrameLayout,
    private val placeholderView: View?,
    private val adHost: k_2?,
    private val onAdShown: () -> Unit,
    private val layoutRes: Int,
    private var adUnitOverride: String?,
    private val paidEventTracking: Boolean
) {
    private val bannerIds: List<String> =
        AdUnitIds.parseUnitIds(q5.a_2.a().f("bannerIds"))
    private var retryIndex = 0
    var inlineAdView: c2.i? = null
    private var appOpenClickEnabled = false
    /**
     * This 300x250 default stays in use until loadInlineBanner picks a size.
     */
    private var adSize = c2.g_2.a(300, 250)

    fun getScreenWidthDp(): Int {
        val metrics = context.resources.displayMetrics
        val width = if (Build.VERSION.SDK_INT >= 30) {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .currentWindowMetrics.bounds.width()
        } else {
            metrics.widthPixels
        }
        // Width in dp. For example, 1080 px at density 3.0 gives 360.
        return (width / metrics.density).toInt()
    }

    fun loadInlineBanner() {
        adHost?.a(InlineHostCallback(this))
        var defaultHeight = q5.a_2.a().e("inlineBannerMaxHeight").toInt()
        // 0 means the remote value is unset, so the height falls back to 350.
        if (defaultHeight == 0) {
            defaultHeight = 350
        }

        // "callBackBanner" 2 always uses 300x250, and 1 uses it only when P6.c_2.w.d() is true.
        // Any other value uses the full screen width with defaultHeight.
        adSize = when (q5.a_2.a().e("callBackBanner").toInt()) {
            2 -> c2.g_2.a(300, 250)
            1 -> if (P6.c_2.w.d()) {
                c2.g_2.a(300, 250)
            } else {
                c2.g_2.a(getScreenWidthDp(), defaultHeight)
            }

            else -> c2.g_2.a(getScreenWidthDp(), defaultHeight)
        }

        val inflater = LayoutInflater.from(context)
        val inflatedView = inflater.inflate(layoutRes, adContainer, false) as FrameLayout

        inflatedView.findViewById<FrameLayout>(R.id.adPlaceholder).minimumHeight =
            getDimen(context, R.dimen.ad_inline_height_compact).toInt()

        adContainer.addView(inflatedView)
        showGoogleInlineBanner(false)
    }

    fun applyRemoteConfig(placementId: String?) {
        if (placementId != null) {
            // The key is "ib" plus the id, so placement "home" reads "ibhome".
            val inlineKeyJson = q5.a_2.a().f("ib$placementId")
            var enabled = inlineKeyJson.isNotEmpty()
            if (enabled) {
                // Malformed JSON, or a missing "enabled", throws here.
                val json = JSONObject(inlineKeyJson)
                enabled = json.getBoolean("enabled")
                appOpenClickEnabled = json.getBooleanOrDefault("appOpenAdClick", false)
                adUnitOverride = json.getAdUnitId()
            }
            // A placement without config or with "enabled" false stays hidden
            if (!enabled) {
                placeholderView?.setViewGone(true)
                return
            }
            loadInlineBanner()
        } else {
            loadInlineBanner()
        }
    }

    fun showGoogleInlineBanner(fromLoadFailureCallback: Boolean) {
        logDebug("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd")

        val unitId: String = when {
            !isBlank(adUnitOverride) -> adUnitOverride.orEmpty()
            else -> {
                // A fresh call restarts at the first id, and each failure callback moves one step
                // on, until the list runs out and the id is empty.
                retryIndex = if (fromLoadFailureCallback) retryIndex + 1 else 0
                bannerIds.getOrNull(retryIndex) ?: ""
            }
        }

        if (unitId.isEmpty()) {
            if (q5.a_2.a().c("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setViewGone(true)
            }
            return
        }

        val localAdView = c2.i(context)
        localAdView.setAdUnitId(unitId)
        // adSize is chosen only in loadInlineBanner. A direct call uses the default or the last
        // chosen size.
        localAdView.setAdSize(adSize)

        val adRequest = c2.f_2(c2.f_2.a_2())

        localAdView.setAdListener(object : c2.d_2() {
            override fun b(adError: c2.l_2) {
                logDebug("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdFailedToLoad:${adError.b}")

                // An override has no fallback list, so a failure ends loading.
                if (!isBlank(adUnitOverride)) {
                    if (q5.a_2.a().c("hideViewOnAdFail")) {
                        adContainer.removeAllViews()
                        placeholderView?.setViewGone(true)
                    }
                } else {
                    showGoogleInlineBanner(true)
                }
            }

            override fun c() {
                logDebug("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdImpression")
                AnalyticsLogger.logBannerImpression(context, false)
                onAdShown()
            }

            override fun d() {
                logDebug("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdLoaded")
                inlineAdView = localAdView

                placeholderView?.let { holder ->
                    val layoutParams = holder.layoutParams
                    // WRAP_CONTENT lets the holder shrink to the loaded ad's width.
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.layoutParams = layoutParams
                }

                // Replaces the inflated placeholder layout with the loaded view.
                adContainer.removeAllViews()
                adContainer.addView(localAdView)

                AdConfig.FeatureFlags.applyAdPreference()
            }

            override fun o() {
                logDebug("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdClicked")
                AnalyticsLogger.logBannerImpression(context, true)
                // A click marks the current view only when the placement sets "appOpenAdClick".
                AdConfig.adClickedInCurrentView = appOpenClickEnabled
            }
        })

        if (AdConfig.FeatureFlags.isAnyAdEnabled()) {
            localAdView.setOnPaidEventListener(InlinePaidListener(localAdView, 0, this))
        }

        if (paidEventTracking) {
            localAdView.setOnPaidEventListener(InlinePaidTrackingListener(localAdView, this))
        }

        localAdView.b(adRequest)
    }
}
