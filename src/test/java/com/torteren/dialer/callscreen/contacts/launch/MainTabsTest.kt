/*
 * Checks MainActivity's bottom navigation and the tab it opens on. start() builds the activity and
 * idles the main looper so the fragment transaction has run, and tab() reads whatever fragment
 * sits in the container. The five tabs are clicked in turn, ending on recents, whose saved
 * fragment_position of 1 is what a later start reopens. Start-up follows the "prefs" extra, the
 * missed_call flag, a VIEW tel: link, or the saved position (0 gives favorites, 4 settings).
 */
package com.torteren.dialer.callscreen.contacts.launch

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.calls.helpers.getAppPreferences
import app.contacts.ui2.ContactListFragment
import app.contacts.ui2.DialpadFragment
import app.contacts.ui2.FavoriteFragment
import app.contacts.ui2.RecentFragment
import app.contacts.ui2.SettingsFragment
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The main screen: the five tabs of the bottom navigation and the tab it starts on. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainTabsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Without the idle, the first tab's fragment may not yet be in the container.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Returns null while no fragment is attached.
     */
    private fun MainActivity.tab(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun eachTabOpensFromTheBottomNavigation() {
        val activity = start()
        val tabs = listOf(
            R.id.nav_favorite to FavoriteFragment::class.java, R.id.nav_contact to ContactListFragment::class.java,
            R.id.nav_keypad to DialpadFragment::class.java, R.id.nav_settings to SettingsFragment::class.java,
            R.id.nav_recent to RecentFragment::class.java,
        )
        // Recents is clicked last on purpose, so the saved position checked afterwards is 1.
        for ((id, cls) in tabs) {
            activity.binding.bottomNavigation.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val tab = activity.tab()
            assertEquals(cls, tab?.javaClass)
            // The fragment must be resumed and its view on screen, not merely added.
            assertTrue(tab!!.isResumed && tab.view!!.isShown)
        }
        // the last tab opened is the one a later start opens
        assertEquals(1, app.getAppPreferences().getInt("fragment_position", -1))
    }

    @Test
    fun startupTabFollowsTheIntentAndTheSavedPosition() {
        val main = Intent(app, MainActivity::class.java)
        // Opening on the keypad through the extra also hides the settings item.
        val keypad = start(Intent(main).putExtra("prefs", "keypad"))
        assertEquals(DialpadFragment::class.java, keypad.tab()?.javaClass)
        assertFalse(keypad.binding.bottomNavigation.menu.findItem(R.id.nav_settings).isVisible)
        assertEquals(ContactListFragment::class.java, start(Intent(main).putExtra("prefs", "contacts")).tab()?.javaClass)
        // The missed_call flag opens recents.
        assertEquals(RecentFragment::class.java, start(Intent(main).putExtra("missed_call", true)).tab()?.javaClass)

        val dial = start(Intent(Intent.ACTION_VIEW, Uri.parse("tel:5551234"), app, MainActivity::class.java)).tab()
        assertEquals(DialpadFragment::class.java, dial?.javaClass)
        // The link's number reaches the fragment as its "number" argument.
        assertEquals("5551234", dial!!.requireArguments().getString("number"))

        // commit() writes synchronously, so the next start reads position 0 and opens favorites.
        app.getAppPreferences().edit().putInt("fragment_position", 0).commit()
        assertEquals(FavoriteFragment::class.java, start().tab()?.javaClass)
        app.getAppPreferences().edit().putInt("fragment_position", 4).commit()
        assertNotNull(start().tab() as? SettingsFragment)
    }
}
