package ads.consent

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import app.ads.banner.AdMobBannerAds
import app.ads2.AdConfig
import app.calls.helpers.getAdUnitId
import app.calls.helpers.getBooleanOrDefault
import app.calls.helpers.setViewGone
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

/**
 * The banner of one screen: it is shown only when ads are allowed and the screen's "b<screen>"
 * remote config is enabled, and then loads through AdMobBannerAds with that config's unit id and
 * app-open click flag.
 */
class BannerAdManager(
    private val context: Context,
    private val screenName: String,
    private val adContainer: FrameLayout,
    private val placeholderView: View?,
    private val lifecycle: Lifecycle?,
) {
    fun loadAds() {
        // A screen without config, or with "enabled" false, keeps its ad slot hidden.
        if (!AdConfig.FeatureFlags.isBannerScreenEnabled(context, screenName)) {
            placeholderView?.setViewGone(true)
            return
        }
        // The key is "b" plus the screen name, so "home" reads "bhome". JSONObject throws
        // JSONException when that value is not valid JSON.
        val config = JSONObject(FirebaseRemoteConfig.getInstance().getString("b$screenName"))
        AdMobBannerAds(context, adContainer, placeholderView, lifecycle) {}.apply {
            // A missing "appOpenAdClick" counts as false.
            clickFlag = getBooleanOrDefault(config, "appOpenAdClick", false)
            adUnitOverride = getAdUnitId(config)
        }.inflateAndLoad()
    }
}
