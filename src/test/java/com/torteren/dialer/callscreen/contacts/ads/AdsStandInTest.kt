/*
 * Robolectric tests that drive each ad placement while no ad ever loads, and assert where the
 * screens and the preload holders end up. Each test starts from the process state AppTest clears.
 * The ad-enabled tests call onlineAfterAFetch and remoteDefaults first, so the placements read
 * their switches and unit ids from Remote Config defaults. idle advances the main looper clock, so
 * delayed callbacks posted by the screens run inside the test.
 */
package com.torteren.dialer.callscreen.contacts.ads

import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import app.ads4.NativeAdHolder
import app.ads4.NativeAdPreloader
import app.ads4.SmallNativePreloader
import app.calls.helpers.getAppPreferences
import com.google.android.gms.ads.nativead.NativeAdView
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.LanguageActivity
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity
import com.torteren.dialer.callscreen.contacts.incall.waitFor
import com.torteren.dialer.callscreen.contacts.worker.CallEndedAdsWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Each ad placement runs through the SDK stand-in to the outcome its code gives when nothing loads. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdsStandInTest : AppTest() {
    /**
     * A getter, not a stored value, because the application is created lazily and each test gets a
     * new one.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ContactsApp

    @Test
    fun appOpenOnReturnToForegroundShowsNothing() {
        val events = mutableListOf<Lifecycle.Event>()
        val controller = Robolectric.buildActivity(SpeedDialActivity::class.java).setup()
        ContactsApp.loadAppOpenAd(app) // what the launcher does: no manager without ads allowed
        assertNull(app.adManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, e -> events += e })
        // Drops the activities started during setup, so the last check sees only what the return
        // to the foreground starts.
        shadowOf(app).clearNextStartedActivities()

        controller.pause().stop()
        // ProcessLifecycleOwner sends ON_STOP only after a short delay once the last activity
        // stops, so the clock is moved well past it before the restart.
        idle(2000)
        controller.start().resume()
        idle(2000)
        // ContactsApp saw the foreground event (it tracks the activity again), and no ad screen opened over it
        assertTrue(events.containsAll(listOf(Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_START)))
        // currentActivity pointing at the resumed screen shows that the app handled the foreground
        // event.
        assertEquals(controller.get(), app.currentActivity)
        assertNull(app.adManager)
        assertNull(ContactsApp.adState.appOpenAd)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun bannerSlotEndsHiddenAndEmpty() {
        val activity = Robolectric.buildActivity(SpeedDialActivity::class.java).setup().get()
        // Lets the banner load attempt finish before the slot is inspected.
        idle(1000)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.speed_dial_shimmer)!!.visibility)
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.speed_dial_ad_parent)!!.childCount)
    }

    @Test
    fun backThroughTheInterstitialStillFinishesTheScreen() {
        val activity = Robolectric.buildActivity(SpeedDialActivity::class.java).setup().get()
        // Back goes through the dispatcher, so the screen's registered back callback, and with it
        // the interstitial path, is what runs.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(100)
        // isFinishing is true only if the screen finished even though no interstitial was shown.
        assertTrue(activity.isFinishing)
    }

    /** From the launcher to the language screen, with ads allowed and [config] as Remote Config defaults. */
    private fun languageScreenFromSplash(vararg config: Pair<String, Any>): LanguageActivity {
        onlineAfterAFetch(app)
        remoteDefaults(*adsServed, *config)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        // Ten seconds covers the splash screen's wait before it starts the next screen.
        idle(10_000)
        // The non-null assertion fails the test if the splash screen started nothing.
        val next = shadowOf(app).nextStartedActivity!!
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        // the first pass sets the app language and loads no ad; Android then recreates the screen
        return Robolectric.buildActivity(LanguageActivity::class.java, next).setup().recreate().get()
            .also { idle(1000) }
    }

    @Test
    fun nativeAdPreloadedAtSplashAndShownOnTheLanguageScreenLeavesAnEmptyFrame() {
        // nLanguageActivity turns the placement on and names its layout; nativeIds gives two unit
        // ids for the preloader to try.
        val screen = languageScreenFromSplash("nLanguageActivity" to """{"enabled":true,"layout":"cta_b_f"}""",
            "showNativeAds" to true, "nativeIds" to """["native-1","native-2"]""")
        // the splash preload tried both ids and holds no ad
        assertEquals(2, NativeAdPreloader.adIndex)
        // adIndex 2 is one past the last of the two ids, so both were tried without a fill;
        // isLoading false shows that it has stopped trying.
        assertFalse(NativeAdPreloader.isLoading)
        assertNull(NativeAdPreloader.nativeAd)
        // NativeAdHolder2 put up its ad frame; no ad view filled it, and without hideViewOnAdFail the shimmer stays
        assertEquals(1, screen.binding.adParent.childCount)
        // The single child is the frame itself, not a NativeAdView, so no ad was bound into it.
        assertFalse(screen.binding.adParent.getChildAt(0) is NativeAdView)
        assertEquals(View.VISIBLE, screen.binding.shimmerContainer.visibility)
    }

    @Test
    fun smallNativeAdOnTheLanguageScreenIsHiddenWhenNothingLoads() {
        // The same route as the large native test, but hideViewOnAdFail is true, which changes the
        // end state of the frame.
        val screen = languageScreenFromSplash("snLanguageActivity" to """{"enabled":true,"layout":"cta_b_s"}""",
            "showSmallNativeAds" to true, "smallNativeIds" to """["small-1","small-2"]""", "hideViewOnAdFail" to true)
        // Both small ids were tried, leaving adIndex one past the end.
        assertEquals(2, SmallNativePreloader.adIndex)
        assertFalse(SmallNativePreloader.isLoading)
        assertNull(SmallNativePreloader.nativeAd)
        // AdMobSmallNativeAd walked the same ids; with hideViewOnAdFail the frame is removed and the shimmer hidden
        assertEquals(0, screen.binding.adParent.childCount)
        assertEquals(View.GONE, screen.binding.shimmerContainer.visibility)
    }

    @Test
    fun afterCallNativeAdPreloadedByTheWorkerIsHiddenWhenNothingLoads() {
        onlineAfterAFetch(app)
        remoteDefaults(*adsServed, "hideViewOnAdFail" to true, "callBackAds" to """{"isNative":true,"isSmallNative":false,
            "isInlineBanner":false,"smallNative":0,"native":100,"inlineBanner":0,"nativeId":"after-call-1","bannerId":""}""")
        shadowOf(app).clearNextStartedActivities()
        // Ringing, off-hook, then idle is the state sequence of a call that was answered and
        // ended; each broadcast is idled so the app reacts before the next state arrives.
        for (state in listOf(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE)) {
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
            idle(100)
        }
        // The intent started at the end of the call is kept, and builds CallBackActivity once the
        // worker has run.
        val next = shadowOf(app).nextStartedActivity!!
        // the ringing enqueued CallEndedAdsWorker; Robolectric's schedulers don't run it, so run that request
        val wm = WorkManagerImpl.getInstance(app)
        // first() takes the request enqueued under the worker's class-name tag, and throws if none
        // was enqueued.
        val work = wm.getWorkInfosByTag(CallEndedAdsWorker::class.java.name).get().first()
        // The worker is built by hand from the enqueued id and tags, with run attempt and
        // generation 0; the progress and foreground updaters return futures that are never set.
        CallEndedAdsWorker(app, WorkerParameters(work.id, Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })).doWork()
        // CallEndedAdsWorker chose the native ad and preloaded it into NativeAdHolder; the load failed
        assertTrue(waitFor { app.getAppPreferences().getString("call_back_native_id", "") == "after-call-1" })
        // The stored type is native because the config gives native a share of 100 and the other
        // two 0.
        assertEquals("native", app.getAppPreferences().getString("call_back_ad_type", ""))
        assertFalse(NativeAdHolder.isLoading)
        assertNull(NativeAdHolder.nativeAd)
        // Built from the after-call intent kept above, after the preload has already failed.
        val screen = Robolectric.buildActivity(CallBackActivity::class.java, next).setup().get()
        idle(1000)
        assertEquals(0, screen.binding.adFrame.childCount)
        // With hideViewOnAdFail the whole ad card is gone, not only its frame emptied.
        assertEquals(View.GONE, screen.binding.adCard.visibility)
    }

    @Test
    fun screenViewEventReachesTheLog() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping the settings tab shows the settings fragment, whose screen_view event is then
        // looked for.
        main.binding.bottomNavigation.findViewById<View>(R.id.nav_settings)!!.performClick()
        idle(100)
        // ShadowLog keeps the log lines written under the FirebaseAnalytics tag, so the event is
        // found by its text.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "logEvent screen_view" in it.msg && "SettingsFragment" in it.msg })
    }

    /**
     * Moves the main looper clock forward by ms and runs every task that falls due by then,
     * delayed posts included.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
