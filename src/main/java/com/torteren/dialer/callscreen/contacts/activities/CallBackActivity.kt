/*
 * Fills this screen's ad slot by reading a remote JSON config and picking one ad format with a
 * number from 1 to 100. onCreate parses the config and hides the ad card when the config is empty,
 * disabled or enables no format. Otherwise it calls one of three loaders. Each loader passes the
 * shared binding views, the lifecycle and one of the two unit-ID fields to a helper that loads
 * with retry, so both IDs must be set before any loader runs. The back arrow and system back both
 * just finish the activity.
 */
package com.torteren.dialer.callscreen.contacts.activities

import adconfig.AdType

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import app.Application

import bannerads.InlineBannerAdHelper

import com.torteren.dialer.callscreen.contacts.R

import databinding.ActivityCallBackBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nativeads.NativeAdHelper
import nativeads.SmallNativeAdHelper

import org.json.JSONObject

import utils.get
import utils.getPrefs
import utils.getStringRes
import utils.gone

class CallBackActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which happens in setContentView, so later uses refer to the views
     * on screen.
     */
    val binding by lazy { ActivityCallBackBinding.inflate(layoutInflater) }
    /**
     * Read by the native and small native loaders, and set in onCreate only when ads are enabled.
     */
    var adUnitId: String = ""
    /**
     * Read only by the inline banner loader.
     */
    var nativeAdUnitId: String = ""
    var items: ArrayList<Any> = ArrayList()

    companion object {
        const val initialCount = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // launch returns at once, so the ad status is fetched on the main thread while the config
        // parsing below goes on without waiting.
        CoroutineScope(Dispatchers.Main).launch { NativeAdHelper.retrieveAdStatus(this@CallBackActivity) }
        val adConfig = Application.instance.fetchRemoteValueOfAd("callBackAds")

        if (adConfig.isEmpty()) binding.adCard.gone(true)
        else {
            // JSONObject throws on a non-JSON string, and each getBoolean or getInt without a has
            // check throws when its key is missing; only isPreload defaults, to false.
            val jsonObject = JSONObject(adConfig)
            val adEnable = jsonObject.getBoolean("adEnabled")
            if (!adEnable) binding.adCard.gone(true)
            else {
                val isPreload = if (jsonObject.has("isPreload")) jsonObject.getBoolean("isPreload") else false
                val isSmallNative = jsonObject.getBoolean("isSmallNative")
                val isNative = jsonObject.getBoolean("isNative")
                val isInlineBanner = jsonObject.getBoolean("isInlineBanner")
                // The three values act as range ends on the 1 to 100 scale, not as shares that add
                // up.
                val smallNativeProbability = jsonObject.getInt("smallNative")
                val nativeProbability = jsonObject.getInt("native")
                val inlineBannerProbability = jsonObject.getInt("inlineBanner")
                val randomNumber = if (isPreload) {
                    // A stored value of -1 means no number was saved yet
                    val savedNumber = getPrefs().get("call_end_random", -1)
                    if (savedNumber == -1) (1..100).random() else savedNumber
                } else (1..100).random()

                adUnitId = if (Application.instance.remoteBoolean("debugTestAd")) getStringRes(R.string.native_ad_unit_id) else getStringRes(R.string.native_ad_unit_id)
                nativeAdUnitId = if (Application.instance.remoteBoolean("debugTestAd")) getStringRes(R.string.inline_banner_ad_unit_id) else getStringRes(R.string.inline_banner_ad_unit_id)

                // The ad format is chosen by where the random number falls in the configured ranges
                when {
                    // With smallNative 30 and native 70, a number of 30 loads small native because
                    // that range is tested first, 50 loads native, and 85 loads the inline banner.
                    isSmallNative && isNative && isInlineBanner -> {
                        when (randomNumber) {
                            in 1..smallNativeProbability -> loadSmallNativeAd()
                            in smallNativeProbability..nativeProbability -> loadNativeAd()
                            else -> loadFallbackAd()
                        }
                    }
                    // Any number above smallNativeProbability loads native, so nativeProbability
                    // is not read in this case.
                    isSmallNative && isNative -> {
                        when (randomNumber) {
                            in 1..smallNativeProbability -> loadSmallNativeAd()
                            else -> loadNativeAd()
                        }
                    }
                    isNative && isInlineBanner -> {
                        when (randomNumber) {
                            in 1..nativeProbability -> loadNativeAd()
                            else -> loadFallbackAd()
                        }
                    }
                    isSmallNative && isInlineBanner -> {
                        when (randomNumber) {
                            in 1..smallNativeProbability -> loadSmallNativeAd()
                            else -> loadFallbackAd()
                        }
                    }
                    // When only one format is enabled, the random number is ignored.
                    isNative -> loadNativeAd()
                    isSmallNative -> loadSmallNativeAd()
                    isInlineBanner -> loadFallbackAd()
                    else -> binding.adCard.gone(true)
                }
            }
        }

        binding.ivBack.setOnClickListener { finish() }

        // Enabled from the start, so system back always finishes the activity, matching the back
        // arrow.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@CallBackActivity.finish()
            }
        })
    }

    fun loadNativeAd() {
        // A random entry of AdType.nativeAds supplies a pair of bounds, which the helper receives
        // in max then min order.
        val (minValue, maxValue) = AdType.nativeAds.entries.random().value
        NativeAdHelper(
            this,
            binding.nativeAd,
            binding.adCard,
            lifecycle,
            maxValue,
            minValue,
            R.layout.shimmer_google_banner_ad,
            adUnitId,
            true
        ).loadAdWithRetry(null)
    }

    fun loadSmallNativeAd() {
        // Same flow as loadNativeAd, but the bounds come from AdType.smallNativeAds.
        val (minValue, maxValue) = AdType.smallNativeAds.entries.random().value
        SmallNativeAdHelper(
            this,
            binding.nativeAd,
            binding.adCard,
            lifecycle,
            maxValue,
            minValue,
            R.layout.shimmer_google_banner_ad,
            adUnitId,
            true
        ).loadAdWithRetry(null)
    }

    fun loadFallbackAd() {
        // Takes no bounds, and the banner uses the same nativeAd container and adCard as the
        // native formats.
        InlineBannerAdHelper(
            this,
            binding.nativeAd,
            binding.adCard,
            lifecycle,
            R.layout.shimmer_google_banner_ad,
            nativeAdUnitId
        ).loadAdWithRetry(null)
    }
}
