/*
 * Runs CallService end to end under Robolectric. Each test makes a fresh FakeTelecom, which binds
 * the service and hands it framework Calls. The test then works the call through the incoming
 * notification, CallScreenActivity's buttons, the reminder worker and receivers, or CallManager
 * directly. Every request the app sends back to Telecom is recorded by method name in
 * telecom.requests, and the last arguments for each name are kept in telecom.args, where a call
 * shows up as "tc@" plus its number. Changes that Telecom would push are made with
 * telecom.setState, and they must happen before the screen's reaction is asserted. Work that
 * finishes off the main looper is checked through waitFor.
 */
package com.torteren.dialer.callscreen.contacts.incall

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Looper
import android.telecom.Call
import android.telecom.CallAudioState
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo.State.ENQUEUED
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import app.calls.helpers.getPhoneDao
import app.ui.callscreen.ContactListAdapter
import calls.CallManager
import calls.NoCallState
import calls.SingleCallState
import calls.TwoCallsState
import com.torteren.dialer.callscreen.contacts.AppTest
import com.torteren.dialer.callscreen.contacts.AppTestRunner
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import com.torteren.dialer.callscreen.contacts.calls.receivers.CallActionReceiver
import com.torteren.dialer.callscreen.contacts.calls.receivers.CallReminderReceiver
import com.torteren.dialer.callscreen.contacts.worker.CallBackReminderWorker
import entities.QuickResponse
import java.time.Duration
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** Telecom binds CallService and rings it; the notification and the call screen drive the Call. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CallServiceTest : AppTest() {
    /**
     * A getter, so every use reads the application Robolectric currently holds instead of one
     * captured when the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow of this manager is where the service's posted notifications are read back.
     */
    private val notifications get() = app.getSystemService(NotificationManager::class.java)!!

    /** The phone rings while locked (Robolectric's unlocked keyguard rejects the screen's null dismiss callback). */
    private fun lockScreen() = shadowOf(app.getSystemService(KeyguardManager::class.java)!!).setKeyguardLocked(true)

    /**
     * Returns whatever the shadow manager holds under id 42, or null until the service has posted
     * it, which is why callers poll it through waitFor.
     */
    private fun callNotification(): Notification? = shadowOf(notifications).getNotification(42)

    /**
     * The keyguard is locked before the activity is built, and the screen is created from its own
     * launch intent and taken through setup, so it is resumed and visible when returned.
     */
    private fun callScreen(): CallScreenActivity = lockScreen().let {
        Robolectric.buildActivity(CallScreenActivity::class.java, CallScreenActivity.IntentLauncher.createIntent(app)).setup().get()
    }

    /**
     * An incoming ringing call raises a notification whose full-screen intent targets the call
     * screen. Accept answers the call and opens the screen, the hold button toggles with the
     * call's state, and mute lands on the service's audio state.
     */
    @Test
    fun incomingCallNotificationAndScreenControlTheCall() {
        // The constructor binds the service, so nothing is ringing until addCall.
        val telecom = FakeTelecom()
        // addCall defaults to STATE_RINGING, so this is an incoming call with the Telecom id
        // "tc@5551234".
        val call = telecom.addCall("5551234")
        // Posting happens asynchronously, so the test polls for up to about 5 s (250 tries, 20 ms
        // apart) before giving up.
        assertTrue(waitFor { callNotification() != null })
        val notification = callNotification()!!
        // The full-screen intent must start CallScreenActivity, checked through the Intent saved
        // in the PendingIntent's shadow.
        assertEquals(CallScreenActivity::class.java.name,
            shadowOf(notification.fullScreenIntent).savedIntent.component!!.className)

        // "Accept" on the notification: the receiver opens the call screen and answers
        val accept = notification.extras.getParcelable(Notification.EXTRA_ANSWER_INTENT, PendingIntent::class.java)!!
        // The broadcast is delivered by calling onReceive with the Intent the Accept PendingIntent
        // wraps.
        CallActionReceiver().onReceive(app, shadowOf(accept).savedIntent)
        assertTrue("answerCall" in telecom.requests)
        // nextStartedActivity removes the Intent from the queue, so this Intent is the one the
        // receiver started, and it is reused to build the screen.
        val screenIntent = shadowOf(app).nextStartedActivity
        assertEquals(CallScreenActivity::class.java.name, screenIntent.component!!.className)

        // Answering only sends a request, so Telecom's confirmation is given here before the
        // screen reads the call.
        telecom.setState(call, Call.STATE_ACTIVE, "5551234")
        // lockScreen is called again because the screen below is built by hand rather than through
        // callScreen.
        lockScreen()
        val screen = Robolectric.buildActivity(CallScreenActivity::class.java, screenIntent).setup().get()
        // While the call is ACTIVE, the button sends holdCall.
        screen.binding.holdButton.performClick()
        assertTrue("holdCall" in telecom.requests)
        telecom.setState(call, Call.STATE_HOLDING, "5551234")
        // The button's action follows the call's reported state, so the HOLDING update just above
        // must come before this click.
        screen.binding.holdButton.performClick() // held: the same button takes it back
        // args keeps only the last arguments for each name, and unholdCall carries just the call
        // id.
        assertEquals(listOf("tc@5551234"), telecom.args["unholdCall"])
        screen.binding.muteButton.performClick()
        // Mute does not show up in requests; it is checked on the service's callAudioState
        // instead.
        assertTrue(telecom.service.callAudioState.isMuted)
    }

    /**
     * Choosing a reminder delay rejects the ringing call and enqueues CallBackReminderWorker. When
     * that worker runs, it posts a reminder whose Message action opens an sms: link to the caller
     * and removes the reminder.
     */
    @Test
    fun remindMeRejectsTheCallAndTheReminderNotificationFollows() {
        val telecom = FakeTelecom()
        telecom.addCall("5550100")
        val screen = callScreen()
        // On a ringing call, this image opens the dialog of reminder options read just below.
        screen.binding.secondaryActionImage.performClick()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        options.listView.performItemClick(null, 0, 0) // "in 5 minutes"
        // The rejection arrives off the click's direct path, so it is awaited.
        assertTrue(waitFor { "rejectCall" in telecom.requests })

        // The work is found by the tag equal to the worker's class name.
        val workManager = WorkManagerImpl.getInstance(app)
        lateinit var work: androidx.work.WorkInfo
        // The lateinit work is assigned inside the polling lambda, only when an ENQUEUED entry
        // exists.
        assertTrue(waitFor {
            workManager.getWorkInfosByTag(CallBackReminderWorker::class.java.name).get()
                .firstOrNull { it.state == ENQUEUED }?.also { work = it } != null
        })
        // 5 minutes later WorkManager runs it (Robolectric's schedulers don't): run the stored request
        val input = Executors.newSingleThreadExecutor()
            .submit<androidx.work.Data> { workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.input }.get()
        // The parameters are assembled by hand from the stored id, input and tags, so the worker
        // sees the data the screen enqueued. The two trailing lambdas answer progress and
        // foreground updates with futures that are never set.
        val params = WorkerParameters(work.id, input, work.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), workManager.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        // doWork runs synchronously here, so the reminder notification exists on the next line.
        CallBackReminderWorker(app, params).doWork()
        // its "Message" action writes to the caller and takes the reminder away
        val reminder = shadowOf(notifications).allNotifications.single { it.channelId == "call_reminder_channel" }
        // The Message action sits at index 1 of the reminder's actions, and its PendingIntent's
        // saved Intent is delivered straight to the receiver.
        CallReminderReceiver().onReceive(app, shadowOf(reminder.actions[1].actionIntent).savedIntent)
        // The number 5550100 travelled from the rejected call through the work input into the sms:
        // data.
        assertEquals("sms:5550100", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(shadowOf(notifications).allNotifications.none { it.channelId == "call_reminder_channel" })
    }

    /**
     * With two routes, the route button toggles between earpiece and speaker. With a Bluetooth
     * route added, it opens a sheet whose Bluetooth row switches the route and closes the sheet.
     */
    @Test
    fun speakerAndBluetoothRoutesReachTheService() {
        val telecom = FakeTelecom()
        telecom.addCall("5550111", Call.STATE_ACTIVE)
        val screen = callScreen()
        // The service's shadow decides which routes Telecom reports as supported.
        val routes = shadowOf(telecom.service)
        // With only earpiece and speaker supported, a click switches the route directly instead of
        // opening a sheet.
        routes.setSupportedRouteMask(CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER)
        screen.binding.audioRouteButton.performClick()
        assertEquals(CallAudioState.ROUTE_SPEAKER, telecom.service.callAudioState.route)
        // The screen marks the button only when the audio-state callback arrives, so isActivated
        // is checked after this call.
        telecom.service.onCallAudioStateChanged(telecom.service.callAudioState) // Telecom reports the switch
        assertTrue(screen.binding.audioRouteButton.isActivated)

        // a Bluetooth headset makes three routes: the button opens the route sheet
        routes.setSupportedRouteMask(CallAudioState.ROUTE_EARPIECE or CallAudioState.ROUTE_SPEAKER or CallAudioState.ROUTE_BLUETOOTH)
        screen.binding.audioRouteButton.performClick()
        // The route list lives in the sheet the screen exposes as conferenceSheet.
        val list = screen.conferenceSheet!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Measuring and laying out the RecyclerView in a 1080×1920 box makes it create its child
        // rows so they can be searched and clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // The row is matched by its label text, so the test does not depend on the order of the
        // routes.
        val bluetooth = app.getString(R.string.audio_route_bluetooth)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(2131362680)!!.text == bluetooth }.performClick()
        assertEquals(CallAudioState.ROUTE_BLUETOOTH, telecom.service.callAudioState.route)
        assertFalse(screen.conferenceSheet!!.isShowing)
    }

    /**
     * A dialpad key sends playDtmfTone for the active call at once and stopDtmfTone 150 ms later,
     * and echoes the digit in the input.
     */
    @Test
    fun keypadSendsDtmfTonesToTheCall() {
        val telecom = FakeTelecom()
        telecom.addCall("5550112", Call.STATE_ACTIVE)
        val screen = callScreen()
        // On an active call this button shows the dialpad group.
        screen.binding.callActionButton.performClick()
        assertEquals(View.VISIBLE, screen.binding.dialpadGroup.visibility)
        screen.binding.dialpadButton5.performClick()
        // The arguments are the call id and the key's character.
        assertEquals(listOf("tc@5550112", '5'), telecom.args["playDtmfTone"])
        assertFalse("stopDtmfTone" in telecom.requests)
        // Advancing the main looper's clock by 150 ms runs the delayed stop, which had not
        // happened right after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertTrue("stopDtmfTone" in telecom.requests)
        assertEquals("5", screen.binding.dialpadInput.text.toString())
    }

    /**
     * Reject-with-message lists the quick responses stored through the phone DAO, in the DAO's
     * order, and rejects the call with the chosen text.
     */
    @Test
    fun rejectWithMessageOffersPhoneDbRepliesAndSendsTheChosenOne() {
        val dao = app.getPhoneDao()
        // The two rows are inserted on a separate thread that is joined, so they exist before the
        // screen queries them.
        thread { listOf("On my way", "Call you later").forEach { dao.insertQuickResponse(QuickResponse(null, it, false)) } }.join()
        val telecom = FakeTelecom()
        telecom.addCall("5550113")
        val screen = callScreen()
        screen.binding.primaryActionImage.performClick()
        // The reply list loads asynchronously, so the dialog is awaited.
        assertTrue(waitFor { screen.alertDialog?.isShowing == true })
        val list = screen.alertDialog!!.listView
        val offered = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        // The expected list is the DAO's full result, so any rows already stored must be offered
        // too.
        assertEquals(dao.getQuickResponses().map { it.message }, offered)
        list.performItemClick(null, offered.indexOf("Call you later"), 0)
        // rejectCall carries the id, true, and the chosen text.
        assertEquals(listOf("tc@5550113", true, "Call you later"), telecom.args["rejectCall"])
    }

    /**
     * A second call arriving during an active one shows the waiting-call controls. Answering sends
     * answerCall for it, and once Telecom reports both calls, merge and swap go to the right call.
     */
    @Test
    fun secondCallIsAnsweredThenMergedOrSwapped() {
        val telecom = FakeTelecom()
        val first = telecom.addCall("5550001", Call.STATE_ACTIVE)
        val screen = callScreen()
        // The second call rings while the first is ACTIVE.
        val second = telecom.addCall("5550002")
        assertEquals(View.VISIBLE, screen.binding.waitingCallGroup.visibility)
        screen.binding.answerView.performClick()
        assertEquals(listOf("tc@5550002", 0), telecom.args["answerCall"])

        // Telecom holds the first call and connects the second, which may be merged with it
        telecom.setState(first, Call.STATE_HOLDING, "5550001")
        // CAPABILITY_MERGE_CONFERENCE on the active call is what the two-calls actions need here.
        telecom.setState(second, Call.STATE_ACTIVE, "5550002", caps = Call.Details.CAPABILITY_MERGE_CONFERENCE)
        assertEquals(View.VISIBLE, screen.binding.twoCallsActionsGroup.visibility)
        // The merge request names the active second call.
        screen.binding.mergeButton.performClick()
        assertEquals(listOf("tc@5550002"), telecom.args["mergeConference"])
        screen.binding.unholdButton.performClick() // swap: the held call comes back
        assertEquals(listOf("tc@5550001"), telecom.args["unholdCall"])
    }

    /**
     * A conference whose members carry separate and disconnect capabilities becomes CallManager's
     * single call. Its sheet lists each member and shows only the button its capability allows.
     */
    @Test
    fun conferenceSheetSplitsOneMemberAndEndsAnother() {
        val telecom = FakeTelecom()
        val first = telecom.addCall("5550001", Call.STATE_ACTIVE)
        val screen = callScreen()
        val second = telecom.addCall("5550002", Call.STATE_ACTIVE)
        // merged: Telecom gives the members their conference capabilities and adds the conference call holding them
        telecom.setState(first, Call.STATE_ACTIVE, "5550001", caps = Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE)
        // The second member gets only the disconnect capability, so its row shows just the delete
        // button.
        telecom.setState(second, Call.STATE_ACTIVE, "5550002", caps = Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE)
        // An empty number gives the conference the id "tc@". Its children are found through the
        // Phone by their Telecom ids.
        val conference = telecom.addCall("", Call.STATE_ACTIVE, children = listOf(first, second))
        // CallManager treats the conference as one call, so the state is SingleCallState even
        // though three calls were added.
        assertSame(conference, (CallManager.currentState() as SingleCallState).call)
        assertEquals(View.VISIBLE, screen.binding.conferenceButton.visibility)

        screen.binding.conferenceButton.performClick()
        // The sheet opens asynchronously, so it is awaited.
        assertTrue(waitFor { screen.callOptionsSheet?.isShowing == true })
        val list = screen.callOptionsSheet!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The same layout step as in the route test creates the view holders for positions 0 and
        // 1.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val rows = (0..1).map { (list.findViewHolderForAdapterPosition(it) as ContactListAdapter.ContactViewHolder).binding }
        assertEquals(listOf("5550001", "5550002"), rows.map { it.nameText.text.toString() })
        // each row offers only what its call can do: the first can be split off, the second ended
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE),
            rows.flatMap { listOf(it.callButton.visibility, it.deleteButton.visibility) })
        // The first row's call button splits that member off.
        rows[0].callButton.performClick()
        assertEquals(listOf("tc@5550001"), telecom.args["splitFromConference"])
        // The second row's delete button ends that member.
        rows[1].deleteButton.performClick()
        assertEquals(listOf("tc@5550002"), telecom.args["disconnectCall"])
    }

    /**
     * The add-call button stays disabled until Telecom reports that a call can be added. Then it
     * opens MainActivity on the keypad.
     */
    @Test
    fun addCallIsEnabledByTelecomAndOpensTheKeypad() {
        val telecom = FakeTelecom()
        telecom.addCall("5550114", Call.STATE_ACTIVE)
        val screen = callScreen()
        // Adding an active call alone does not enable the button.
        assertFalse(screen.binding.addCallButton.isEnabled)
        // Telecom's callback is invoked directly on the service.
        telecom.service.onCanAddCallChanged(true)
        assertTrue(screen.binding.addCallButton.isEnabled)
        screen.binding.addCallButton.performClick()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The keypad is requested through the "prefs" extra.
        assertEquals("keypad", main.getStringExtra("prefs"))
    }

    /**
     * Walks CallManager's ordering of two calls through state changes, and clearCalls rejecting a
     * ringing call or disconnecting another one.
     */
    @Test
    fun callStatesPickThePrimaryCallAndClearCallsEndsIt() {
        val telecom = FakeTelecom()
        // The cast fails unless exactly the two-calls state holds, so each use also asserts that
        // state.
        fun pair() = (CallManager.currentState() as TwoCallsState).let { listOf(it.call, it.secondCall) }
        // Before any call is added, the state is the NoCallState object itself.
        assertSame(NoCallState, CallManager.currentState())
        val first = telecom.addCall("5550001", Call.STATE_ACTIVE)
        assertSame(first, (CallManager.currentState() as SingleCallState).call)
        val second = telecom.addCall("5550002")
        assertEquals(listOf(second, first), pair()) // ringing before active
        CallManager.clearCalls("Busy", true) // a ringing primary call is rejected, with the text
        assertEquals(listOf("tc@5550002", true, "Busy"), telecom.args["rejectCall"])
        telecom.setState(first, Call.STATE_HOLDING, "5550001")
        assertEquals(listOf(second, first), pair()) // ringing before held
        telecom.setState(second, Call.STATE_ACTIVE, "5550002")
        assertEquals(listOf(second, first), pair()) // active before held
        telecom.setState(first, Call.STATE_ACTIVE, "5550001")
        assertEquals(listOf(first, second), pair()) // neither rule: the order they came
        telecom.setState(second, Call.STATE_HOLDING, "5550002")
        // With the second call held, activeCall is the first call.
        assertSame(first, CallManager.activeCall)
        CallManager.clearCalls(null, false) // any other call is disconnected
        assertEquals(listOf("tc@5550001"), telecom.args["disconnectCall"])
        telecom.setState(first, Call.STATE_DISCONNECTED, "5550001")
        // The DISCONNECTED update alone removes the first call from CallManager.calls, before
        // onCallRemoved.
        assertEquals(listOf(second), CallManager.calls) // ended calls are dropped
        telecom.service.onCallRemoved(first)
        // After removal, the only call left is the held second one, and activeCall returns it.
        assertSame(second, CallManager.activeCall)
    }
}
