/*
 * Shows one anchored adaptive AdMob banner inside a container, working through a remote-config
 * list of ad unit ids until one loads. inflateAndLoad inflates a frame into the container and
 * starts the first request. showGoogleAd builds a new AdView for each attempt, and its failure
 * callback calls showGoogleAd(true) to try the next id. A non-blank adUnitOverride replaces the
 * list and turns off retries. When no id is left, the remote flag hideViewOnAdFail decides whether
 * the container is emptied and the placeholder hidden.
 */
package app.ads.banner

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.AnalyticsLogger
import app.calls.helpers.getDimen
import app.calls.helpers.isBlank
import app.calls.helpers.log
import app.calls.helpers.setViewGone
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.R

class AdMobBannerAds(
    private val context: Context,
    private val adContainer: FrameLayout,
    private val placeholderView: View?,
    private val adHost: Lifecycle?,
    private val onAdShown: () -> Unit,
) {
    /**
     * Read once when the object is built, so later remote config changes do not reach this
     * instance.
     */
    private val bannerIds: List<String> =
        AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("bannerIds"))
    /**
     * Copied into the shared AdConfig.loaded flag whenever the banner is clicked.
     */
    var clickFlag: Boolean = false
    /**
     * Read each time a request is built, so it must be set before inflateAndLoad to affect the
     * first request.
     */
    var collapsible: Boolean = false
    /**
     * Position in bannerIds of the id being tried. Every fresh call resets it to 0, and each
     * failed load raises it by one.
     */
    private var loadIndex = 0
    /**
     * When non-blank, this single id is used for every request, and a failed load ends the chain
     * instead of retrying.
     */
    var adUnitOverride = ""
    /**
     * Holds the last AdView whose load was started; it is set before the load result arrives, so
     * it may hold a banner that later fails.
     */
    var adView: AdView? = null

    fun inflateAndLoad() {
        // A new observer is registered on every call, so calling this twice adds two observers.
        adHost?.addObserver(BannerHostCallback(this))
        // minimumHeight is in pixels and reserves room in the placeholder before any ad arrives.
        placeholderView?.minimumHeight = 50

        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(
            R.layout.view_ad_inline_google, adContainer, false
        ) as FrameLayout

        // The !! throws if the inflated layout has no adFrame child.
        root.findViewById<FrameLayout>(R.id.adFrame)!!.minimumHeight =
            context.getDimen(R.dimen.ad_inline_height_standard).toInt()

        // This frame stays only until a banner loads, because onAdLoaded removes all views from
        // the container first.
        adContainer.addView(root)
        showGoogleAd(false)
    }

    fun showGoogleAd(fromLoadFailureCallback: Boolean) {
        log("---ADS---:AdMobBannerAds:showGoogleAd")

        val unitId: String = when {
            !adUnitOverride.isBlank() -> adUnitOverride
            else -> {
                // Example with two ids: the first call uses index 0, the first failure index 1,
                // and the second failure index 2, which getOrNull turns into an empty id that ends
                // the chain.
                loadIndex = if (fromLoadFailureCallback) loadIndex + 1 else 0
                bannerIds.getOrNull(loadIndex) ?: ""
            }
        }

        // Reached when no override is set and the list is empty or used up; nothing more is
        // requested.
        if (unitId.isEmpty()) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setViewGone(true)
            }
            return
        }

        // Each attempt creates a new AdView, so a failed view is simply dropped.
        val localAdView = AdView(context)
        localAdView.setAdUnitId(unitId)

        val displayMetrics = context.resources.displayMetrics
        // Uses the current window bounds on API 30 and later, and the display metrics width before
        // that.
        val adWidthPixels =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics.bounds.width()
            } else {
                displayMetrics.widthPixels
            }

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.75 gives
        // 392 dp, with the fraction cut off.
        val adWidth = (adWidthPixels / displayMetrics.density).toInt()

        // Anchored adaptive size, capped by the screen height in dp
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        localAdView.setAdSize(adSize);

        // The collapsible extra, passed through the AdMob adapter, requests a banner that
        // collapses toward the bottom.
        val adRequest = if (collapsible) {
            val bundle = Bundle().apply {
                putString("collapsible", "bottom")
            }
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
        } else {
            AdRequest.Builder().build()
        }

        localAdView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                log("---ADS---:AdMobBannerAds:showGoogleAd:onAdFailedToLoad: ${adError.message}")

                // The override is read when the failure arrives, so changing it while a load is in
                // flight changes how that failure is handled.
                if (!adUnitOverride.isBlank()) {
                    if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                        adContainer.removeAllViews()
                        placeholderView?.setViewGone(true)
                    }
                } else {
                    showGoogleAd(true)
                }
            }

            override fun onAdImpression() {
                log("---ADS---:AdMobBannerAds:showGoogleAd:onAdImpression")
                AnalyticsLogger.logBannerImpression(context, false)
                onAdShown()
            }

            override fun onAdLoaded() {
                log("---ADS---:AdMobBannerAds:showGoogleAd:onAdLoaded")
                // Replaces the inflated frame, or an earlier banner, with the loaded view.
                adContainer.removeAllViews()
                adContainer.addView(localAdView)

                val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")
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

            override fun onAdClicked() {
                log("---ADS---:AdMobBannerAds:showGoogleAd:onAdClicked")
                AnalyticsLogger.logBannerImpression(context, true)
                AdConfig.loaded = clickFlag
            }
        })

        // The paid event listener is attached only while the shared ad feature flag is on.
        if (AdConfig.FeatureFlags.isAdFeatureOn()) {
            localAdView.setOnPaidEventListener(BannerPaidListener(localAdView, this))
        }

        localAdView.loadAd(adRequest)
        adView = localAdView
    }
}
