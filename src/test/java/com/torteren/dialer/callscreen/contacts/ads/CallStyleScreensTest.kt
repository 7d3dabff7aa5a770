/*
 * Robolectric tests of the call-background and answer-button screens: a test picks an item, saves
 * it with the screen's primary button, then builds the in-call screen to check that it shows the
 * saved choice. Remote Config defaults supply the item lists; without them both screens close at
 * once. inCallScreen needs an active call and a locked keyguard and sets both up first. Wallpaper
 * items are found by their position id: -1 the gallery picture, -3 no wallpaper, and non-negative
 * ids the remote ones.
 */
package com.torteren.dialer.callscreen.contacts.ads

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getWallpaperPath
import app.ui.callscreen.CallBackgroundAdapter
import app.ui.callscreen.CallButtonAdapter
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity
import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity
import com.torteren.dialer.callscreen.contacts.incall.FakeTelecom
import com.torteren.dialer.callscreen.contacts.incall.waitFor
import databinding.ItemCallBackgroundBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.io.File

/**
 * The call-background and answer-button screens (opened from the settings rows) save the choice that
 * the in-call screen then shows. Remote `wallpaper` / `callButtons` come from the test's Remote Config defaults.
 */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CallStyleScreensTest : AppTest() {
    /**
     * A getter, because the application is created lazily and each test gets a new one.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getAppPreferences()
    /**
     * Minimal wallpaper config, with no remote url, zero remote items and nothing locked, which is
     * enough for the screen to open with its gallery and none items.
     */
    private val wallpapers = "wallpaper" to """{"url":"","totalSize":0,"defaultLocked":""}"""

    /** The in-call screen of a ringing call. */
    private fun inCallScreen(): CallScreenActivity {
        // A call is added only when none is active, so a second in-call screen in the same test
        // reuses the first call.
        if (calls.CallManager.activeCall == null) FakeTelecom().addCall("5551234")
        // The keyguard is reported locked before the screen is built, as for a call that arrives
        // on a locked phone.
        shadowOf(app.getSystemService(KeyguardManager::class.java)!!).setKeyguardLocked(true)
        return Robolectric.buildActivity(CallScreenActivity::class.java, CallScreenActivity.IntentLauncher.createIntent(app)).setup().get()
    }

    private fun backgroundItem(screen: CallBackgroundActivity, position: Int): ItemCallBackgroundBinding {
        // indexOfFirst returns -1 when no item has that id, and the scroll and lookup below then
        // fail.
        val index = screen.wallpaperItems.indexOfFirst { it.position == position }
        // RecyclerView binds holders only for rows in view, so the row is scrolled in and the
        // looper idled before its holder is looked up.
        screen.binding.wallpaperList.scrollToPosition(index)
        shadowOf(Looper.getMainLooper()).idle()
        return (screen.binding.wallpaperList.findViewHolderForAdapterPosition(index) as CallBackgroundAdapter.CallBackgroundViewHolder).binding
    }

    private fun openBackgrounds() = Robolectric.buildActivity(CallBackgroundActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun withoutRemoteConfigBothScreensCloseAndSaveNothing() {
        // Without Remote Config defaults each screen finishes at once, and the two screens show
        // different toasts, checked one after the other.
        val background = Robolectric.buildActivity(CallBackgroundActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(background.isFinishing)
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())

        val buttons = Robolectric.buildActivity(CallButtonActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(buttons.isFinishing)
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        // The key is the assertion message, so a failure names the preference that was written.
        for (key in listOf("wallpaper_position", "blur", "call_button_position", "swap_buttons")) assertFalse(key, prefs.contains(key))
    }

    @Test
    fun galleryPictureOrNoneIsSavedAndTheCallScreenShowsIt() {
        remoteDefaults(wallpapers)
        // An 8x8 PNG in the cache dir serves as the picked picture; the picker result points at it
        // with a file Uri.
        val picture = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val screen = openBackgrounds()
        backgroundItem(screen, -1).actionButton.performClick() // "Pick" on the gallery item: the photo picker
        // The picker is launched for a result, so its request is read from the activity's
        // started-for-result queue.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.action)
        // Delivers the result as if the user chose the file, which runs the activity's pickMedia
        // callback.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val saved = File(app.getWallpaperPath(true))
        // Both conditions must hold: the saved file has data, and the loading dialog has closed
        // after the picture was decoded into the preview.
        assertTrue(waitFor { saved.length() > 0 && screen.loadingDialog?.isShowing == false })
        screen.binding.primaryButton.performClick()
        assertTrue(screen.isFinishing)
        // The default 0 matches neither -1 nor -3, so a missing key fails these checks.
        assertEquals(-1, prefs.getInt("wallpaper_position", 0))
        // The default true means that reading false proves blur was saved as false.
        assertFalse(prefs.getBoolean("blur", true))
        assertNotNull(inCallScreen().binding.wallpaperImage.drawable)

        val again = openBackgrounds()
        // clickArea selects the row, while actionButton on the gallery row opens the picker.
        backgroundItem(again, -3).clickArea.performClick() // "None"
        again.binding.primaryButton.performClick()
        assertEquals(-3, prefs.getInt("wallpaper_position", 0))
        assertNull(inCallScreen().binding.wallpaperImage.drawable)
    }

    @Test
    fun unlockedStyleIsSavedAndTheCallScreenLaysOutItsButtons() {
        // defaultLocked 5 locks the style at position 5, so position 2 is free to pick.
        remoteDefaults("callButtons" to """{"defaultLocked":"5"}""")
        val screen = Robolectric.buildActivity(CallButtonActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (screen.binding.listCallButton.findViewHolderForAdapterPosition(2) as CallButtonAdapter.CallButtonViewHolder)
            .binding.clickArea.performClick()
        // One tap turns the switch on, so swap_buttons is saved as true.
        screen.binding.switchSwap.performClick()
        screen.binding.moveToCall.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(2, prefs.getInt("call_button_position", 0))
        assertTrue(prefs.getBoolean("swap_buttons", false))

        val call = inCallScreen().binding
        // A button style shows the two-button answer group instead of the slide control.
        assertEquals(View.VISIBLE, call.buttonAnswerGroup.visibility)
        assertEquals(View.GONE, call.slideAnswerGroup.visibility)
        assertEquals(app.getString(R.string.Accept), call.leftCallButtonText.text.toString()) // swapped
    }

    @Test
    fun lockedStyleAndWallpaperStayLockedWhenTheRewardedAdDoesNotLoad() {
        onlineAfterAFetch(app)
        remoteDefaults(*adsServed, "callButtons" to """{"defaultLocked":"5"}""", "rewardIds" to """["reward-unit"]""",
            "rCallButtonActivity" to """{"enabled":true,"reward":1}""", "rCallBackgroundActivity" to """{"enabled":true,"reward":1}""",
            "wallpaper" to """{"url":"","totalSize":1,"defaultLocked":"1"}""")
        val screen = Robolectric.buildActivity(CallButtonActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The selection before the tap, to show that the locked row never takes it.
        val before = screen.selectedPosition
        screen.binding.listCallButton.scrollToPosition(5)
        shadowOf(Looper.getMainLooper()).idle()
        (screen.binding.listCallButton.findViewHolderForAdapterPosition(5) as CallButtonAdapter.CallButtonViewHolder)
            .binding.clickArea.performClick()
        // the reward prompt of the locked style: "watch" loads the rewarded ad, which the stand-in never fills
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wch_rew)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.contains("unlocked_call_buttons"))
        assertEquals(before, screen.selectedPosition)
        // Position 5 stays in the adapter's filteredList, with nothing saved as unlocked.
        assertTrue(5 in screen.callButtonAdapter!!.filteredList)
        assertFalse(screen.isFinishing)

        val background = openBackgrounds()
        // Remote item 1 exists because totalSize is 1, and it is locked because defaultLocked
        // lists 1.
        backgroundItem(background, 1).clickArea.performClick() // the locked remote wallpaper
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.wch_rew)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.contains("unlocked_wallpapers"))
        assertTrue(background.wallpaperItems.single { it.position == 1 }.isLocked)
        // -3, no wallpaper, is still the selection, so the locked item was never selected.
        assertEquals(-3, background.selectedPosition)
    }
}
