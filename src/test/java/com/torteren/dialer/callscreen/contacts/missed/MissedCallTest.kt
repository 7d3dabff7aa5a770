/*
 * Checks the missed-call notification end to end. missedCalls() makes FakeTelecom ring and drop
 * each number as missed, writes a matching missed row to the test call log, and waits until
 * notification id 1 shows that call's time. The notification's pending intents are then handed
 * straight to MissedCallNotificationReceiver through receive(), which first checks the intent's
 * action. The tests then look at the outgoing call, started activities, the log's new column and
 * the notification's removal, polling with waitFor because the work runs on background coroutines.
 * The last test sends a push message to the messaging service and inspects the notification it
 * posts.
 */
package com.torteren.dialer.callscreen.contacts.missed

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.os.Bundle
import android.provider.CallLog
import android.telecom.Call
import android.telecom.DisconnectCause
import android.telecom.TelecomManager
import android.content.Intent
import android.os.Looper
import app.calls.helpers.getAppPreferences
import app.contacts.ui2.RecentFragment
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.google.firebase.messaging.RemoteMessage
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import com.torteren.dialer.callscreen.contacts.calls.receivers.MissedCallNotificationReceiver
import com.torteren.dialer.callscreen.contacts.incall.FakeTelecom
import com.torteren.dialer.callscreen.contacts.incall.waitFor
import com.torteren.dialer.callscreen.contacts.recents.CallLogProvider
import com.torteren.dialer.callscreen.contacts.recents.Phone
import com.torteren.dialer.callscreen.contacts.messaging.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The missed-call notification and its actions; a push message. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MissedCallTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!
    /**
     * Read afresh on each use; it turns null once notification id 1 is cancelled, which is what
     * the tests wait for.
     */
    private val posted: Notification? get() = shadowOf(notifications).getNotification(1)

    /**
     * Set by missedCalls(), so a test must call it before reading the log.
     */
    private lateinit var log: CallLogProvider

    @Test
    fun missedCallPostsTheNotificationAndCallBackMarksItSeen() {
        // With one caller the text is the bare number, and there are two actions: call back first,
        // then message.
        val missed = missedCalls("5550199")
        assertEquals("5550199", missed.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(2, missed.actions.size)

        // "Call back" dials the number and marks the missed calls as seen, which clears the notification
        receive(missed.actions[0].actionIntent, MissedCallNotificationReceiver.ACTION_CALL_BACK)
        val telecomManager = app.getSystemService(TelecomManager::class.java)!!
        // single() also fails unless exactly one outgoing call was placed.
        assertEquals("tel:5550199", shadowOf(telecomManager).allOutgoingCalls.single().address.toString())
        assertTrue(waitFor { posted == null })
        // The only row's new flag went from its column default of 1 to 0.
        assertEquals(listOf("0"), log.column("new"))
    }

    @Test
    fun theOpenMainScreenBadgesTheMissedCallAndTheNotificationOpensRecentsOrWritesAnSms() {
        // Starting on position 0 keeps the screen away from recents, so the later switch to
        // recents can be seen.
        app.getAppPreferences().edit().putInt("fragment_position", 0).commit() // opens on favourites
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.binding.bottomNavigation
        // Fifteen rounds of a 20 ms sleep and a drain give the background badge refresh time to
        // finish, so the null check below is not passing just because it has not run.
        repeat(15) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } // onResume's badge refresh: none
        assertNull(nav.getBadge(R.id.nav_recent))
        val missed = missedCalls("5550199")
        // the call layer's UpdateMissedCallsEvent refreshes the recents badge
        assertTrue(waitFor { nav.getBadge(R.id.nav_recent)?.number == 1 })

        // a tap opens the main screen on recents; the open one switches there (GoToRecentEvent)
        shadowOf(app).clearNextStartedActivities()
        receive(missed.contentIntent, MissedCallNotificationReceiver.ACTION_GO_TO_RECENT)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("missed_call", false))
        // Once drained, the already open activity has switched its own tab to recents and shows
        // RecentFragment in the container.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_recent, nav.selectedItemId)
        assertEquals(RecentFragment::class.java, main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.javaClass)

        // "Message" writes an SMS to the caller and marks the call seen
        receive(missed.actions[1].actionIntent, MissedCallNotificationReceiver.ACTION_SEND_SMS)
        val write = shadowOf(app).nextStartedActivity
        // Action and data are compared as one pair, so a failure shows both.
        assertEquals(Intent.ACTION_SENDTO to "sms:5550199", write.action to write.dataString)
        // The notification going away confirms the call was marked seen.
        assertTrue(waitFor { posted == null })
    }

    @Test
    fun twoMissedCallersShowTheCountAndDismissingMarksThemSeen() {
        val both = missedCalls("5550199", "5550123")
        // With two callers the text is missed_calls_from filled with the count "2".
        assertEquals(app.getString(R.string.missed_calls_from, "2"), both.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertNull(both.actions) // call back and SMS are for a single caller
        // dismissing the notification marks both calls as seen
        receive(both.deleteIntent, MissedCallNotificationReceiver.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD)
        // The wait ends only when every row's new flag is 0 and the notification is gone.
        assertTrue(waitFor { log.column("new").all { it == "0" } && posted == null })
    }

    /** Calls from [numbers] ring in turn and their callers hang up: Telecom reports each missed, the call log has it;
     *  returns the notification once it shows the last one. */
    private fun missedCalls(vararg numbers: String): Notification {
        // Registers the test call-log provider and keeps it in log for the checks that follow.
        log = Phone.callLog()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS)
        // A SIM must be registered, because call-log rows of unknown SIMs are skipped.
        Phone.registerSim()
        val telecom = FakeTelecom()
        // Each call's date is start plus its index: with two numbers the second row gets start +
        // 1, so every notification's when can be matched to one call.
        val start = System.currentTimeMillis()
        for ((i, number) in numbers.withIndex()) {
            val call = telecom.addCall(number)
            // The row is written before the call is dropped, so it is in the log when the app
            // reacts to the missed disconnect.
            log.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
                put("number", number); put("date", start + i); put("type", CallLog.Calls.MISSED_TYPE)
            })
            telecom.setState(call, Call.STATE_DISCONNECTED, number, DisconnectCause.MISSED)
            telecom.service.onCallRemoved(call)
            // Waits for the notification built for this call before the next one rings; for two
            // numbers the loop ends with when == start + 1.
            assertTrue(waitFor { posted?.`when` == start + i })
        }
        return posted!!
    }

    /** The notification's [intent] for [action], handled by its receiver. */
    private fun receive(intent: PendingIntent, action: String) {
        assertEquals(action, shadowOf(intent).savedIntent.action)
        // Calls the receiver directly with the saved intent instead of sending the PendingIntent.
        MissedCallNotificationReceiver().onReceive(app, shadowOf(intent).savedIntent)
    }

    @Test
    fun pushMessageShowsANotificationThatOpensTheLauncher() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // gcm.n.title and gcm.n.body are the keys RemoteMessage reads as the notification's title
        // and body.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.title", "News"); putString("gcm.n.body", "A new theme")
        }))
        // The push is posted under id 0, apart from the missed-call id 1.
        val push = shadowOf(notifications).getNotification(0)
        assertEquals("News", push.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(SplashActivity::class.java.name, shadowOf(push.contentIntent).savedIntent.component!!.className)
    }
}
