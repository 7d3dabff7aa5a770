/*
 * Picks which callback ad to show after a call and records the choice in app preferences. doWork
 * launches a coroutine on the IO dispatcher that reads the callBackAds JSON from Firebase Remote
 * Config. It rolls a number from 1 to 100 and compares it with thresholds from that JSON to choose
 * small native, native or inline banner. The type and unit id are then stored through
 * saveCallbackAd or saveInlineBannerCallback. When ads are disabled or no type is enabled,
 * call_back_no_ad is stored instead.
 */
package com.torteren.dialer.callscreen.contacts.worker

import ads.SaveCallbackAdAction
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import helpers.getAppPreferences
import helpers.getBooleanOrDefault
import helpers.logMessage
import helpers.putStringPref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import kotlin.random.Random

class CallEndedAdsWorker(val mContext: Context, workerParameters: WorkerParameters) :
    Worker(mContext, workerParameters) {

    override fun doWork(): Result {
        // A JSONException from parsing, or from a missing or mistyped key, ends the coroutine
        // quietly before any preference is written in that run; every other exception is rethrown
        // from the handler.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            if (e !is JSONException) throw e
        }).launch {
            this@CallEndedAdsWorker.logMessage("CallbackAdsWorker:initCallbackAds")
            val customTxtAd = FirebaseRemoteConfig.getInstance().getString("callBackAds")
            if (customTxtAd.isEmpty()) {
                putStringPref(
                    mContext.getAppPreferences(),
                    "call_back_ad_type",
                    "call_back_no_ad"
                )
            } else {
                val jsonObject = JSONObject(customTxtAd)
                val isAdEnabled = jsonObject.getBooleanOrDefault("adEnabled", true)
                if (isAdEnabled) {
                    val canPreLoadAd = jsonObject.getBooleanOrDefault("isPreload", true)
                    // Gives 1 through 100, because the upper bound of nextInt is exclusive.
                    val randomNumber = Random.nextInt(1, 101)
                    // Unlike the two flags above, these eight values are read with org.json
                    // getters, which throw JSONException when a key is absent or cannot be
                    // converted.
                    val isSmallNativeEnabled = jsonObject.getBoolean("isSmallNative")
                    val isNativeEnabled = jsonObject.getBoolean("isNative")
                    val isInlineBanner = jsonObject.getBoolean("isInlineBanner")
                    val smallNativeProbability = jsonObject.getInt("smallNative")
                    val nativeProbability = jsonObject.getInt("native")
                    val inlineBannerProbability = jsonObject.getInt("inlineBanner")
                    val nativeId = jsonObject.getString("nativeId")
                    val bannerId = jsonObject.getString("bannerId")

                    // All Enabled (smallNative, native, inlineBanner)
                    if (isNativeEnabled && isSmallNativeEnabled && isInlineBanner) {
                        // The thresholds are cumulative bounds, not separate percentages. With
                        // smallNative 30 and native 70, rolls 1 to 29 give small_native, 30 to 69
                        // give native and 70 to 100 give the inline banner. A roll equal to a
                        // threshold falls into the next range because until excludes its end, and
                        // if native is not above smallNative the native range is empty.
                        when {
                            randomNumber in 1 until smallNativeProbability -> {
                                saveCallbackAd(
                                    nativeId,
                                    "small_native",
                                    canPreLoadAd
                                ) // Small native
                            }

                            randomNumber in smallNativeProbability until nativeProbability -> {
                                saveCallbackAd(nativeId, "native", canPreLoadAd) // Native
                            }

                            else -> {
                                saveInlineBannerCallback(bannerId) // Inline Banner
                            }
                        }
                    }

                    // Native + Small Native Enabled
                    else if (isNativeEnabled && isSmallNativeEnabled && !isInlineBanner) {
                        // Only the smallNative threshold is used here: with smallNative 40, rolls
                        // 1 to 39 give small_native and 40 to 100 give native, so every roll
                        // matches one branch.
                        when {
                            randomNumber in 1 until smallNativeProbability -> {
                                saveCallbackAd(nativeId, "small_native", canPreLoadAd)
                            }

                            randomNumber in smallNativeProbability..100 -> {
                                saveCallbackAd(nativeId, "native", canPreLoadAd)
                            }
                        }
                    }

                    // Native + Inline Banner Enabled
                    else if (isNativeEnabled && !isSmallNativeEnabled && isInlineBanner) {
                        // Same split on the native threshold: with native 60, rolls 1 to 59 give
                        // native and 60 to 100 give the inline banner.
                        when {
                            randomNumber in 1 until nativeProbability -> {
                                saveCallbackAd(nativeId, "native", canPreLoadAd)
                            }

                            randomNumber in nativeProbability..100 -> {
                                saveInlineBannerCallback(bannerId)
                            }
                        }
                    }

                    // Only Native Enabled
                    else if (isNativeEnabled && !isSmallNativeEnabled && !isInlineBanner) {
                        saveCallbackAd(nativeId, "native", canPreLoadAd)
                    }

                    // Small Native + Inline Banner Enabled
                    else if (!isNativeEnabled && isSmallNativeEnabled && isInlineBanner) {
                        // Splits on smallNative and ignores the native threshold, so with 25,
                        // rolls 1 to 24 give small_native and the rest give the inline banner.
                        when {
                            randomNumber in 1 until smallNativeProbability -> {
                                saveCallbackAd(nativeId, "small_native", canPreLoadAd)
                            }

                            randomNumber in smallNativeProbability..100 -> {
                                saveInlineBannerCallback(bannerId)
                            }
                        }
                    }

                    // Only Small Native Enabled
                    else if (!isNativeEnabled && isSmallNativeEnabled && !isInlineBanner) {
                        // The small native type is stored with nativeId, since the JSON has no
                        // separate id for it.
                        saveCallbackAd(nativeId, "small_native", canPreLoadAd)
                    }

                    // Only Inline Banner Enabled
                    else if (isInlineBanner) {
                        saveInlineBannerCallback(bannerId)
                    } else {
                        putStringPref(
                            mContext.getAppPreferences(),
                            "call_back_ad_type",
                            "call_back_no_ad"
                        )
                    }
                } else {
                    // A false adEnabled overrides every other flag in the JSON.
                    putStringPref(
                        mContext.getAppPreferences(),
                        "call_back_ad_type",
                        "call_back_no_ad"
                    )
                }

            }
        }
        // Returns success as soon as the coroutine is launched, without waiting for it, so
        // WorkManager counts the run as successful even when the config is invalid.
        return Result.success()
    }

    suspend fun saveCallbackAd(
        nativeId: String,
        adType: String,
        preload: Boolean
    ) {
        if (preload) {
            // When preload is on, SaveCallbackAdAction is built on the main dispatcher, and the
            // preference writes below wait until that block returns.
            withContext(Dispatchers.Main) {
                SaveCallbackAdAction(mContext, nativeId)
            }
        }
        // The type and native id are stored whether or not preloading ran.
        putStringPref(mContext.getAppPreferences(), "call_back_ad_type", adType)
        putStringPref(mContext.getAppPreferences(), "call_back_native_id", nativeId)
    }

    fun saveInlineBannerCallback(bannerId: String) {
        // Only the type and banner id are written; call_back_native_id is not touched here.
        putStringPref(mContext.getAppPreferences(), "call_back_ad_type", "inline_banner")
        putStringPref(mContext.getAppPreferences(), "call_back_banner_id", bannerId)
    }
}
