/*
 * Tests the blocked-numbers screen and CustomCallScreeningService against the BlockedProvider
 * supplied by Phone, which is reset before each test. On screen, the fab opens a sheet of add
 * choices. The by-number choice opens a second sheet whose input and block button write a row, and
 * the contacts choice goes through the picker and its result. Screening is driven through the
 * service's binder the way telecom does it, with an adapter stub capturing the response.
 */
package com.torteren.dialer.callscreen.contacts.blocked

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.provider.BlockedNumberContract.BlockedNumbers
import android.view.View
import android.net.Uri
import android.telecom.CallScreeningService
import android.telecom.ParcelableCall
import android.widget.TextView
import com.android.internal.telecom.ICallScreeningAdapter
import com.android.internal.telecom.ICallScreeningService
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity
import com.torteren.dialer.callscreen.contacts.contacts.pick
import com.torteren.dialer.callscreen.contacts.contacts.FakeContacts
import com.torteren.dialer.callscreen.contacts.calls.services.CustomCallScreeningService
import com.torteren.dialer.callscreen.contacts.recents.BlockedProvider
import com.torteren.dialer.callscreen.contacts.recents.Phone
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

/** The blocked-numbers screen and the call screening service over BlockedNumberContract. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BlockedNumbersTest : AppTest() {
    private lateinit var blocked: BlockedProvider

    @Before
    fun phone() {
        Phone.setUp()
        // Set in @Before after Phone.setUp, so every test reads the fresh provider.
        blocked = Phone.blocked()
    }

    @Test
    fun typedNumberIsBlockedListedAndUnblocked() {
        val activity = Robolectric.buildActivity(BlockedNumberActivity::class.java).setup().get()
        activity.getBinding().fab.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<TextView>(R.id.blocked_add_by_number)!!.performClick()
        // The by-number choice replaces the first sheet with a new one, so the latest dialog is
        // fetched again.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<TextView>(R.id.blocked_sheet_input)!!.text = "5550123"
        sheet.findViewById<TextView>(R.id.blocked_sheet_block)!!.performClick()
        // The row is asserted right after the click, so the write is synchronous here.
        assertEquals(listOf("5550123"), blocked.column("original_number"))

        val list = activity.getBinding().recyclerView
        // Polls until the adapter has a row and a forced measure and layout produce a child view;
        // measure(0, 0) passes unspecified specs.
        Phone.waitFor { list.adapter?.itemCount ?: 0 >= 1 && list.apply { measure(0, 0); layout(0, 0, 1000, 3000) }.getChildAt(0) != null }
        val row = list.getChildAt(0)
        assertEquals("5550123", row.findViewById<TextView>(R.id.blocked_row_name)!!.text.toString())
        row.findViewById<View>(R.id.blocked_row_unblock)!!.performClick()
        // Unblocking removes the stored row synchronously as well.
        assertEquals(emptyList<String>(), blocked.column("original_number"))
    }

    @Test
    fun contactPickedInThePickerIsBlocked() {
        FakeContacts.install(FakeContacts.Row(1, "Alice", "5550003"))
        val activity = Robolectric.buildActivity(BlockedNumberActivity::class.java).setup().get()
        activity.getBinding().fab.performClick()
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<TextView>(R.id.blocked_add_from_contacts)!!.performClick()
        val toPicker = shadowOf(activity).nextStartedActivityForResult
        // pick runs the picker and returns its result intent, which is fed back as the answer to
        // the activity's request.
        shadowOf(activity).receiveResult(toPicker.intent, Activity.RESULT_OK, pick(toPicker.intent, "Alice"))
        // The write after a picked contact is asynchronous, so it is polled.
        Phone.waitFor { blocked.column("original_number") == listOf("5550003") }
    }

    @Test
    fun screeningRejectsBlockedNumbersAndAllowsOthers() {
        // Inserts two rows straight into the provider: one with a stored E.164 form, and one
        // wildcard pattern with an empty E.164 column.
        for ((n, e164) in listOf("+44 20 7946 0958" to "+442079460958", "+1800*" to "")) RuntimeEnvironment.getApplication()
            .contentResolver.insert(BlockedNumbers.CONTENT_URI, ContentValues().apply { put("original_number", n); put("e164_number", e164) })
        assertEquals(true, screen("020 7946 0958"))  // same last nine digits as the stored E.164 form
        assertEquals(true, screen("+18005551234"))   // wildcard
        assertEquals(false, screen("020 7946 0959"))
    }

    /** Sends a call to the service the way telecom does (bind, screenCall); true when it disallows it. */
    private fun screen(number: String): Boolean {
        // Binding with CallScreeningService.SERVICE_INTERFACE returns the binder that telecom
        // would receive.
        val service = Robolectric.setupService(CustomCallScreeningService::class.java)
        val binder = service.onBind(Intent(CallScreeningService.SERVICE_INTERFACE))
        var answer: CallScreeningService.ParcelableCallResponse? = null
        // The stub records the response the service sends back for the call.
        val adapter = object : ICallScreeningAdapter.Stub() {
            override fun onScreeningResponse(id: String, c: ComponentName, r: CallScreeningService.ParcelableCallResponse) { answer = r }
        }
        // A minimal call with an id and a tel handle; its list fields are given empty lists.
        ICallScreeningService.Stub.asInterface(binder).screenCall(adapter,
            ParcelableCall.ParcelableCallBuilder().setId("call").setHandle(Uri.fromParts("tel", number, null))
                .setChildCallIds(listOf()).setConferenceableCallIds(listOf()).setCannedSmsResponses(listOf()).createParcelableCall())
        // The response can arrive after screenCall returns, so it is awaited.
        Phone.waitFor { answer != null }
        // True only when the call is disallowed, rejected and kept out of the call log together.
        return answer!!.shouldDisallowCall() && answer!!.shouldRejectCall() && answer!!.shouldSkipCallLog()
    }
}
