/*
 * Tests the main screen's favorites and contacts tabs, the contact picker and speed dial against
 * FakeContacts. FakeContacts is reinstalled before each test with four contacts, two of them
 * starred. tab writes the start position into the app preferences before MainActivity is built, so
 * the activity opens on that tab. Flows that go through the picker run ContactActivity with pick
 * and feed its result back through receiveResult, then poll FakeContacts or the preferences for
 * the outcome.
 */
package com.torteren.dialer.callscreen.contacts.contacts

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calls.helpers.getAppPreferences
import app.contact.model.AppContact
import app.contacts.ui2.ContactListFragment
import app.contacts.ui2.FavoriteFragment
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity
import com.torteren.dialer.callscreen.contacts.contacts.FakeContacts.Row
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The contacts and favorites tabs, the contact picker, speed dial. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ContactsTabsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Ids 1 and 3 are starred. One name is lower-case, which lets the sort check show that
     * ordering ignores case.
     */
    @Before
    fun contacts() = FakeContacts.install(Row(1, "bob", "5550001", starred = 1), Row(2, "Carl", "5550002"),
        Row(3, "Alice", "5550003", starred = 1), Row(4, "Adam", "5550004"))

    private fun tab(position: Int): MainActivity {
        // commit() writes synchronously, so the value is stored before the activity reads it.
        app.getAppPreferences().edit().putInt("fragment_position", position).commit()
        return Robolectric.buildActivity(MainActivity::class.java, Intent()).setup().get()
    }

    /**
     * Only rows currently attached as children, in layout order.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun contactsTabListsContactsInLetterSectionsAndSearches() {
        val main = tab(2)
        // The tab's fragment can attach after setup, so its presence is polled.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is ContactListFragment }
        val fragment = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ContactListFragment
        val list = fragment.binding.recyclerView
        waitFor { list.adapter?.itemCount == 4 }
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, list.width, 4000) // room for every row
        // Case-insensitive order: the lower-case name sorts between the A names and "Carl".
        assertEquals(listOf("Adam", "Alice", "bob", "Carl"), texts(list))
        assertEquals(View.VISIBLE, fragment.binding.sideBar.visibility)
        val sections = fragment.sectionProvider
        // A header sits at the first row of each letter; row 1 shares A with row 0, so it is not
        // one.
        assertEquals(listOf(true, false, true, true), (0..3).map { sections.isHeaderPosition(it) })
        assertEquals(listOf("A", "A", "B", "C"), (0..3).map { sections.getHeaderTitle(it) })

        // "al" reaches FakeContacts as a LIKE term and matches one name only; while searching, the
        // letter side bar is hidden.
        fragment.binding.searchView.searchInput.setText("al")
        waitFor { list.childCount == 1 }
        assertEquals(listOf("Alice"), texts(list))
        assertEquals(View.GONE, fragment.binding.sideBar.visibility)
    }

    @Test
    fun favoritesTabListsStarredContactsCallsOneAndUnstarsBySwipe() {
        val telecom = shadowOf(app.getSystemService(TelecomManager::class.java))
        // A default outgoing account lets a tap place a call that the shadow records.
        telecom.setDefaultOutgoingPhoneAccount("tel", PhoneAccountHandle(ComponentName(app, MainActivity::class.java), "sim"))
        val main = tab(0)
        waitFor { main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is FavoriteFragment }
        val list = (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as FavoriteFragment).binding.recyclerView
        waitFor { list.childCount == 2 }
        // Only the starred rows are listed, in name order.
        assertEquals(listOf("Alice", "bob"), rows(list).map { it.findViewById<android.widget.TextView>(R.id.name_text)!!.text.toString() })

        rows(list)[1].findViewById<View>(R.id.content_layout)!!.performClick()
        // Tapping the second favorite calls that contact's number.
        assertEquals(Uri.parse("tel:5550001"), telecom.lastOutgoingCall.address)
        rows(list)[0].findViewById<View>(R.id.delete_button)!!.performClick()
        // The delete button unstars the contact through FakeContacts.update.
        assertEquals(0, FakeContacts.rows.first { it.name == "Alice" }.starred)

        // add: the picker's contact is starred
        (main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as FavoriteFragment).binding.addButton.performClick()
        val toPicker = shadowOf(main).nextStartedActivityForResult
        assertEquals(ContactActivity::class.java.name, toPicker.intent.component!!.className)
        shadowOf(main).receiveResult(toPicker.intent, Activity.RESULT_OK, pick(toPicker.intent, "Carl"))
        // Starring the picked contact completes asynchronously.
        waitFor { FakeContacts.rows.first { it.name == "Carl" }.starred == 1 }
    }

    @Test
    fun pickerReturnsTheChosenContact() {
        // pick needs only the picker intent; the chosen contact comes back under the "appContact"
        // extra.
        val picked = pick(Intent(app, ContactActivity::class.java), "Carl").getParcelableExtra<AppContact>("appContact")!!
        assertEquals(2, picked.contactId)
        assertEquals("Carl", picked.name)
    }

    @Test
    fun speedDialAssignsAPickedContactsNumberToAKey() {
        val speedDial = Robolectric.buildActivity(SpeedDialActivity::class.java).setup().get()
        speedDial.findViewById<View>(R.id.speed_dial_key_1)!!.performClick()
        // The key's dialog appears after the click, so its display is polled.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.sheet_positive_button)!!.performClick()
        val toPicker = shadowOf(speedDial).nextStartedActivityForResult
        assertEquals(ContactActivity::class.java.name, toPicker.intent.component!!.className)

        shadowOf(speedDial).receiveResult(toPicker.intent, Activity.RESULT_OK, pick(toPicker.intent, "Alice"))
        // The key's preference holds the picked contact's number.
        assertEquals("5550003", app.getAppPreferences().getString("speed_dial_1", null))
    }
}
