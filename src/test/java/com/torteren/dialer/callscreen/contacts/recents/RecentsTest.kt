/*
 * Fills the test call log with four calls before each test and checks how the recents tab groups,
 * filters, deletes and opens them, plus the query behind the missed-call notification.
 * openRecents() starts MainActivity, which opens on recents, takes its single RecentFragment and
 * waits until the adapter has rows, since the list loads in the background. row() lays the list
 * out so view holders exist, and names() reduces each item to its name and how many further calls
 * it folds in.
 */
package com.torteren.dialer.callscreen.contacts.recents

import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_CALL_LOG
import android.content.ContentValues
import android.content.DialogInterface
import android.provider.CallLog.Calls
import androidx.appcompat.app.AlertDialog
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getRecentCalls
import app.contact.model.RecentCall2
import app.contacts.ui2.RecentFragment
import app.ui.callscreen.ContactsAdapter
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The recents tab, MainActivity's start tab, over a call log the test fills. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class RecentsTest : AppTest() {
    private lateinit var log: CallLogProvider
    /**
     * Fixed base time in epoch milliseconds; every call is set a whole number of minutes before
     * it, so the row order is known.
     */
    private val noon = 1768046400000L // 2026-01-10 12:00 UTC

    @Before
    fun phone() {
        // Default dialer role, call-log and phone-state permissions, and one SIM.
        Phone.setUp(READ_CALL_LOG, WRITE_CALL_LOG, READ_PHONE_STATE)
        log = Phone.callLog()
        call("5550001", Calls.MISSED_TYPE, 0)     // id 1 \ same number, day and type: one row "(2)"
        call("5550001", Calls.MISSED_TYPE, 1)     // id 2 /
        call("5550002", Calls.INCOMING_TYPE, 2)   // id 3
        call("5550001", Calls.OUTGOING_TYPE, 3)   // id 4: other type, own row
    }

    private fun call(number: String, type: Int, minutesBefore: Int) {
        // Goes through the content resolver, so the provider registered by Phone.callLog() gets
        // the row and notifies observers.
        RuntimeEnvironment.getApplication().contentResolver.insert(Calls.CONTENT_URI, ContentValues().apply {
            put("number", number); put("type", type); put("date", noon - minutesBefore * 60_000L)
        })
    }

    private fun openRecents(): RecentFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().single()
        // The ?: 0 covers an adapter that is still null before the first load.
        Phone.waitFor { fragment.listAdapter?.itemCount ?: 0 > 0 }
        return fragment
    }

    /**
     * Measuring and laying out at 1000 by 3000 px makes the RecyclerView create holders for these
     * rows; without it findViewHolderForAdapterPosition finds none.
     */
    private fun RecentFragment.row(position: Int) = (binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        .findViewHolderForAdapterPosition(position) as ContactsAdapter.SwipeContactViewHolder).binding

    /**
     * For example, the two grouped missed calls from 5550001 give "5550001 1": one neighbour id
     * besides the row's own call.
     */
    private fun RecentFragment.names() = listAdapter!!.items.map { it.name + " " + it.neighbourIds.size }

    @Test
    fun recentsTabListsGroupedCallsFiltersMissedAndOpensDetails() {
        val recents = openRecents()
        // Newest first: the grouped missed pair, the incoming call, then the outgoing call, which
        // gets its own row although its number repeats.
        assertEquals(listOf("5550001 1", "5550002 0", "5550001 0"), recents.names())
        assertEquals("5550001 (2)", recents.row(0).nameText.text.toString())

        recents.row(1).contentLayout.performClick()
        val details = Phone.started(recents.mContext, ContactInfoActivity::class.java)
        assertEquals("5550002", details.getParcelableExtra<RecentCall2>("recent_call")!!.number)

        // The missed filter leaves only the grouped row and stores the choice under
        // default_recent.
        recents.binding.missedButton.performClick()
        Phone.waitFor { recents.listAdapter!!.itemCount == 1 }
        assertEquals(listOf("5550001 1"), recents.names())
        assertEquals("missed", recents.mContext.getAppPreferences().getString("default_recent", null))

        recents.binding.allButton.performClick()
        Phone.waitFor { recents.listAdapter!!.itemCount == 3 }
    }

    @Test
    fun deletingTwoSelectedRowsRemovesExactlyTheirCalls() {
        val recents = openRecents()
        recents.binding.defaultButton.performClick()      // selection mode
        // Rows 1 and 2 are the incoming call (id 3) and the outgoing call (id 4).
        recents.row(1).moreButton.performClick()
        recents.row(2).moreButton.performClick()
        recents.binding.clearButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        Phone.waitFor { log.column("_id").size == 2 }
        // Only ids 1 and 2 are left, the grouped missed pair.
        assertEquals(listOf("1", "2"), log.column("_id"))
        Phone.waitFor { recents.listAdapter!!.itemCount == 1 }
        assertEquals(listOf("5550001 1"), recents.names())
    }

    @Test
    fun newMissedCallsQueryKeepsOnlyNewMissedCallsUnfolded() {
        // the missed-call notification's form: new missed calls only, and groupSubsequentCalls makes each its own entry
        val app = RuntimeEnvironment.getApplication()
        // Both missed calls come back apart, as 1 and 2, and the incoming and outgoing calls are
        // left out.
        assertEquals(listOf(1, 2), app.getRecentCalls(true, true).map { it.contactId })
        // Clearing new on row 2 drops it from the next query.
        app.contentResolver.update(Calls.CONTENT_URI, ContentValues().apply { put("new", 0) }, "_id = 2", null)
        assertEquals(listOf(1), app.getRecentCalls(true, true).map { it.contactId })
    }
}
