package com.torteren.dialer.callscreen.contacts.aftercall

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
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
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity
import com.torteren.dialer.callscreen.contacts.callbacks.worker.CallbackReminderWorker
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
import java.time.Duration
import java.util.concurrent.Executors

/** Issue 12: the after-call screen opened by PhoneStateReceiver, its tabs, and the callback reminders. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AfterCallTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun answeredCallOpensAfterCallScreenWithTypeAndDuration() {
        val next = phoneStates(TelephonyManager.EXTRA_STATE_RINGING to 0, TelephonyManager.EXTRA_STATE_OFFHOOK to 2, TelephonyManager.EXTRA_STATE_IDLE to 0)!!
        assertEquals(CallBackActivity::class.java.name, next.component!!.className)
        assertEquals(app.getString(2131951713), next.getStringExtra("call_type"))
        val duration = next.getLongExtra("call_duration", -1)
        assertTrue("duration $duration", duration in 2_000..5_000)
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(CallEndedAdsWorker::class.java.name).get().size)

        val binding = Robolectric.buildActivity(CallBackActivity::class.java, next).setup().get().binding
        assertEquals(app.getString(2131951713), binding.callTypeText.text.toString())
        assertEquals(app.formatDuration(duration / 1000), binding.durationText.text.toString())
    }

    @Test
    fun callStateSequencesGiveTheCallType() {
        // ringing then idle: missed, no duration shown
        val missed = phoneStates(TelephonyManager.EXTRA_STATE_RINGING to 0, TelephonyManager.EXTRA_STATE_IDLE to 0)!!
        assertEquals(app.getString(2131951715), missed.getStringExtra("call_type"))
        assertEquals(0L, missed.getLongExtra("call_duration", -1))
        val binding = Robolectric.buildActivity(CallBackActivity::class.java, missed).setup().get().binding
        assertEquals(View.GONE, binding.durationText.visibility)
        // off hook for under 2 s: the short-call type, duration 0
        val short = phoneStates(TelephonyManager.EXTRA_STATE_OFFHOOK to 0, TelephonyManager.EXTRA_STATE_IDLE to 0)!!
        assertEquals(app.getString(2131951711), short.getStringExtra("call_type"))
        assertEquals(0L, short.getLongExtra("call_duration", -1))
        // the default dialer does not use the receiver
        shadowOf(app.getSystemService(android.app.role.RoleManager::class.java)).addHeldRole(android.app.role.RoleManager.ROLE_DIALER)
        assertNull(phoneStates(TelephonyManager.EXTRA_STATE_RINGING to 0, TelephonyManager.EXTRA_STATE_IDLE to 0))
    }

    @Test
    fun eachTabOpensItsPage() {
        val activity = afterCallScreen()
        val pages = listOf(CallLogFragment::class.java, CallbackFormFragment::class.java, CallbackListFragment::class.java, CallbackReminderFragment::class.java)
        assertEquals(1, activity.binding.viewPager.currentItem)
        for (i in 3 downTo 0) {
            activity.binding.tabLayout.getTabAt(i)!!.select()
            pump(500)
            assertEquals(i, activity.binding.viewPager.currentItem)
            val page = activity.supportFragmentManager.findFragmentByTag("f$i")!!
            assertEquals(pages[i], page.javaClass)
            assertTrue(page.isResumed && page.view!!.isShown)
        }
    }

    @Test
    fun reminderIsStoredScheduledListedAndDeleted() {
        val fragment = reminderTab()
        val reminder = addReminder(fragment, "Call Ann about the invoice")
        assertEquals(listOf(reminder), stored())
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfoById(reminder.workRequestId).get().state)

        val recycler = fragment.binding.recycler
        recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 320, 470)
        assertEquals("Call Ann about the invoice", recycler.getChildAt(0).findViewById<android.widget.TextView>(R.id.reminder_item_message)!!.text.toString())
        recycler.getChildAt(0).findViewById<View>(R.id.reminder_item_delete)!!.performClick()
        waitUntil { fragment.adapter!!.items.isEmpty() }
        assertEquals(emptyList<CallbackReminder>(), stored())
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
        val params = WorkerParameters(reminder.workRequestId, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            wm.configuration.executor, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        val worker = wm.configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, params) as CallbackReminderWorker
        assertTrue(worker.doWork() is androidx.work.ListenableWorker.Result.Success)

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(199)
        assertEquals("Call the garage", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        waitUntil { fragment.adapter!!.items.isEmpty() }
        assertEquals(emptyList<CallbackReminder>(), stored())
    }

    /** Sends the PHONE_STATE broadcasts (state to real seconds spent in it: the receiver times the call by the wall clock). */
    private fun phoneStates(vararg states: Pair<String, Int>): Intent? {
        shadowOf(app).clearNextStartedActivities()
        for ((state, seconds) in states) {
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(seconds * 1000L)
        }
        return shadowOf(app).nextStartedActivity
    }

    private fun afterCallScreen(): CallBackActivity {
        val next = phoneStates(TelephonyManager.EXTRA_STATE_OFFHOOK to 0, TelephonyManager.EXTRA_STATE_IDLE to 0)!!
        val activity = Robolectric.buildActivity(CallBackActivity::class.java, next).setup().visible().get()
        pump(500)
        return activity
    }

    private fun reminderTab(): CallbackReminderFragment {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = afterCallScreen()
        activity.binding.tabLayout.getTabAt(3)!!.select()
        pump(500)
        return activity.supportFragmentManager.findFragmentByTag("f3") as CallbackReminderFragment
    }

    private fun addReminder(fragment: CallbackReminderFragment, message: String): CallbackReminder {
        fragment.binding.text.setText(message)
        fragment.binding.picker.date = System.currentTimeMillis() + 2 * 3_600_000L
        fragment.binding.button2.performClick()
        waitUntil { fragment.adapter!!.items.size == 1 }
        val reminder = fragment.adapter!!.items[0]
        assertEquals(message, reminder.message)
        assertTrue(reminder.dateTime > System.currentTimeMillis())
        assertEquals("", fragment.binding.text.text.toString())
        return reminder
    }

    private fun stored() = runBlocking { (app as Context).getCallbackDao().getAllReminders().first() }

    private fun pump(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun waitUntil(condition: () -> Boolean) {
        repeat(250) {
            if (condition()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        if (!condition()) fail("condition not reached in 5 s")
    }
}
