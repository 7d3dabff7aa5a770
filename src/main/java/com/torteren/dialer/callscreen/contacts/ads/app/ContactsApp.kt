/*
 * Loads and shows Google app-open ads for the whole process, using activity and process lifecycle
 * callbacks to track the current activity and to show a cached ad when the app returns to the
 * foreground. loadAppOpenAd builds the single AppOpenAdManager and starts loading, and loading
 * falls back through the remote-config list of ad unit ids after each failure. The loaded ad, the
 * loading flag and the load time live in the shared companion adState, which the load callback
 * writes and the manager reads. onActivityPaused sets AdConfig.defaultEnabled, and the next
 * ON_START uses it up together with AdConfig.loaded.
 */
package com.torteren.dialer.callscreen.contacts.ads.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads2.AdConfig
import app.ads2.AdUnitIds
import app.ads2.AppOpenAdData
import app.calls.helpers.isOpenActionEnabled
import app.calls.helpers.log
import app.contacts.tasks.OpenAdCallbacks
import app.events.EventBusIndex
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Date

class ContactsApp : Application(), Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    /**
     * Stays null until loadAppOpenAd creates it, so the show calls in onStateChanged do nothing
     * before then.
     */
    var adManager: AppOpenAdManager? = null
    /**
     * Set when an activity starts or resumes and cleared when any activity is destroyed; every
     * show path skips showing while it is null.
     */
    var currentActivity: Activity? = null
    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // EventBus throws if a default bus already exists, so this must run before anything asks
        // for the default bus.
        EventBus.builder().addIndex(EventBusIndex()).installDefaultEventBus()
        Firebase.analytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.AD_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to FirebaseAnalytics.ConsentStatus.GRANTED,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to FirebaseAnalytics.ConsentStatus.GRANTED,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to FirebaseAnalytics.ConsentStatus.GRANTED
            )
        )
    }

    /**
     * Skips showing on three screens, matched by simple class name, and while AdConfig.ready is
     * set. Otherwise it clears whichever flag it uses before scheduling, so one flag allows only
     * one show.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            if (currentActivity?.javaClass?.simpleName == "SplashActivity") return
            if (currentActivity?.javaClass?.simpleName == "CallScreenActivity") return
            if (currentActivity?.javaClass?.simpleName == "CallBackActivity") return
            if (AdConfig.ready) return
            if (AdConfig.loaded) {
                AdConfig.loaded = false
                source.lifecycleScope.launch {
                    // currentActivity is read after the 750 ms wait, not at launch, so the ad goes
                    // to whichever activity started or resumed during that time.
                    delay(750)
                    currentActivity?.let { adManager?.showAdIfAvailable(it) }
                }
            } else if (AdConfig.defaultEnabled) {
                AdConfig.defaultEnabled = false
                source.lifecycleScope.launch {
                    delay(750)
                    currentActivity?.let { adManager?.showAdIfAvailable(it) }
                }
            }
        }
    }

    inner class AppOpenAdManager {
        var isShowingAd = false

        /**
         * Read once, when the manager is built; loadAd tries the ids in list order.
         */
        val adIds: List<String> = AdUnitIds.parseUnitIds(
            FirebaseRemoteConfig.getInstance().getString("appOpenIds")
        )

        val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Index into adIds: 0 for a fresh load, plus one on each retry. With ids [a, b], a fails
         * and b is tried, b fails and index 2 finds no id, so loading stops.
         */
        var loadAttempt = 0

        fun isAdAvailable(): Boolean {
            val state = adState
            // 4 * 60 * 60 * 1000 = 14,400,000 ms, which is four hours. An older ad is kept but
            // counts as unavailable, so loadAd may replace it.
            return state.appOpenAd != null && Date().time - state.loadTime < 4 * 60 * 60 * 1000
        }

        fun loadAd(context: Context, isRetry: Boolean) {
            val state = adState
            // Ensures only one load runs at a time; it also skips loading while a fresh ad is
            // cached.
            if (state.isLoadingAd || isAdAvailable()) return
            state.isLoadingAd = true
            val request = AdRequest.Builder().build()
            loadAttempt = if (isRetry) loadAttempt + 1 else 0
            // Once the retries pass the end of the id list, the id is empty and loading stops here
            // with isLoadingAd cleared, so a later loadAd call can start again.
            val adId = adIds.getOrNull(loadAttempt) ?: ""
            if (adId.isEmpty()) { state.isLoadingAd = false; return }

            // The callback keeps the manager and context, so that on a failure it can call loadAd
            // again with the next id.
            AppOpenAd.load(context, adId, request, AppOpenLoadCallback(this@ContactsApp, this, context))
        }

        fun showAdIfAvailable(activity: Activity) {
            val app = this@ContactsApp
            // This holds no data of its own; the instance is handed to the full-screen callback.
            val b1 = AdShowState()
            if (!AdConfig.FeatureFlags.isAdsAllowed(app)) {
                return
            }
            if (isShowingAd) {
                this.log("AppOpenAdManager : The app open ad is already showing.")
                return
            }
            if (!isAdAvailable()) {
                this.log("AppOpenAdManager : The app open ad is not ready yet.")
                // On a miss, a fresh load starting from the first id is made only when remote
                // config allows it; this call still shows nothing.
                if (FirebaseRemoteConfig.getInstance().getBoolean("appOpenInBg")) loadAd(activity, false)
                return
            }

            this.log("AppOpenAdManager : Will show ad.")
            val state = adState
            // The callback is attached before show, so that it receives the events of this
            // showing.
            state.appOpenAd?.setFullScreenContentCallback(AppOpenAdCallback(this, b1, activity, app))
            // The remote config key is stored encoded
            if (FirebaseRemoteConfig.getInstance().getBoolean(AdConfig.FeatureFlags.decrypt("IvVAFBnLTmDcsKIJOChiL3SQfGju1jLQUNNI6w==:MVE3Mkt1cjBEYkJjNERqVQ==").toString())) {
                state.appOpenAd?.setOnPaidEventListener(OpenAdCallbacks(activity))
            }
            state.appOpenAd?.show(activity)
        }
    }

    class AdShowState

    class AppOpenLoadCallback(
        private val app: ContactsApp, private val manager: AppOpenAdManager, private val context: Context
    ) : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(ad: AppOpenAd) {
            this.log("AppOpenAdManager:onAdLoaded")
            val state = adState
            // The ad is stored in the shared companion state, not in the manager, so isAdAvailable
            // and the show path see it.
            state.appOpenAd = ad
            state.isLoadingAd = false
            state.loadTime = Date().time
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            this.log("AppOpenAdManager:onAdFailedToLoad:${loadAdError.message}")
            val state = adState
            state.appOpenAd = null
            state.isLoadingAd = false
            // This retries with the next id; loadAd ends the chain once the ids run out.
            manager.loadAd(context, true)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {
        // On pause, this decides whether the next foreground start may show an ad. MainActivity is
        // judged by its current fragment tag, and every other activity by its simple class name.
        AdConfig.defaultEnabled = if (activity is MainActivity) {
            isOpenActionEnabled(MainActivity.currentFragmentTag)
        } else {
            isOpenActionEnabled(activity.javaClass.simpleName)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        // Recomputed on every start, so starting any other activity sets it back to false.
        callScreenVisible = activity.javaClass.simpleName.equals("CallScreenActivity", ignoreCase = true)
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    companion object {
        @JvmField
        val adState = AppOpenAdData()
        var callScreenVisible = false
        fun loadAppOpenAd(app: ContactsApp) {
            // Clearing this means no ad can show until an activity starts or resumes again.
            app.currentActivity = null
            app.log("---ADS---:AppOpen:loadGoogleAd")
            val shouldLoadAppOpenAd = AdConfig.FeatureFlags.isAdsAllowed(app) &&
                    FirebaseRemoteConfig.getInstance().getBoolean("appOpenEnabled")
            // The manager is created only once. Later calls made while it exists start no new
            // load.
            if (shouldLoadAppOpenAd && app.adManager == null) {
                app.adManager = app.AppOpenAdManager().apply {
                    loadAd(app, false)
                }
            }
        }
    }
}
