/*
 * Drives the after-call flow under Robolectric, from phone-state broadcasts to the screen they
 * open and its four tabs. phoneStates sends PHONE_STATE_CHANGED broadcasts with real sleeps
 * between them and returns the intent the receiver started; tests then build CallBackActivity from
 * that intent, so the screen sees the same extras. page builds a fresh screen with
 * afterCallScreen, selects a tab and returns the fragment tagged for that position. reminderTab
 * grants notification permission before opening page 3. Reminder checks compare the fragment's
 * adapter, the callback DAO and WorkManager state, and they poll with waitUntil because saves and
 * deletes finish asynchronously.
 */
package com.torteren.dialer.callscreen.contacts.aftercall

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.telephony.TelephonyManager.EXTRA_STATE_IDLE
import android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK
import android.telephony.TelephonyManager.EXTRA_STATE_RINGING
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.callback.ui.CallLogFragment
import app.callback.ui.CallbackFormFragment
import app.callback.ui.CallbackListFragment
import app.callback.ui.CallbackReminderFragment
import app.calls.helpers.formatDuration
import app.calls.helpers.getCallbackDao
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity
import com.torteren.dialer.callscreen.contacts.callbacks.worker.CallbackReminderWorker
import com.torteren.dialer.callscreen.contacts.recents.Phone
import com.torteren.dialer.callscreen.contacts.worker.CallEndedAdsWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import models.CallbackReminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.Executors

/** The after-call screen opened by PhoneStateReceiver, its tabs, and the callback reminders. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AfterCallTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Ringing, then 2 s off hook, then idle: ringing followed by off hook gives the answered type.
     * The receiver times the call by the wall clock, so the real 2 s sleep sets the duration.
     */
    @Test
    fun answeredCallOpensAfterCallScreenWithTypeAndDuration() {
        val next = phoneStates(EXTRA_STATE_RINGING to 0, EXTRA_STATE_OFFHOOK to 2, EXTRA_STATE_IDLE to 0)!!
        assertEquals(CallBackActivity::class.java.name, next.component!!.className)
        assertEquals(app.getString(2131951713), next.getStringExtra("call_type"))
        val duration = next.getLongExtra("call_duration", -1)
        // The lower bound is the 2 s slept; the upper bound leaves 3 s of slack for broadcast
        // handling and looper idling.
        assertTrue("duration $duration", duration in 2_000..5_000)
        // Exactly one CallEndedAdsWorker request is enqueued per ended call; it is found through a
        // tag equal to the worker's class name.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(CallEndedAdsWorker::class.java.name).get().size)

        val binding = Robolectric.buildActivity(CallBackActivity::class.java, next).setup().get().binding
        assertEquals(app.getString(2131951713), binding.callTypeText.text.toString())
        // formatDuration takes seconds, so the milliseconds extra is divided first, e.g. 2 300 ms
        // becomes 2.
        assertEquals(app.formatDuration(duration / 1000), binding.durationText.text.toString())
    }

    @Test
    fun callStateSequencesGiveTheCallType() {
        // ringing then idle: missed, no duration shown
        val missed = phoneStates(EXTRA_STATE_RINGING to 0, EXTRA_STATE_IDLE to 0)!!
        assertEquals(app.getString(2131951715), missed.getStringExtra("call_type"))
        assertEquals(0L, missed.getLongExtra("call_duration", -1))
        val binding = Robolectric.buildActivity(CallBackActivity::class.java, missed).setup().get().binding
        assertEquals(View.GONE, binding.durationText.visibility)
        // off hook for under 2 s: the short-call type, duration 0
        val short = phoneStates(EXTRA_STATE_OFFHOOK to 0, EXTRA_STATE_IDLE to 0)!!
        assertEquals(app.getString(2131951711), short.getStringExtra("call_type"))
        assertEquals(0L, short.getLongExtra("call_duration", -1))
        // off hook for 2 s or more without ringing: the ended type with its duration
        val ended = phoneStates(EXTRA_STATE_OFFHOOK to 2, EXTRA_STATE_IDLE to 0)!!
        assertEquals(app.getString(2131951716), ended.getStringExtra("call_type"))
        assertTrue(ended.getLongExtra("call_duration", -1) in 2_000..5_000)
        // the default dialer does not use the receiver
        shadowOf(app.getSystemService(android.app.role.RoleManager::class.java)).addHeldRole(android.app.role.RoleManager.ROLE_DIALER)
        // With the dialer role held, the receiver starts nothing, so phoneStates returns null.
        assertNull(phoneStates(EXTRA_STATE_RINGING to 0, EXTRA_STATE_IDLE to 0))
    }

    @Test
    fun reminderIsStoredScheduledListedAndDeleted() {
        val fragment = reminderTab()
        val reminder = addReminder(fragment, "Call Ann about the invoice")
        assertEquals(listOf(reminder), stored())
        // The stored reminder carries its work request id, so the schedule can be checked directly
        // in WorkManager.
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfoById(reminder.workRequestId).get().state)

        val recycler = fragment.binding.recycler
        // The recycler is given a fixed 320 by 470 size and laid out by hand so that its first row
        // view exists and can be read and clicked.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 320, 470)
        assertEquals("Call Ann about the invoice", recycler.getChildAt(0).findViewById<android.widget.TextView>(R.id.reminder_item_message)!!.text.toString())
        recycler.getChildAt(0).findViewById<View>(R.id.reminder_item_delete)!!.performClick()
        // Deletion completes asynchronously, so the adapter is polled before the DAO and
        // WorkManager are checked.
        waitUntil { fragment.adapter!!.items.isEmpty() }
        assertEquals(emptyList<CallbackReminder>(), stored())
        // Deleting a reminder also cancels its scheduled work, not only its row.
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(app).getWorkInfoById(reminder.workRequestId).get().state)
    }

    @Test
    fun reminderWorkPostsTheReminderAndRemovesIt() {
        val fragment = reminderTab()
        val reminder = addReminder(fragment, "Call the garage")
        val wm = WorkManagerImpl.getInstance(app)
        // the scheduled request's own input, run by the worker the request names
        val spec = Executors.newSingleThreadExecutor().submit<androidx.work.impl.model.WorkSpec> {
            wm.workDatabase.workSpecDao().getWorkSpec(reminder.workRequestId.toString())
        }.get()
        assertEquals(CallbackReminderWorker::class.java.name, spec.workerClassName)
        // WorkerParameters are built by hand from WorkManager's own executors, factory and
        // updaters, so doWork runs in the test with the request's real input data.
        val params = WorkerParameters(reminder.workRequestId, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        // The configured factory creates the class named in the spec, falling back to the default
        // construction.
        val worker = wm.configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, params) as CallbackReminderWorker
        assertTrue(worker.doWork() is androidx.work.ListenableWorker.Result.Success)

        // The worker posts under notification id 199, and the reminder message becomes the title.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(199)
        assertEquals("Call the garage", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // After posting, the reminder row is removed asynchronously, so the adapter is polled.
        waitUntil { fragment.adapter!!.items.isEmpty() }
        assertEquals(emptyList<CallbackReminder>(), stored())
    }

    @Test
    fun historyTabDialsOrOpensTheApp() {
        // Page 0 in a setup where the app does not hold the dialer role.
        val log = page(0) as CallLogFragment
        // not the default dialer: the two cards stand in for the call list
        assertTrue(log.binding.callCard.isShown && log.binding.optionsCard.isShown && !log.binding.callList.isShown)
        log.binding.callCard.performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
        log.binding.optionsCard.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        // The flags are compared exactly, so any extra flag on the intent fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, open.flags)
    }

    @Test
    fun formTabCopiesOrTextsTheChosenMessageToTheLastCaller() {
        // One missed call row with new set to 0 gives the form a last caller. The permissions and
        // SIM are set up before page 1 opens so that the form can read that call.
        Phone.callLog().insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put("number", "5550142"); put("date", System.currentTimeMillis()); put("type", CallLog.Calls.MISSED_TYPE); put("new", 0)
        })
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE)
        Phone.registerSim()
        val b = (page(1) as CallbackFormFragment).binding
        val buttons = listOf(b.a, b.b, b.c, b.d)
        // No action button shows until a message option is chosen.
        assertTrue(buttons.none { it.isShown })
        // the first message has the copy button
        b.g.performClick()
        assertEquals(listOf(b.a), buttons.filter { it.isShown })
        b.a.performClick()
        // The copy button puts the option's own text on the clipboard.
        assertEquals(b.g.text.toString(), app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        // each other message has its send button: an SMS with it to the newest call's number
        for ((option, send) in listOf(b.h to b.b, b.i to b.c, b.j to b.d)) {
            option.performClick()
            assertEquals(listOf(send), buttons.filter { it.isShown })
            send.performClick()
            assertSms(option.text.toString())
        }
        // an own message shows its send button
        b.f.setText("Back in five minutes")
        // Typing in the own-message field is enough to show its send button; no option click is
        // needed.
        assertTrue(b.e.isShown)
        b.e.performClick()
        assertSms("Back in five minutes")
    }

    @Test
    fun shortcutsTabOpensContactsMessagesEmailCalendarAndBrowser() {
        val b = (page(2) as CallbackListFragment).binding
        // Flattens an intent to its action, type, data and single category, skipping nulls;
        // single() throws if there is more than one category. For example, the contacts insert
        // intent gives "INSERT" plus the contacts content type.
        fun Intent.text() = listOfNotNull(action, type, dataString, categories?.single()).joinToString(" ")
        // The click order b, d, c, a, e matches the order of the expected list below.
        val opened = listOf(b.b, b.d, b.c, b.a, b.e).map { it.performClick(); shadowOf(app).nextStartedActivity!!.text() }
        assertEquals(listOf("android.intent.action.INSERT ${ContactsContract.Contacts.CONTENT_TYPE}",
            "android.intent.action.MAIN android.intent.category.APP_MESSAGING", "android.intent.action.SENDTO mailto:",
            "android.intent.action.MAIN android.intent.category.APP_CALENDAR", "android.intent.action.VIEW about:blank"), opened)
    }

    @Test
    fun reminderFormRefusesABlankMessageAndAPastDate() {
        val b = reminderTab().binding
        // A time two hours ahead, so only the blank message can cause the refusal.
        b.picker.date = System.currentTimeMillis() + 2 * 3_600_000L
        b.button2.performClick()
        assertEquals(app.getString(R.string.error_reminder_message), b.text.error.toString())
        // today at 00:00 has passed
        b.text.setText("Call Ann")
        b.picker.date = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) }.timeInMillis
        b.button2.performClick()
        // The main looper is run for 500 ms so the toast is posted before it is read.
        pump(500)
        assertEquals(app.getString(R.string.error_reminder_past_date), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<CallbackReminder>(), stored())
        assertEquals(0, WorkManager.getInstance(app).getWorkInfosByTag(CallbackReminderWorker::class.java.name).get().size)
        // A refused save keeps the typed message in the field.
        assertEquals("Call Ann", b.text.text.toString())
    }

    private fun afterCallScreen(): CallBackActivity {
        // Off hook then idle with no sleep gives a short call; only the started intent is needed
        // to build the screen.
        val next = phoneStates(EXTRA_STATE_OFFHOOK to 0, EXTRA_STATE_IDLE to 0)!!
        val activity = Robolectric.buildActivity(CallBackActivity::class.java, next).setup().visible().get()
        // Advances the main looper by 500 ms so the pager and its fragments settle.
        pump(500)
        return activity
    }

    private fun reminderTab(): CallbackReminderFragment {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        return page(3) as CallbackReminderFragment
    }

    /** Page [i] of a new after-call screen (it opens on page 1), shown from its tab; nothing started yet. */
    private fun page(i: Int): androidx.fragment.app.Fragment {
        // Each call builds a new screen, so tabs never share state between tests.
        val activity = afterCallScreen()
        assertEquals(1, activity.binding.viewPager.currentItem)
        activity.binding.tabLayout.getTabAt(i)!!.select()
        pump(500)
        assertEquals(i, activity.binding.viewPager.currentItem)
        // Clears intents started while opening, so later nextStartedActivity reads return only
        // those caused by clicks.
        shadowOf(app).clearNextStartedActivities()
        // ViewPager2's FragmentStateAdapter tags each fragment "f" plus its item id, which here
        // matches the position.
        return activity.supportFragmentManager.findFragmentByTag("f$i")!!.also { assertTrue(it.isResumed && it.view!!.isShown) }
    }

    private fun assertSms(body: String) {
        val sms = shadowOf(app).nextStartedActivity!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // The number comes from the call log row inserted in the form test.
        assertEquals("smsto:5550142", sms.dataString)
        assertEquals(body, sms.getStringExtra("sms_body"))
    }

    private fun addReminder(fragment: CallbackReminderFragment, message: String): CallbackReminder {
        fragment.binding.text.setText(message)
        fragment.binding.picker.date = System.currentTimeMillis() + 2 * 3_600_000L
        fragment.binding.button2.performClick()
        // The saved reminder reaches the adapter asynchronously.
        waitUntil { fragment.adapter!!.items.size == 1 }
        val reminder = fragment.adapter!!.items[0]
        assertEquals(message, reminder.message)
        assertTrue(reminder.dateTime > System.currentTimeMillis())
        // The input field is cleared after a successful save.
        assertEquals("", fragment.binding.text.text.toString())
        return reminder
    }

    /**
     * first() blocks on the DAO flow's first emission, which is the current list of reminders.
     */
    private fun stored() = runBlocking { (app as Context).getCallbackDao().getAllReminders().first() }

    private fun pump(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Each round checks the condition, then sleeps 20 ms of real time, then runs the main looper.
     * 250 rounds take about 5 s, and one last check runs before failing.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            if (condition()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        if (!condition()) fail("condition not reached in 5 s")
    }
}

/**
 * Sends the PHONE_STATE broadcasts (state to real seconds spent in it: the receiver times the call by the wall clock)
 * and returns the activity they started, if any.
 */
fun phoneStates(vararg states: Pair<String, Int>): Intent? {
    val app = RuntimeEnvironment.getApplication()
    // Clears earlier intents so the return value reflects only these broadcasts.
    shadowOf(app).clearNextStartedActivities()
    for ((state, seconds) in states) {
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
        // Idles the main looper so the receiver handles each state before the sleep; a count of 0
        // seconds means no wait at all.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(seconds * 1000L)
    }
    // Returns the next started intent, or null if these broadcasts started no activity.
    return shadowOf(app).nextStartedActivity
}
