package com.torteren.dialer.callscreen.contacts.missed

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.CallLog
import android.telecom.Call
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.content.ComponentName
import com.google.firebase.messaging.RemoteMessage
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import com.torteren.dialer.callscreen.contacts.calls.receivers.MissedCallNotificationReceiver
import com.torteren.dialer.callscreen.contacts.incall.FakeTelecom
import com.torteren.dialer.callscreen.contacts.incall.waitFor
import com.torteren.dialer.callscreen.contacts.messaging.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** J15, J27: the missed-call notification and its actions; a push message. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MissedCallTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!

    /** The call log: rows (number, date, new) of missed calls. */
    class FakeCallLog : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, sel: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf("_id", "countryiso", "number", "duration", "date", "type", "photo_uri",
                "subscription_id", "new")).apply {
                rows.filter { sel?.startsWith("new") != true || it[2] == 1 }.forEachIndexed { i, r ->
                    addRow(arrayOf(i + 1, "US", r[0], 0, r[1], CallLog.Calls.MISSED_TYPE, null, "sim1", r[2]))
                }
            }
        override fun update(uri: Uri, v: ContentValues?, sel: String?, args: Array<String>?): Int {
            rows.replaceAll { arrayOf(it[0], it[1], v!!.getAsInteger(CallLog.Calls.NEW)) }; return rows.size
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, v: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        companion object { val rows = mutableListOf<Array<Any>>() }
    }

    @Test
    fun missedCallPostsTheNotificationAndCallBackMarksItSeen() {
        FakeCallLog.rows.clear()
        Robolectric.setupContentProvider(FakeCallLog::class.java, CallLog.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS)
        val telecomManager = app.getSystemService(TelecomManager::class.java)!!
        val sim = PhoneAccountHandle(ComponentName(app, "Sim"), "sim1")
        telecomManager.registerPhoneAccount(PhoneAccount.builder(sim, "SIM").setAddress(Uri.parse("tel:1"))
            .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build())
        shadowOf(telecomManager).setDefaultOutgoingPhoneAccount("tel", sim)

        // a call rings and the caller hangs up: Telecom reports it missed and the call log has it
        val telecom = FakeTelecom()
        val call = telecom.addCall("5550199")
        FakeCallLog.rows += arrayOf<Any>("5550199", System.currentTimeMillis(), 1)
        telecom.setState(call, Call.STATE_DISCONNECTED, "5550199", DisconnectCause.MISSED)
        telecom.service.onCallRemoved(call)
        assertTrue(waitFor { shadowOf(notifications).getNotification(1) != null })
        val missed = shadowOf(notifications).getNotification(1)
        assertEquals("5550199", missed.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(2, missed.actions.size)

        // "Call back" dials the number and marks the missed calls as seen, which clears the notification
        val callBack = shadowOf(missed.actions[0].actionIntent).savedIntent
        assertEquals(MissedCallNotificationReceiver.ACTION_CALL_BACK, callBack.action)
        MissedCallNotificationReceiver().onReceive(app, callBack)
        assertEquals("tel:5550199", shadowOf(telecomManager).allOutgoingCalls.single().address.toString())
        assertTrue(waitFor { shadowOf(notifications).getNotification(1) == null })
        assertEquals(0, FakeCallLog.rows.single()[2])
    }

    @Test
    fun pushMessageShowsANotificationThatOpensTheLauncher() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.title", "News"); putString("gcm.n.body", "A new theme")
        }))
        val push = shadowOf(notifications).getNotification(0)
        assertEquals("News", push.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(SplashActivity::class.java.name, shadowOf(push.contentIntent).savedIntent.component!!.className)
    }
}
