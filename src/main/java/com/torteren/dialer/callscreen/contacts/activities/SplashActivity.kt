package com.torteren.dialer.callscreen.contacts.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads4.NativeAdPreloader
import app.ads4.SmallNativePreloader
import app.calls.helpers.getAppPreferences
import app.calls.helpers.isDefaultDialer
import app.calls.helpers.loadRemoteData
import app.contacts.tasks.ActionDispatcher
import app.contacts.tasks.ExecutionRunnable
import app.contacts.tasks.OpenAdCallbacks
import app.contacts.tasks.splashNextJob
import app.splash.SplashAdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The launcher: fetches the remote config, lets splashNextJob decide on the splash app-open ad,
 * and then routes to the language screen (until a language was chosen), the default-dialer screen
 * (when remote "setDefaultScreen" asks and this app is not the default dialer) or the main screen.
 */
class SplashActivity : AppCompatActivity() {

    /**
     * A fixed zero; nothing in this class reads it.
     */
    companion object {
        const val INIT_MARKER = 0
        const val defaultIndex = 0
    }

    private lateinit var adViewModel: SplashAdLoader

    /** Started while the splash app-open ad loads; SplashAdLoadCallback cancels it on load. */
    @JvmField
    var appOpenTimeoutJob: Job? = null

    var adsLoaded = false

    /** The native ad type handed to the language screen: "n", "sn" or "none". */
    private var adType = "none"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // ViewModelProvider keeps the same SplashAdLoader across configuration changes of this
        // activity.
        adViewModel = ViewModelProvider(this)[SplashAdLoader::class.java]
        MobileAds.initialize(this)
        // lifecycleScope cancels splashNextJob when the activity is destroyed, so no ad decision
        // outlives the splash.
        lifecycleScope.launch { splashNextJob(this@SplashActivity) }
        loadRemoteData(ExecutionRunnable(this))
    }

    fun getAdViewModel(): SplashAdLoader = adViewModel

    /**
     * Before the language screen (the first screen until a language is chosen), preloads the
     * native ad that its remote config asks for, and notes its type for openActivity.
     */
    fun checkLanguageAndRoute() {
        // Once a language was chosen the language screen is skipped, so nothing is preloaded and
        // adType stays "none".
        if (getAppPreferences().getBoolean("language_shown", false)) return
        // The full native ad wins over the small one; with neither enabled adType stays "none".
        if (AdConfig.FeatureFlags.isNativeScreenEnabled(this, "LanguageActivity")) {
            adType = "n"
            NativeAdPreloader.INSTANCE.preloadFromSplash(this)
        } else if (AdConfig.FeatureFlags.isSplashScreenEnabled(this, "LanguageActivity")) {
            adType = "sn"
            SmallNativePreloader.INSTANCE.preloadFromSplash(this)
        }
    }

    /** Opens the next screen once; later calls (timeout, ad result, fetch failure) do nothing. */
    fun openActivity(isPermissionsRequired: Boolean) {
        // finish() below makes isFinishing true, so only the first caller opens a screen.
        if (isFinishing) return
        val intent = when {
            // Order matters: the language screen comes before the default-dialer screen, which
            // comes before the main screen.
            !getAppPreferences().getBoolean("language_shown", false) ->
                Intent(this, LanguageActivity::class.java)
                    .putExtra("from_splash", true)
                    .putExtra("ad_type", adType)

            FirebaseRemoteConfig.getInstance().getBoolean("setDefaultScreen") && !isDefaultDialer() ->
                Intent(this, SetDefaultActivity::class.java)

            else -> Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    /** Goes on without the splash app-open ad once "splashTime" (ms) has passed. */
    suspend fun awaitAppOpenTimeout() {
        // A value of 0 goes on without waiting for the ad.
        delay(FirebaseRemoteConfig.getInstance().getLong("splashTime"))
        openActivity(false)
    }

    /**
     * Loads and shows the splash app-open ad (remote "appOpenIds", tried in order on failure). It is
     * loaded only when ads are allowed and remote "splashAppOpen" was stored as splash_app_open; its
     * result goes to ActionDispatcher(1), which updates the open flags and opens the next screen.
     */
    inner class AppOpenAdController {
        /**
         * The ids are read once, when the controller is created; later config fetches do not
         * change them.
         */
        private val adIds = AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("appOpenIds"))
        private var adIndex = 0
        private var onComplete: () -> Unit = {}

        /** onComplete runs when no ad is loaded (not allowed, or every id failed). */
        fun loadSplash(isRetry: Boolean, onComplete: () -> Unit) {
            this.onComplete = onComplete
            showAppOpenAd(isRetry, ActionDispatcher(1, this@SplashActivity))
        }

        fun showAppOpenAd(isRetry: Boolean, onResult: ActionDispatcher) {
            val activity = this@SplashActivity
            // A retry moves to the next id; a fresh load starts again at the first.
            adIndex = if (isRetry) adIndex + 1 else 0
            // Past the last id the id is empty, which ends the chain through onComplete.
            val adId = adIds.getOrNull(adIndex) ?: ""
            if (!AdConfig.FeatureFlags.isAdsAllowed(activity) ||
                !getAppPreferences().getBoolean("splash_app_open", false) || adId.isEmpty()
            ) {
                onComplete()
                return
            }
            ContactsApp.adState.isLoadingAd = true
            AppOpenAd.load(activity, adId, AdRequest.Builder().build(), SplashAdLoadCallback(adId, activity, this, onResult))
        }

        fun showLoadedAppOpenAd(onResult: ActionDispatcher) {
            val activity = this@SplashActivity
            // With no stored ad nothing is shown, and onResult is not called.
            val ad = ContactsApp.adState.appOpenAd ?: return
            ad.setFullScreenContentCallback(SplashFullScreenCallback(activity, onResult))
            if (AdConfig.FeatureFlags.isAdFeatureOn()) {
                // The paid-event listener is attached only when the ad feature is on.
                ad.setOnPaidEventListener(OpenAdCallbacks(activity))
            }
            ad.show(activity)
        }
    }
}
