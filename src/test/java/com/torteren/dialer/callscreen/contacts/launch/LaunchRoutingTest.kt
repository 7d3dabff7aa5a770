/*
 * Covers the start-up screens. launch() resolves the manifest's launcher intent, runs
 * SplashActivity with ten seconds of main-looper time, and returns the one activity it started. On
 * the first run that is LanguageActivity, where choosing German sets the application locales and
 * the language_shown preference; the next launch opens MainActivity. The set-default screen is run
 * twice, with the role request cancelled and then accepted. It only moves on and finishes when
 * accepted.
 */
package com.torteren.dialer.callscreen.contacts.launch

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.calls.helpers.getAppPreferences
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.LanguageActivity
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.torteren.dialer.callscreen.contacts.activities.SetDefaultActivity
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import com.torteren.dialer.callscreen.contacts.recents.Phone.waitFor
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
import java.time.Duration

/** The launcher's routing, choosing the language, and the set-default screen's role request. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LaunchRoutingTest : AppTest() {
    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Launches the manifest's launcher and returns the screen it opens. */
    private fun launch(): Intent {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // Ten seconds of virtual time let any delayed routing in the splash run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(splash.isFinishing)
        // The non-null assertion fails if the splash started nothing.
        return shadowOf(app).nextStartedActivity!!
    }

    @Test
    fun firstRunChoosesALanguageThenLaterLaunchesOpenTheMainScreen() {
        val next = launch()
        assertEquals(LanguageActivity::class.java.name, next.component!!.className)
        val language = Robolectric.buildActivity(LanguageActivity::class.java, next).setup().get()
        val list = language.binding.languageList
        // The language adapter is attached asynchronously.
        waitFor { list.adapter != null }
        val german = language.languages.indexOfFirst { it.code == "de" }
        list.scrollToPosition(german)
        // Scrolling alone creates no rows, so the list is measured and laid out before the German
        // row's holder is looked up.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(german)!!.itemView.performClick()
        language.findViewById<android.view.View>(R.id.btnDone)!!.performClick()

        var started: Intent? = null
        // nextStartedActivity removes what it returns, so the first non-null result is kept across
        // polls.
        waitFor { started = started ?: shadowOf(app).nextStartedActivity; started != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(app.getAppPreferences().getBoolean("language_shown", false))

        // Leftover starts are cleared, so launch() returns the splash's own target.
        shadowOf(app).clearNextStartedActivities()
        // the next start goes straight to the main screen
        assertEquals(MainActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun setDefaultScreenRequestsTheDialerRoleAndMovesOnOnlyWhenAccepted() {
        // Each pass builds a new SetDefaultActivity, first with a refusal, then with an
        // acceptance.
        for (accepted in listOf(false, true)) {
            val activity: Activity = Robolectric.buildActivity(SetDefaultActivity::class.java).setup().get()
            // The view with this generated resource id must start the role request.
            activity.findViewById<android.view.View>(2131361924)!!.performClick()
            val request = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.action)
            assertEquals(RoleManager.ROLE_DIALER, request.getStringExtra(Intent.EXTRA_ROLE_NAME))
            // The request itself is cleared, so the final check sees only what handling the result
            // started.
            shadowOf(app).clearNextStartedActivities()
            // When accepted, the role is granted in the shadow before the result is delivered.
            if (accepted) shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_DIALER)
            shadowOf(activity).receiveResult(request, if (accepted) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
            shadowOf(Looper.getMainLooper()).idle()
            // A refusal must start nothing at all.
            assertEquals(if (accepted) MainActivity::class.java.name else null, shadowOf(app).nextStartedActivity?.component?.className)
            assertEquals(accepted, activity.isFinishing)
        }
    }
}
