/*
 * Drives MainActivity under Robolectric to check the permission and overlay banner, Play's in-app
 * update and the in-app review. Each test builds the activity through start(), which runs setup
 * and then drains the main looper so posted work has run before any assertion. Where timing
 * matters, idle() and idleFor step the looper by hand. Remote switches are set with remoteDefaults
 * before the activity starts, since a start without them shows no banner. Grants, overlay settings
 * and app-op changes go through Robolectric shadows, and fake Play update and review managers are
 * put into the activity's fields before their callbacks are fed.
 */
package com.torteren.dialer.callscreen.contacts.launch

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.calls.helpers.getAppPreferences
import app.contacts.tasks.ContactPhotoHandler
import app.contacts.tasks.MainTaskResultListener
import app.state.SessionFlags
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.GuideActivity
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.torteren.dialer.callscreen.contacts.ads.remoteDefaults
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowSettings
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity
import java.time.Duration

/** The main screen's permission/overlay banner, and its in-app update and review. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class OnboardingTest : AppTest() {
    /**
     * A getter, so each use fetches the current test's application rather than one captured when
     * the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The one permission the banner asks for first; the request is checked against this array by
     * content.
     */
    private val phone = arrayOf(Manifest.permission.READ_PHONE_STATE)

    /**
     * setup() takes the activity through create, start and resume; the idle() afterwards runs what
     * those steps posted, so the banner's state is settled.
     */
    private fun start(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only VISIBLE counts as shown; GONE and INVISIBLE both read as hidden.
     */
    private fun MainActivity.bannerShown() = binding.permissionLayout.visibility == View.VISIBLE

    /**
     * Clicks the bottom-navigation item with this id and drains the looper so the tab switch
     * finishes; the !! fails the test if the id is not in the navigation.
     */
    private fun MainActivity.openTab(id: Int) {
        binding.bottomNavigation.findViewById<View>(id)!!.performClick(); idle()
    }

    @Test
    fun bannerLeadsThroughThePhoneAndOverlayPermissionsAndHidesOnceBothAreGiven() {
        remoteDefaults("overlayPermission" to true)
        val main = start()
        assertTrue(main.bannerShown())
        // Tapping the banner's text must ask for the phone permission with request code 456.
        main.binding.textView.performClick()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(456, asked.requestCode)
        assertArrayEquals(phone, asked.requestedPermissions)

        // Robolectric never answers a permission request, so the grant is set on the application
        // and the result is delivered by hand.
        shadowOf(app).grantPermissions(*phone)
        main.onRequestPermissionsResult(456, phone, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val overlay = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:" + app.packageName, overlay.dataString)
        // Cleared so the next read sees only what the delayed guide start adds.
        shadowOf(app).clearNextStartedActivities()
        // the guide opens over the settings screen, half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // At 400 ms nothing has started; another 100 ms reaches the half-second mark and the guide
        // appears.
        assertNull(shadowOf(app).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(GuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the user allows drawing over apps: the watched app-op restarts the main screen in a new task
        ShadowSettings.setCanDrawOverlays(true)
        // Changing the mode through the AppOpsManager shadow is what fires the watcher; the
        // overlay setting is set first, so anything checked then already reads as allowed.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        assertTrue(main.isFinishing)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // A bit mask test, so other flags set alongside CLEAR_TASK do not matter.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // back from the settings screen, the banner is gone
        shadowOf(main).receiveResult(overlay, Activity.RESULT_CANCELED, null)
        assertFalse(main.bannerShown())
    }

    @Test
    fun bannerShowsOnlyWhenRemoteAsksAndSomethingIsMissingAndClosingHidesItForTheSession() {
        // No remote switch has been set yet in this test, so the banner stays hidden although
        // nothing is granted.
        assertFalse(start().bannerShown()) // "overlayPermission" off
        remoteDefaults("overlayPermission" to true)
        val main = start()
        assertTrue(main.bannerShown())
        // The banner belongs to the contacts tab: the keypad tab hides it and going back shows it
        // again.
        main.openTab(R.id.nav_keypad)
        assertFalse(main.bannerShown())
        main.openTab(R.id.nav_contact)
        assertTrue(main.bannerShown())
        // The close button hides it, and a fresh start in the same process keeps it hidden through
        // SessionFlags.bannerClosed.
        main.binding.imageButton.performClick()
        assertFalse(main.bannerShown())
        assertFalse(start().bannerShown())

        SessionFlags.bannerClosed = false // a new process
        // With both permissions held there is nothing to ask for, so the banner stays hidden even
        // after the flag is cleared.
        shadowOf(app).grantPermissions(*phone)
        ShadowSettings.setCanDrawOverlays(true)
        assertFalse(start().bannerShown())
    }

    @Test
    fun deniedPhonePermissionGoesThroughAppSettingsAndAHeldOneStraightToTheOverlayStep() {
        remoteDefaults("overlayPermission" to true)
        val main = start()
        main.binding.autofitTextView.performClick()
        // A denial starts the EasyPermissions app-settings dialog for result, under the same
        // request code 456.
        main.onRequestPermissionsResult(456, phone, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = shadowOf(main).nextStartedActivityForResult
        assertEquals(456, dialog.requestCode)
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, dialog.intent.component!!.className)
        // granted in the app's settings, then back
        shadowOf(app).grantPermissions(*phone)
        // Coming back with the permission held goes straight to the overlay settings screen.
        shadowOf(main).receiveResult(dialog.intent, Activity.RESULT_OK, null)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).nextStartedActivityForResult.intent.action)

        // A second activity with the phone permission already held skips the phone request and
        // opens the overlay settings on the first tap.
        val again = start()
        again.binding.autofitTextView.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(again).nextStartedActivityForResult.intent.action)
        assertEquals(123, shadowOf(again).lastRequestedPermission.requestCode) // only the notification request
    }

    @Test
    fun immediateUpdateStartsTwoSecondsAfterPlayOffersItAndResumesWhileInProgress() {
        // Built by hand instead of through start(), so the controller stays available for the
        // pause and resume calls below.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val flows = mutableListOf<Int>()
        // Records the update type of each flow it starts, so the test can count how often the
        // activity launched one.
        val play = object : FakeAppUpdateManager(app) {
            override fun startUpdateFlowForResult(
                info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>, options: AppUpdateOptions,
            ): Boolean = super.startUpdateFlowForResult(info, launcher, options).also { flows += options.appUpdateType() }
        }
        // Offers version code 2 with only immediate updates allowed.
        play.setUpdateAvailable(2, AppUpdateType.IMMEDIATE)
        main.appUpdateManager = play // the field the update code reads
        // Play's answer, handed to the callback onCreate puts on its update check
        play.appUpdateInfo.addOnSuccessListener { ContactPhotoHandler(0, main).invoke(it) }
        // After 1900 ms no flow has started; 200 ms more passes the two-second mark and exactly
        // one immediate flow starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertTrue(flows.isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf(AppUpdateType.IMMEDIATE), flows)
        assertTrue(play.isImmediateFlowVisible)

        controller.pause().resume(); idle()
        assertEquals(1, flows.size) // only offered: onResume leaves it
        // After userAcceptsUpdate the fake reports the update in progress, so the next resume
        // starts the immediate flow again and the list holds two entries.
        play.userAcceptsUpdate() // in progress now
        controller.pause().resume(); idle()
        assertEquals(listOf(AppUpdateType.IMMEDIATE, AppUpdateType.IMMEDIATE), flows)
    }

    @Test
    fun reviewIsAskedOnceOnOpeningSettingsButNotOnTheFirstLaunch() {
        // Counts review flows actually launched, across both activities of the test.
        var launched = 0
        // Puts a counting fake review manager into this activity, requests review info with
        // MainTaskResultListener on completion, and drains the looper so the info arrives before
        // any tab opens.
        fun MainActivity.withPlayReview() {
            val play = object : FakeReviewManager(app) {
                override fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void> =
                    super.launchReviewFlow(activity, info).also { launched++ }
            }
            reviewManager = play // the field the Settings tab reads
            play.requestReviewFlow().addOnCompleteListener(MainTaskResultListener(this)); idle()
        }
        // The first start is the first launch: opening settings launches no review and writes no
        // review_done key.
        val first = start().apply { withPlayReview() }
        first.openTab(R.id.nav_settings)
        first.openTab(R.id.nav_contact)
        assertEquals(0, launched)
        assertFalse(app.getAppPreferences().contains("review_done"))

        // The second start is no longer the first launch, so settings launches the review once and
        // stores review_done as true; a later visit to settings does not launch it again.
        val later = start().apply { withPlayReview() }
        later.openTab(R.id.nav_settings)
        assertEquals(1, launched)
        assertTrue(app.getAppPreferences().getBoolean("review_done", false))
        later.openTab(R.id.nav_contact)
        later.openTab(R.id.nav_settings)
        assertEquals(1, launched)
    }
}
