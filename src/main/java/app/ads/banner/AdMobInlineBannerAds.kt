/*
 * Loads an inline adaptive AdMob banner into a container, optionally gated by a per-placement JSON
 * entry in remote config. applyRemoteConfig reads that entry and may set an override id and the
 * click flag. It then calls loadInlineBanner, which picks the ad size, inflates the given layout
 * and starts showGoogleInlineBanner. Each failed load retries the next id from bannerIds unless an
 * override is set. When no id is left, hideViewOnAdFail decides whether the view is hidden. The
 * chosen adSize is kept in a field, so every retry reuses it.
 */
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
import org.json.JSONException
import org.json.JSONObject
import kotlin.random.Random

/**
 * layoutRes must contain a FrameLayout with id adFrame, or inflation in loadInlineBanner throws at
 * the !! check.
 */
class AdMobInlineBannerAds(
    private val context: Context,
    val adContainer: FrameLayout,
    private val placeholderView: View?,
    private val adHost: Lifecycle?,
    private val onAdShown: () -> Unit,
    private val layoutRes: Int,
    private var adUnitOverride: String?,
    private val paidEventTracking: Boolean
) {
    private val bannerIds: List<String> =
        AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("bannerIds"))
    /**
     * Index into bannerIds for the current attempt. A fresh call resets it to 0, and each failure
     * raises it by one.
     */
    private var retryIndex = 0
    /**
     * Set only when a load succeeds, so it stays null while the first attempt is pending and after
     * every id has failed.
     */
    var inlineAdView: AdView? = null
    /**
     * Filled from the placement JSON and copied into AdConfig.loaded on click. It stays false when
     * no placement is given.
     */
    private var appOpenClickEnabled = false
    /**
     * Default size, used only if showGoogleInlineBanner runs before loadInlineBanner has chosen a
     * size.
     */
    private var adSize = AdSize.getInlineAdaptiveBannerAdSize(300, 250)

    /**
     * Takes the window bounds on API 30 and later and the display metrics width before that, then
     * divides by density to get dp, dropping the fraction.
     */
    fun getScreenWidthDp(): Int {
        val metrics = context.resources.displayMetrics
        val width = if (Build.VERSION.SDK_INT >= 30) {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .currentWindowMetrics.bounds.width()
        } else {
            metrics.widthPixels
        }
        return (width / metrics.density).toInt()
    }

    fun loadInlineBanner() {
        adHost?.addObserver(InlineHostCallback(this))
        // getLong yields 0 for a missing key, so an absent value or an explicit 0 falls back to
        // 350 dp.
        var defaultHeight = FirebaseRemoteConfig.getInstance().getLong("inlineBannerMaxHeight").toInt()
        if (defaultHeight == 0) {
            defaultHeight = 350
        }

        // "callBackBanner" 2 always uses 300x250, and 1 uses it only when Random.nextBoolean() is true.
        // Any other value uses the full screen width with defaultHeight.
        adSize = when (FirebaseRemoteConfig.getInstance().getLong("callBackBanner").toInt()) {
            2 -> AdSize.getInlineAdaptiveBannerAdSize(300, 250)
            1 -> if (Random.nextBoolean()) {
                AdSize.getInlineAdaptiveBannerAdSize(300, 250)
            } else {
                // The random choice is made again on every call, so with value 1 the size can
                // differ between loads.
                AdSize.getInlineAdaptiveBannerAdSize(getScreenWidthDp(), defaultHeight)
            }

            else -> AdSize.getInlineAdaptiveBannerAdSize(getScreenWidthDp(), defaultHeight)
        }

        val inflater = LayoutInflater.from(context)
        val inflatedView = inflater.inflate(layoutRes, adContainer, false) as FrameLayout

        // The compact minimum height only reserves space until a loaded banner replaces the frame.
        inflatedView.findViewById<FrameLayout>(R.id.adFrame)!!.minimumHeight =
            context.getDimen(R.dimen.ad_inline_height_compact).toInt()

        adContainer.addView(inflatedView)
        showGoogleInlineBanner(false)
    }

    /**
     * A null placementId skips the gate and always loads. Otherwise the key is "ib" followed by
     * the id, so placement "X" reads "ibX", and an empty value disables the placement.
     */
    fun applyRemoteConfig(placementId: String?) {
        if (placementId != null) {
            val inlineKeyJson = FirebaseRemoteConfig.getInstance().getString("ib$placementId")
            var enabled = inlineKeyJson.isNotEmpty()
            if (enabled) {
                // Malformed JSON, or a missing "enabled", leaves the placement disabled.
                try {
                    val json = JSONObject(inlineKeyJson)
                    enabled = json.getBoolean("enabled")
                    appOpenClickEnabled = getBooleanOrDefault(json, "appOpenAdClick", false)
                    // If this yields null or blank, the bannerIds list is used, because
                    // showGoogleInlineBanner checks the override through orEmpty.
                    adUnitOverride = getAdUnitId(json)
                } catch (e: JSONException) {
                    enabled = false
                }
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
        log("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd")

        val unitId: String = when {
            // orEmpty makes a null override behave like a blank one, so the code falls through to
            // the list.
            !adUnitOverride.orEmpty().isBlank() -> adUnitOverride.orEmpty()
            else -> {
                retryIndex = if (fromLoadFailureCallback) retryIndex + 1 else 0
                bannerIds.getOrNull(retryIndex) ?: ""
            }
        }

        // Reached when no override is set and the list is empty or used up.
        if (unitId.isEmpty()) {
            if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                adContainer.removeAllViews()
                placeholderView?.setViewGone(true)
            }
            return
        }

        val localAdView = AdView(context)
        localAdView.setAdUnitId(unitId)
        // Every retry reuses the size chosen in loadInlineBanner.
        localAdView.setAdSize(adSize)

        val adRequest = AdRequest.Builder().build()

        localAdView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                log("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdFailedToLoad:${adError.message}")

                // With an override there is only one id, so a failure ends the attempt instead of
                // retrying.
                if (!adUnitOverride.orEmpty().isBlank()) {
                    if (FirebaseRemoteConfig.getInstance().getBoolean("hideViewOnAdFail")) {
                        adContainer.removeAllViews()
                        placeholderView?.setViewGone(true)
                    }
                } else {
                    showGoogleInlineBanner(true)
                }
            }

            override fun onAdImpression() {
                log("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdImpression")
                AnalyticsLogger.logBannerImpression(context, false)
                onAdShown()
            }

            override fun onAdLoaded() {
                log("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdLoaded")
                inlineAdView = localAdView

                // Switches the placeholder to wrap its content so it fits the banner width. That
                // width can be narrower than the screen when the 300x250 size was chosen.
                placeholderView?.let { holder ->
                    val layoutParams = holder.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    holder.layoutParams = layoutParams
                }

                // Replaces the inflated frame, or a previous banner, with the loaded view.
                adContainer.removeAllViews()
                adContainer.addView(localAdView)

                AdConfig.FeatureFlags.applyAdPreference()
            }

            override fun onAdClicked() {
                log("---ADS---:AdMobInlineBannerAds:showGoogleInlineBannerAd:onAdClicked")
                AnalyticsLogger.logBannerImpression(context, true)
                // A click sets the shared flag to this placement's appOpenAdClick value, so a
                // false value clears it.
                AdConfig.loaded = appOpenClickEnabled
            }
        })

        if (AdConfig.FeatureFlags.isAdFeatureOn()) {
            localAdView.setOnPaidEventListener(BannerPaidListener(localAdView, this))
        }

        if (paidEventTracking) {
            localAdView.setOnPaidEventListener(InlinePaidTrackingListener(localAdView, this))
        }

        localAdView.loadAd(adRequest)
    }
}
