package com.torteren.dialer.callscreen.contacts.ads

import android.os.Looper
import app.calls.helpers.getAppPreferences
import app.contacts.tasks.CallButtonUnlocker
import app.dialog.RewardAdManager
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity
import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * Issue 16 with the Remote Config stand-in, which gives "" for `wallpaper` and `callButtons`: both style
 * screens close at once with their message and save nothing; a locked style is not unlocked without a reward.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CallStyleScreensTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun withoutRemoteConfigBothScreensCloseAndSaveNothing() {
        val background = Robolectric.buildActivity(CallBackgroundActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(background.isFinishing)
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())

        val buttons = Robolectric.buildActivity(CallButtonActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(buttons.isFinishing)
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        val prefs = app.getAppPreferences()
        for (key in listOf("wallpaper_position", "blur", "call_button_position", "swap_buttons")) assertFalse(key, prefs.contains(key))
    }

    @Test
    fun lockedStyleStaysLockedWhenNoRewardLoads() {
        val activity = Robolectric.buildActivity(CallButtonActivity::class.java).setup().get()
        val before = activity.selectedPosition
        // the reward dialog's "watch" step: no rewarded ad loads, so the unlocker gets onError, not onFinished
        RewardAdManager(activity).loadRewardAd("CallButtonActivity", CallButtonUnlocker(activity, 5), false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(app.getAppPreferences().contains("unlocked_call_buttons"))
        assertEquals(before, activity.selectedPosition)
    }
}
