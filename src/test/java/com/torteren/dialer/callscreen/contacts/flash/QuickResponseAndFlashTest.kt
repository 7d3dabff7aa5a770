/*
 * Checks the quick-response screen, the flash-on-call screen, the shouldFlash decision and the
 * seeding of default replies. Results are read from the phone database through getPhoneDao and
 * from the app preferences. UI tests click controls found by resource id, then poll with waitFor,
 * because stored rows and list contents catch up only after the click. The torch test registers a
 * fake camera and rings calls through FakeTelecom. The decision made at ring time then shows up as
 * torch state and as FlashController.running.
 */
package com.torteren.dialer.callscreen.contacts.flash

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.provider.CallLog.Calls
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getPhoneDao
import app.calls.helpers.shouldFlash
import app.contact.model.AppContact
import app.contact.model.CallingContact
import app.flash.FlashController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity
import com.torteren.dialer.callscreen.contacts.contacts.FakeContacts
import com.torteren.dialer.callscreen.contacts.contacts.FakeContacts.Row
import com.torteren.dialer.callscreen.contacts.incall.FakeTelecom
import com.torteren.dialer.callscreen.contacts.incall.waitFor
import com.torteren.dialer.callscreen.contacts.recents.Phone
import entities.QuickResponse
import extensions.initialLoad
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog

/** Quick responses in phone_db; flash-on-call settings and the torch at ring time. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class QuickResponseAndFlashTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads messages straight from the DAO, so assertions see the stored rows rather than the list
     * on screen.
     */
    private fun replies() = app.getPhoneDao().getQuickResponses().map { it.message }

    @Test
    fun quickResponsesAreAddedAndDeletedInPhoneDb() {
        val activity = Robolectric.buildActivity(QuickResponseActivity::class.java).setup().get()
        activity.findViewById<View>(2131362117)!!.performClick() // fab
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The typed text becomes the new reply only once the save control is clicked.
        sheet.findViewById<TextInputEditText>(2131362104)!!.setText("On my way")
        sheet.findViewById<View>(2131361921)!!.performClick() // save
        assertTrue(waitFor { "On my way" in replies() })

        val list = activity.findViewById<RecyclerView>(2131362452)!!
        // row is set inside the poll once a laid-out child shows the message. It is read only
        // after waitFor has returned true.
        lateinit var row: View
        assertTrue(waitFor {
            // The list is laid out again on every poll so that a newly inserted reply gets a view.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { child ->
                child.findViewById<android.widget.TextView>(R.id.quick_response_message)!!.text == "On my way"
            }?.also { row = it } != null
        })
        row.findViewById<View>(R.id.quick_response_delete_button)!!.performClick()
        assertTrue(waitFor { "On my way" !in replies() })
    }

    @Test
    fun flashSettingsDecideWhetherTheTorchBlinksForACaller() {
        val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // A camera with id 0 is added so the torch can be switched and its mode read back.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        cameras.setTorchMode("0", false) // the torch starts off (the shadow has no state for it until one is set)
        val activity = Robolectric.buildActivity(FlashOnCallActivity::class.java).setup().get()
        // Each switch is set to the opposite of the wanted state and then clicked. The click thus
        // lands on the wanted value whatever the default: flash on, unknown-caller flash off.
        activity.binding.flashSwitch.isChecked = false
        activity.binding.flashSwitch.performClick()
        activity.binding.unknownSwitch.isChecked = true
        activity.binding.unknownSwitch.performClick()
        // The fallback values are the opposite of the expected ones, so these checks fail if the
        // key was never written.
        assertTrue(app.getAppPreferences().getBoolean("flash_enabled", false))
        assertFalse(app.getAppPreferences().getBoolean("flash_unknown", true))

        // an unknown caller with flash_unknown off and no missed call: no blinking
        val telecom = FakeTelecom()
        val first = telecom.addCall("5550123")
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        assertTrue(waitFor { notifications.getNotification(42) != null })
        // The wait, the sleep and the main looper idle give the ring handling time to run. Any
        // flash start would therefore have happened before running is checked.
        Thread.sleep(300); shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(FlashController.running)

        // flash_unknown on: the next ring blinks the torch
        activity.binding.unknownSwitch.performClick()
        val second = telecom.addCall("5550124")
        assertTrue(waitFor { shadowOf(cameras).getTorchMode("0") })
        FlashController.stop()
        // Stopping the controller switches the torch back off.
        assertFalse(shadowOf(cameras).getTorchMode("0"))

        // a starred contact, found through the contacts provider, blinks with only flash_favorites on
        listOf(first, second).forEach { telecom.service.onCallRemoved(it) }
        FakeContacts.install(Row(7, "Ann", "5550125", starred = 1))
        // commit() writes before the call is added, so the ring reads flash_unknown and flash_all
        // as off. The starred state comes from the contacts row with starred = 1.
        app.getAppPreferences().edit().putBoolean("flash_unknown", false).putBoolean("flash_all", false).commit()
        telecom.addCall("5550125")
        assertTrue(waitFor { FlashController.running })
        FlashController.stop()
    }

    @Test
    fun flashListAddsByNumberAndFromThePickerAndRemoves() {
        val dao = app.getPhoneDao()
        val activity = Robolectric.buildActivity(FlashOnCallActivity::class.java).setup().get()
        activity.binding.flashSwitch.performClick()
        activity.binding.fab.performClick()
        // The fab opens a menu sheet. Its add-by-number entry opens a second sheet, which
        // getLatestDialog then returns.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.flash_add_by_number)!!.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.flash_sheet_input)!!.setText("5550199")
        sheet.findViewById<View>(R.id.flash_sheet_send)!!.performClick()
        // A number-only entry is stored with the number as its name, so it is looked up by name.
        assertTrue(waitFor { dao.getFlashContactsByName("5550199").isNotEmpty() })

        activity.binding.fab.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.flash_add_from_contacts)!!.performClick()
        // The picker is started for a result. The test answers it directly with an AppContact of
        // id 7 instead of running ContactActivity.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ContactActivity::class.java.name, picker.intent.component!!.className)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra("appContact", AppContact(7, "Ann Lee", "", "A", "", 0)))
        assertTrue(waitFor { dao.getFlashContactsByContactId(7).isNotEmpty() })

        // both rows are listed; removing Ann's deletes it from phone_db
        val list = activity.binding.recyclerView
        fun names() = list.run { measure(0, 0); layout(0, 0, 1080, 1920)
            (0 until childCount).map { getChildAt(it).findViewById<TextView>(2131362680)!!.text.toString() } }
        // Order on screen: the number entry added first, then Ann.
        assertTrue(waitFor { names() == listOf("5550199", "Ann Lee") })
        // The control in row 1 removes Ann's entry.
        list.getChildAt(1).findViewById<View>(2131361974)!!.performClick()
        assertTrue(waitFor { names() == listOf("5550199") })
        assertTrue(dao.getFlashContactsByContactId(7).isEmpty())
    }

    @Test
    fun shouldFlashFollowsTheSwitchesAndMissedCalls() {
        // All four switches are written, true only for the names in on, so no value leaks from one
        // case into the next.
        fun flashes(unknown: Boolean, favorite: Boolean, vararg on: String): Boolean {
            app.getAppPreferences().edit().apply {
                listOf("flash_enabled", "flash_unknown", "flash_favorites", "flash_all").forEach { putBoolean(it, it in on) }
            }.commit()
            // An unknown caller gets contact id 0, and a known one gets 7.
            val caller = CallingContact(if (unknown) 0 else 7, "Ann", "", "5550123", "", 0, "", unknown, favorite)
            // shouldFlash suspends, so it runs inside runBlocking.
            return runBlocking { shouldFlash(app, caller) }
        }
        assertFalse(flashes(true, false, "flash_unknown", "flash_favorites", "flash_all")) // flash off
        assertTrue(flashes(true, false, "flash_enabled", "flash_unknown"))
        // With flash_unknown off, an unknown caller does not flash even though flash_all and
        // flash_favorites are on.
        assertFalse(flashes(true, false, "flash_enabled", "flash_favorites", "flash_all"))
        // flash_all is enough for a known caller who is not a favorite.
        assertTrue(flashes(false, false, "flash_enabled", "flash_all"))
        assertFalse(flashes(false, false, "flash_enabled", "flash_unknown", "flash_favorites"))
        assertTrue(flashes(false, true, "flash_enabled", "flash_favorites"))
        // A favorite needs flash_favorites: flash_unknown does not cover it.
        assertFalse(flashes(false, true, "flash_enabled", "flash_unknown"))
        // an unknown number with a missed call flashes though flash_unknown is off
        Phone.callLog().insert(Calls.CONTENT_URI, ContentValues().apply { put("number", "5550123"); put("type", Calls.MISSED_TYPE) })
        assertTrue(flashes(true, false, "flash_enabled"))
    }

    @Test
    fun defaultRepliesAreSeededOnceAndSurviveDelete() {
        val dao = app.getPhoneDao()
        // initialLoad runs twice, and the count of four checks that the second run adds nothing.
        runBlocking(Dispatchers.IO) { app.initialLoad(); app.initialLoad() }
        val defaults = dao.getQuickResponses()
        assertEquals(4, defaults.size)
        // The DAO calls run on a separate thread, which is joined before asserting.
        thread {
            dao.insertQuickResponse(QuickResponse(null, "Driving", false))
            // Every reply, added or seeded, is deleted. Afterwards the list must equal the seeded
            // defaults again, with Driving gone.
            dao.getQuickResponses().forEach { dao.deleteQuickResponse(it.id!!) }
        }.join()
        assertEquals(defaults, dao.getQuickResponses())
    }
}
