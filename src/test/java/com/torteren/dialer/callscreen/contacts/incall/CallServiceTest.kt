package com.torteren.dialer.callscreen.contacts.incall

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.telecom.Call
import androidx.appcompat.app.AlertDialog
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity
import com.torteren.dialer.callscreen.contacts.calls.receivers.CallActionReceiver
import com.torteren.dialer.callscreen.contacts.calls.receivers.CallReminderReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import java.util.concurrent.Executors
import androidx.work.WorkInfo.State.ENQUEUED
import com.torteren.dialer.callscreen.contacts.worker.CallBackReminderWorker

/** J8, J9, J11: Telecom binds CallService and rings it; the notification and the call screen drive the Call. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CallServiceTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!

    /** The phone rings while locked (Robolectric's unlocked keyguard rejects the screen's null dismiss callback). */
    private fun lockScreen() = shadowOf(app.getSystemService(KeyguardManager::class.java)!!).setKeyguardLocked(true)

    private fun callNotification(): Notification? = shadowOf(notifications).getNotification(42)

    @Test
    fun incomingCallNotificationAndScreenControlTheCall() {
        val telecom = FakeTelecom()
        val call = telecom.addCall("5551234")
        assertTrue(waitFor { callNotification() != null })
        val notification = callNotification()!!
        assertEquals(CallScreenActivity::class.java.name,
            shadowOf(notification.fullScreenIntent).savedIntent.component!!.className)

        // "Accept" on the notification: the receiver opens the call screen and answers
        val accept = notification.extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent::class.java)!!
        CallActionReceiver().onReceive(app, shadowOf(accept).savedIntent)
        assertTrue("answerCall" in telecom.requests)
        val screenIntent = shadowOf(app).nextStartedActivity
        assertEquals(CallScreenActivity::class.java.name, screenIntent.component!!.className)

        telecom.setState(call, Call.STATE_ACTIVE, "5551234")
        lockScreen()
        val screen = Robolectric.buildActivity(CallScreenActivity::class.java, screenIntent).setup().get()
        screen.binding.holdButton.performClick()
        assertTrue("holdCall" in telecom.requests)
        screen.binding.muteButton.performClick()
        assertTrue(telecom.service.callAudioState.isMuted)
    }

    @Test
    fun remindMeRejectsTheCallAndTheReminderNotificationFollows() {
        val telecom = FakeTelecom()
        telecom.addCall("5550100")
        lockScreen()
        val screen = Robolectric.buildActivity(CallScreenActivity::class.java,
            CallScreenActivity.IntentLauncher.createIntent(app)).setup().get()
        screen.binding.secondaryActionImage.performClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        options.listView.performItemClick(null, 0, 0) // "in 5 minutes"
        assertTrue(waitFor { "rejectCall" in telecom.requests })

        val workManager = WorkManagerImpl.getInstance(app)
        lateinit var work: androidx.work.WorkInfo
        assertTrue(waitFor {
            workManager.getWorkInfosByTag(CallBackReminderWorker::class.java.name).get()
                .firstOrNull { it.state == ENQUEUED }?.also { work = it } != null
        })
        // 5 minutes later WorkManager runs it (Robolectric's schedulers don't): run the stored request
        val input = Executors.newSingleThreadExecutor()
            .submit<androidx.work.Data> { workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }.get()
        val params = WorkerParameters(work.id, input, work.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), workManager.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        CallBackReminderWorker(app, params).doWork()
        // its "Message" action writes to the caller and takes the reminder away
        val reminder = shadowOf(notifications).allNotifications.single { it.channelId == "call_reminder_channel" }
        CallReminderReceiver().onReceive(app, shadowOf(reminder.actions[1].actionIntent).savedIntent)
        assertEquals("sms:5550100", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(shadowOf(notifications).allNotifications.none { it.channelId == "call_reminder_channel" })
    }
}
