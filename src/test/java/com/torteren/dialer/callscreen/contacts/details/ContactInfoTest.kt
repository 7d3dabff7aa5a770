package com.torteren.dialer.callscreen.contacts.details

import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.READ_CALL_LOG
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_CALL_LOG
import android.Manifest.permission.WRITE_CONTACTS
import android.content.ContentValues
import android.provider.CallLog.Calls
import android.telecom.TelecomManager
import app.contacts.ui2.RecentFragment
import app.ui.callscreen.ContactsAdapter
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.torteren.dialer.callscreen.contacts.recents.BlockedProvider
import com.torteren.dialer.callscreen.contacts.recents.Phone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** J18: the details screen of a call from the recents tab (a number that is no contact). */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ContactInfoTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openFromRecents(): ContactInfoActivity {
        Phone.setUp(READ_CALL_LOG, WRITE_CALL_LOG, READ_PHONE_STATE, READ_CONTACTS, WRITE_CONTACTS, CALL_PHONE)
        Phone.callLog()
        app.contentResolver.insert(Calls.CONTENT_URI, ContentValues().apply {
            put("number", "5550009"); put("type", Calls.INCOMING_TYPE); put("date", System.currentTimeMillis())
        })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val recents = main.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().single()
        Phone.waitFor { recents.listAdapter?.itemCount == 1 }
        recents.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1000, 3000) }
        (recents.binding.recyclerView.findViewHolderForAdapterPosition(0) as ContactsAdapter.SwipeContactViewHolder)
            .binding.contentLayout.performClick()
        val intent = Phone.started(main, ContactInfoActivity::class.java)
        return Robolectric.buildActivity(ContactInfoActivity::class.java, intent).setup().get()
    }

    @Test
    fun detailsShowTheCallersNumberAndCallItBack() {
        Phone.blocked()
        val details = openFromRecents()
        assertEquals("5550009", details.binding.nameText.text.toString())

        details.binding.callNowCard.performClick()
        val call = shadowOf(app.getSystemService(TelecomManager::class.java)).lastOutgoingCall
        assertEquals("tel:5550009", call.address.toString())
    }

    @Test
    fun blockToggleBlocksAndUnblocksTheNumber() {
        val blocked: BlockedProvider = Phone.blocked()
        val details = openFromRecents()
        assertEquals(details.getString(R.string.block_this_number), details.binding.blockStatusText.text.toString())

        details.binding.blockStatusText.performClick()
        assertEquals(listOf("5550009"), blocked.column("original_number"))
        assertEquals(details.getString(R.string.unblock_this_number), details.binding.blockStatusText.text.toString())

        details.binding.blockStatusText.performClick()
        assertEquals(emptyList<String>(), blocked.column("original_number"))
        assertEquals(details.getString(R.string.block_this_number), details.binding.blockStatusText.text.toString())
    }
}
