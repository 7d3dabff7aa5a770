package app.ads.banner

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.AnalyticsLogger
import app.calls.helpers.getDimen
import app.calls.helpers.isBlank
import app.calls.helpers.logDebug
import app.calls.helpers.setViewGone
import com.torteren.dialer.callscreen.contacts.R
import q0.k_2

/**
 * Loads one adaptive banner into adContainer and tries the bannerIds in order on each load
 * failure, unless adUnitOverride is set.
 */
class AdMobBannerAds(
    private val context: Context,
    private val adContainer: FrameLayout,
    private val placeholderView: View?,
    private val adHost: k_2?,
    private val onAdShown: () -> Unit,
) {
    private val bannerIds: List<String> =
        AdUnitIds.parseUnitIds(q5.a_2.a().f("bannerIds"))
    var clickFlag: Boolean = false
    var collapsible: Boolean = false
    private var loadIndex = 0
    var adUnitOverride = ""
    var adView: c2.i? = null

    fun inflateAndLoad() {
        adHost?.a(BannerHostCallback(this))
        // This value is in pixels, not dp.
        placeholderView?.minimumHeight = 50

        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(
            R.layout.view_ad_inline_google, adContainer, false
        ) as FrameLayout

        root.findViewById<FrameLayout>(R.id.adPlaceholder).minimumHeight =
            getDimen(context, R.dimen.ad_inline_height_standard).toInt()

        adContainer.addView(root)
        showGoogleAd(false)
    }

    fun showGoogleAd(fromLoadFailureCallback: Boolean) {
        logDebug("---ADS---:AdMobBannerAds:showGoogleAd")

        val unitId: String = when {
            !isBlank(adUnitOverride) -> adUnitOverride
            else -> {
                // A fresh call restarts at the first id, and each failure callback moves one step
                // on, so every id is tried once.
                loadIndex = if (fromLoadFailureCallback) loadIndex + 1 else 0
                // Once the list runs out, the id is empty and the retry chain stops.
                bannerIds.getOrNull(loadIndex) ?: ""
            }
        }

        // No id is left, or bannerIds is empty. The slot is hidden only when "hideViewOnAdFail" is
        // on.
        if (unitId.isEmpty()) {
            if (q5.a_2.a().c("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setViewGone(true)
            }
            return
        }

        val localAdView = c2.i(context)
        localAdView.setAdUnitId(unitId)

        val displayMetrics = context.resources.displayMetrics
        // currentWindowMetrics exists only from API 30 (R). Older versions use the display
        // metrics.
        val adWidthPixels =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds.width()
            } else {
                displayMetrics.widthPixels
            }

        // Width in dp. For example, 1080 px at density 2.625 gives 411.
        val adWidth = (adWidthPixels / displayMetrics.density).toInt()

        // Anchored adaptive size, capped by the screen height in dp
        val adSize = run {
            var context = context
            context = context.applicationContext ?: context;
            val res = context.resources
            val displayMetrics = res?.displayMetrics
            // A value of -1 marks missing resources or configuration and skips the computed size.
            val heightPixels =
                if (displayMetrics == null || res.configuration == null)
                    -1
                else
                    Math.round(displayMetrics.heightPixels / displayMetrics.density)
            if (heightPixels == -1) {
                return@run c2.g_2.k
            }
            // The cap is 15% of the screen height in dp, but never above 90. For example, a screen
            // 700 dp tall gives min(90, 105) = 90.
            val maxHeight = Math.min(90, Math.round(0.15f * heightPixels.toFloat()))
            val adHeight = c2.g_2(
                adWidth,
                Math.max(Math.min(
                    if (adWidth <= 655) {
                        if (adWidth <= 632) {
                            if (adWidth <= 526) {
                                if (adWidth <= 432) {
                                    Math.round(
                                        (adWidth / 320.0f) * 50.0f
                                    )
                                } else {
                                    68
                                }
                            } else {
                                Math.round(
                                    (adWidth / 468.0f) * 60.0f
                                )
                            }
                        } else {
                            81
                        }
                    } else {
                        Math.round((adWidth / 728.0f) * 90.0f)
                    }, maxHeight), 50
                )
            )
            return@run adHeight;
        }
        adSize.d = true
        localAdView.setAdSize(adSize);

        // Collapsible banners add the "collapsible" = "bottom" extra to the request.
        val adRequest = if (collapsible) {
            val bundle = Bundle().apply {
                putString("collapsible", "bottom")
            }
            c2.f_2(c2.f_2.a_2().a(bundle))
        } else {
            c2.f_2(c2.f_2.a_2())
        }

        localAdView.setAdListener(object : c2.d_2() {
            override fun b(adError: c2.l_2) {
                logDebug("---ADS---:AdMobBannerAds:showGoogleAd:onAdFailedToLoad: ${adError.b}")

                // An override has no fallback list, so a failure ends loading.
                if (!isBlank(adUnitOverride)) {
                    if (q5.a_2.a().c("hideViewOnAdFail")) {
                        adContainer.removeAllViews()
                        placeholderView?.setViewGone(true)
                    }
                } else {
                    // Retries with the next id from bannerIds, using a new view.
                    showGoogleAd(true)
                }
            }

            override fun c() {
                logDebug("---ADS---:AdMobBannerAds:showGoogleAd:onAdImpression")
                AnalyticsLogger.logBannerImpression(context, false)
                onAdShown()
            }

            override fun d() {
                logDebug("---ADS---:AdMobBannerAds:showGoogleAd:onAdLoaded")
                // Replaces the inflated placeholder layout with the loaded view.
                adContainer.removeAllViews()
                adContainer.addView(localAdView)

                val adPref = q5.a_2.a().f("adPref")
                when {
                    adPref.equals(
                        "meta",
                        ignoreCase = true
                    ) -> {
                    }

                    adPref.equals(
                        "google",
                        ignoreCase = true
                    ) -> {
                    }
                }
            }

            override fun o() {
                logDebug("---ADS---:AdMobBannerAds:showGoogleAd:onAdClicked")
                AnalyticsLogger.logBannerImpression(context, true)
                // Stores clickFlag rather than true, so only hosts that set it mark the click.
                AdConfig.adClickedInCurrentView = clickFlag
            }
        })

        if (AdConfig.FeatureFlags.isAnyAdEnabled()) {
            localAdView.setOnPaidEventListener(BannerPaidListener(localAdView, this))
        }

        localAdView.b(adRequest)
        // Each retry assigns a new view here, so adView holds the most recent attempt.
        adView = localAdView
    }
}
