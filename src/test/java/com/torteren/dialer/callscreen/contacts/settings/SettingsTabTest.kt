/*
 * Checks the settings tab of MainActivity. openSettings() starts the activity, taps the settings
 * item, drains the looper and clears earlier started activities, so each test sees only what its
 * own clicks start. clickAndGetStarted() clicks a row and returns the next started intent, failing
 * if there is none. The tests cover rows that open app screens, system settings, the store page
 * and a share chooser, the toast shown when no system handler exists, two switches saved to
 * preferences, and the theme sheet. They also cover the after-call switch, which is turned off by
 * watching a rewarded ad the test supplies itself.
 */
package com.torteren.dialer.callscreen.contacts.settings

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import app.calls.helpers.getAppPreferences
import app.contacts.ui2.SettingsFragment
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.torteren.dialer.callscreen.contacts.ads.adsServed
import com.torteren.dialer.callscreen.contacts.ads.onlineAfterAFetch
import com.torteren.dialer.callscreen.contacts.ads.remoteDefaults
import com.torteren.dialer.callscreen.contacts.aftercall.phoneStates
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The settings tab of the main screen: its rows, its switches (the after-call one through a reward) and the theme sheet. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsTabTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Package name that the expected class names and store links are built from.
     */
    private val pkg = "com.torteren.dialer.callscreen.contacts"

    /** Starts the main screen and opens the settings tab from the bottom navigation. */
    private fun openSettings(): SettingsFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.findViewById<View>(R.id.nav_settings)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Drops activities started during launch, so later reads see only row clicks.
        shadowOf(app).clearNextStartedActivities()
        return main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SettingsFragment
    }

    private fun clickAndGetStarted(row: View): Intent {
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The !! makes a click that starts nothing fail here.
        return shadowOf(app).nextStartedActivity!!
    }

    @Test
    fun eachRowStartsItsScreenOrSystemIntent() {
        val systemActions = listOf(
            "android.settings.SOUND_SETTINGS", "android.telecom.action.SHOW_CALL_SETTINGS",
            "android.telephony.action.CONFIGURE_VOICEMAIL", "android.telecom.action.SHOW_CALL_ACCESSIBILITY_SETTINGS",
        )
        for (action in systemActions) {
            // A resolver is registered for each action so these intents resolve; the next test has
            // none and takes the toast path.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action), ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" }
            })
        }
        val b = openSettings().binding
        val screens = listOf(
            b.menuRow to "LanguageActivity", b.confirmActionRow to "CallBackgroundActivity",
            b.callAnswerRow to "CallButtonActivity", b.contactOptionRow to "SpeedDialActivity",
            b.callScreenRow to "QuickResponseActivity", b.contactRow to "BlockedNumberActivity",
            b.callbackActionRow to "FlashOnCallActivity", b.navigationRow to "PrivacyPolicyActivity",
        )
        // Each row must start the app's own activity with this simple name under the activities
        // package.
        for ((row, screen) in screens) {
            assertEquals("$pkg.activities.$screen", clickAndGetStarted(row).component!!.className)
        }
        // Opened from here, the language row's intent carries settings=true.
        assertTrue(clickAndGetStarted(b.menuRow).getBooleanExtra("settings", false))
        val system = listOf(b.optionRow, b.extraActionRow, b.voicemailRow, b.actionRow)
        // The four system rows map in order to the four registered actions.
        assertEquals(systemActions, system.map { clickAndGetStarted(it).action })

        val rate = clickAndGetStarted(b.miscRow)
        // The rate row opens the market details page for the app's package.
        assertEquals("market://details?id=$pkg", rate.dataString)
        val share = clickAndGetStarted(b.shareAppRow)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps an ACTION_SEND whose text holds the store link.
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=$pkg"))
    }

    @Test
    fun systemRowsWithoutAHandlerShowAToastInstead() {
        val b = openSettings().binding
        for (row in listOf(b.optionRow, b.extraActionRow, b.voicemailRow, b.actionRow)) {
            // Reset for each row, so the assertion reads the toast from this click only.
            ShadowToast.reset()
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(shadowOf(app).nextStartedActivity)
            assertEquals(app.getString(R.string.no_intent_available), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun switchesPersistTheirKeys() {
        val b = openSettings().binding
        // Defaults: keypad tone on, fullscreen off.
        assertTrue(b.keypadToneSwitch.isChecked)
        assertFalse(b.fullscreenSwitch.isChecked)
        b.keypadToneSwitch.performClick()
        b.fullscreenSwitch.performClick()
        // The getBoolean defaults are the opposite of the expected values, so these pass only if
        // the keys were written.
        assertFalse(app.getAppPreferences().getBoolean("enable_keypad_tone", true))
        assertTrue(app.getAppPreferences().getBoolean("fullscreen_calls", false))
        // Once switched on, fullscreenText shows R.string.n0065.
        assertEquals(app.getString(R.string.n0065), b.fullscreenText.text.toString())

        // a new start reads them back
        val again = openSettings().binding
        assertFalse(again.keypadToneSwitch.isChecked)
        assertTrue(again.fullscreenSwitch.isChecked)
    }

    @Test
    fun themeSheetAppliesAndPersistsDarkAndLight() {
        val settings = openSettings()
        val uiModeManager = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // Dark first, then light, so the second pass also checks that a saved value is
        // overwritten.
        for ((button, mode) in listOf(R.id.btn_dark to UiModeManager.MODE_NIGHT_YES, R.id.btn_light to UiModeManager.MODE_NIGHT_NO)) {
            settings.binding.settingsRow.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            assertTrue(sheet.isShowing)
            sheet.findViewById<View>(button)!!.performClick()
            sheet.findViewById<View>(R.id.btn_apply)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(sheet.isShowing)
            // The mode is saved under app_theme and applied as the application night mode; the -1
            // default makes a missing key fail.
            assertEquals(mode, app.getAppPreferences().getInt("app_theme", -1))
            assertEquals(mode, shadowOf(uiModeManager).applicationNightMode)
        }
    }
    @Test
    fun turningTheAfterCallSwitchOffForARewardKeepsTheAfterCallScreenShutForItsHours() {
        onlineAfterAFetch(app)
        // The reward setting gives a reward of 1 and an hour value of 2, matching the two-hour
        // window checked at the end.
        remoteDefaults(*adsServed, "rewardIds" to """["reward-unit"]""", "rCallBackActivity" to """{"enabled":true,"reward":1,"hour":2}""")
        // Runs a ringing then idle phone state; the test reads the result as the started intent,
        // null when no after-call screen opens.
        fun afterCall() = phoneStates(TelephonyManager.EXTRA_STATE_RINGING to 0, TelephonyManager.EXTRA_STATE_IDLE to 0)
        assertEquals(CallBackActivity::class.java.name, afterCall()!!.component!!.className) // no reward yet

        val b = openSettings().binding
        assertEquals(View.VISIBLE, b.callbackRow.visibility)
        assertTrue(b.callbackSwitch.isChecked)
        // the test's own rewarded ad: shown, it grants the reward and is closed
        RewardedAd.nextLoadedAdForTest = object : RewardedAd() {
            // Kept so show() can report the dismissal to the callback the app set.
            lateinit var content: FullScreenContentCallback
            override fun getAdUnitId() = "reward-unit"
            override fun getResponseInfo(): ResponseInfo? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { content = callback }
            override fun setOnPaidEventListener(listener: OnPaidEventListener) {}
            // Grants the reward first and then dismisses, in the order of an ad watched to the
            // end.
            override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
                listener.onUserEarnedReward(object : RewardItem { override fun getAmount() = 1; override fun getType() = "" })
                content.onAdDismissedFullScreenContent()
            }
        }
        b.callbackSwitch.performClick()
        // R.id.wch_rew is the dialog button that shows the ad.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wch_rew)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(b.callbackSwitch.isChecked)
        // Earning the reward stores its time, and while that stamp is recent no after-call screen
        // opens.
        assertTrue(app.getAppPreferences().getLong("callback_reward_last_timestamp", 0) > 0)
        assertNull(afterCall())

        // once the two hours have passed, the after-call screen opens again
        app.getAppPreferences().edit().putLong("callback_reward_last_timestamp", System.currentTimeMillis() - 2 * 3_600_000L - 1000).commit()
        assertEquals(CallBackActivity::class.java.name, afterCall()!!.component!!.className)
    }
}
