package com.torteren.dialer.callscreen.contacts.flash

import android.content.Context
import android.hardware.camera2.CameraManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getPhoneDao
import app.flash.FlashController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity
import com.torteren.dialer.callscreen.contacts.incall.FakeTelecom
import com.torteren.dialer.callscreen.contacts.incall.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog

/** J10 B, J20: quick responses in phone_db; flash-on-call settings and the torch at ring time. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class QuickResponseAndFlashTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun replies() = app.getPhoneDao().getQuickResponses().map { it.message }

    @Test
    fun quickResponsesAreAddedAndDeletedInPhoneDb() {
        val activity = Robolectric.buildActivity(QuickResponseActivity::class.java).setup().get()
        activity.findViewById<View>(2131362117)!!.performClick() // fab
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<TextInputEditText>(2131362104)!!.setText("On my way")
        sheet.findViewById<View>(2131361921)!!.performClick() // save
        assertTrue(waitFor { "On my way" in replies() })

        val list = activity.findViewById<RecyclerView>(2131362452)!!
        lateinit var row: View
        assertTrue(waitFor {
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
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val activity = Robolectric.buildActivity(FlashOnCallActivity::class.java).setup().get()
        activity.binding.flashSwitch.isChecked = false
        activity.binding.flashSwitch.performClick()
        activity.binding.unknownSwitch.isChecked = true
        activity.binding.unknownSwitch.performClick()
        assertTrue(app.getAppPreferences().getBoolean("flash_enabled", false))
        assertFalse(app.getAppPreferences().getBoolean("flash_unknown", true))

        // an unknown caller with flash_unknown off and no missed call: no blinking
        val telecom = FakeTelecom()
        telecom.addCall("5550123")
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        assertTrue(waitFor { notifications.getNotification(42) != null })
        Thread.sleep(300); shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(FlashController.running)

        // flash_unknown on: the next ring blinks the torch
        activity.binding.unknownSwitch.performClick()
        telecom.addCall("5550124")
        assertTrue(waitFor { shadowOf(cameras).getTorchMode("0") })
        FlashController.stop()
        assertFalse(shadowOf(cameras).getTorchMode("0"))
    }
}
