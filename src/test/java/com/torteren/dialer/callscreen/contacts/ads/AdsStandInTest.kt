package com.torteren.dialer.callscreen.contacts.ads

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** Issue 3: each ad placement runs through the SDK stand-in to the outcome its code gives when nothing loads. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AdsStandInTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication() as ContactsApp

    @Test
    fun appOpenOnReturnToForegroundShowsNothing() {
        val events = mutableListOf<Lifecycle.Event>()
        val controller = Robolectric.buildActivity(SpeedDialActivity::class.java).setup()
        ContactsApp.loadAppOpenAd(app) // what the launcher does: no manager without ads allowed
        assertNull(app.adManager)
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, e -> events += e })
        shadowOf(app).clearNextStartedActivities()

        controller.pause().stop()
        idle(2000)
        controller.start().resume()
        idle(2000)
        // ContactsApp saw the foreground event (it tracks the activity again), and no ad screen opened over it
        assertTrue(events.containsAll(listOf(Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_START)))
        assertEquals(controller.get(), app.currentActivity)
        assertNull(app.adManager)
        assertNull(ContactsApp.adState.appOpenAd)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun bannerSlotEndsHiddenAndEmpty() {
        val activity = Robolectric.buildActivity(SpeedDialActivity::class.java).setup().get()
        idle(1000)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.speed_dial_shimmer)!!.visibility)
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.speed_dial_ad_parent)!!.childCount)
    }

    @Test
    fun backThroughTheInterstitialStillFinishesTheScreen() {
        val activity = Robolectric.buildActivity(SpeedDialActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        idle(100)
        assertTrue(activity.isFinishing)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
