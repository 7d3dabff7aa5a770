/*
 * Robolectric checks of what happens when the application starts. ContactsApp becomes the
 * application, AppThemeInitializer maps the stored app_theme preference onto UiModeManager's
 * application night mode, and InstallInitializer logs install-age milestones and picks the
 * app-open day. Analytics events are counted as INFO entries under the FirebaseAnalytics tag in
 * ShadowLog. The milestone flags live in the app preferences, so both the log and the preferences
 * are reset before a counted run.
 */
package com.torteren.dialer.callscreen.contacts.startup

import android.app.UiModeManager
import android.content.Context
import android.util.Log
import app.calls.helpers.getAppPreferences
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp
import com.torteren.dialer.callscreen.contacts.ads.remoteDefaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.TimeUnit

/** The program's start: ContactsApp with the four androidx.startup initializers of the manifest. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppStartTest : AppTest() {
    /**
     * This is a getter, not a stored value. With lazy loading, the first getApplication call
     * creates ContactsApp and runs its startup, so the app-is-ContactsApp checks make the start
     * happen before anything is read or counted.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun startCreatesContactsAppAndAppliesTheStoredTheme() {
        assertTrue(app is ContactsApp)
        val uiModeManager = app.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        // AppThemeInitializer ran at start with the default app_theme (1)
        assertEquals(1, shadowOf(uiModeManager).applicationNightMode)

        // commit writes synchronously, so the initializer run on the next line reads 2 rather than
        // the old value.
        app.getAppPreferences().edit().putInt("app_theme", 2).commit()
        AppThemeInitializer().create(app)
        assertEquals(2, shadowOf(uiModeManager).applicationNightMode)
    }

    @Test
    fun installAgeLogsEachMilestoneOnce() {
        // Robolectric installs the app at time 0: the start logged the ten open-ended milestones (1..7, 14, 21, 30 days)
        assertTrue(app is ContactsApp)
        assertEquals(10, analyticsEvents())
        // Clearing the preferences drops the milestone flags the start already set; without this
        // the day-5 run would find them flagged and log nothing.
        app.getAppPreferences().edit().clear().commit()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // The install time is set to one second more than five days back, so the install age is
        // past five whole days.
        info.firstInstallTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5) - 1000
        // Dropping the start's log entries leaves only the next run's events to count.
        ShadowLog.clear()

        InstallInitializer().create(app)
        // day 5: the 1-7 window and the open-ended 1..5 day milestones, each logged and flagged once
        assertEquals(6, analyticsEvents())
        // There is one preference flag for each logged milestone, so six events give six entries.
        assertEquals(6, app.getAppPreferences().all.size)
        // The second run finds every milestone flagged, so the count stays at six.
        InstallInitializer().create(app)
        assertEquals(6, analyticsEvents())
    }

    @Test
    fun appOpenDaysPickTheConfiguredDayThatStartsTheInstallAgesRange() {
        remoteDefaults("appOpenAdInDays" to "0, 3, 7")
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
        // Each pair is an install age and the expected day. Age 3 hits the configured 3 exactly.
        // Age 5 lies in the range that starts at 3 and ends before 7, so it gives 3 again.
        for ((age, day) in listOf(3 to 3, 5 to 3)) {
            info.firstInstallTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(age.toLong()) - 1000
            InstallInitializer().create(app)
            assertEquals("appopen_in_days_${day}_shown", app.getAppPreferences().getString("appopen_in_days_pref", null))
        }
    }

    private fun analyticsEvents() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.type == Log.INFO }
}
