package com.torteren.dialer.callscreen.contacts.calls.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.calls.helpers.callNumber
import app.calls.helpers.sendSms
import app.calls.notification.clearMissedCallsContinuation
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import events.GoToRecentEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Handles the missed-call notification (MissedCallsNotifierTask.kt): its tap opens the recent
 * calls, its dismissal marks the new missed calls as old, and its two actions call back or write
 * an SMS to the missed number.
 */
class MissedCallNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_GO_TO_RECENT -> {
                // The main screen opens on the recent calls tab ("missed_call"); a main screen
                // already open is brought forward and switched there by the event.
                val mainIntent = Intent(context, MainActivity::class.java)
                mainIntent.putExtra("missed_call", true)
                // A receiver's context is not an activity, so NEW_TASK is required. CLEAR_TOP with
                // SINGLE_TOP reuses a main screen already on top instead of stacking a new one.
                mainIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                context.startActivity(mainIntent)
                EventBus.getDefault().post(GoToRecentEvent())
            }

            // Dismissing the notification only marks the calls old; no screen opens.
            ACTION_MARK_NEW_MISSED_CALLS_AS_OLD -> markOld(context)

            ACTION_CALL_BACK -> {
                // Without a number nothing is dialled, but the missed calls are still marked old.
                intent.getStringExtra(EXTRA_MISSED_CALL_NUMBER)?.let { context.callNumber(it, true) }
                markOld(context)
            }

            ACTION_SEND_SMS -> {
                intent.getStringExtra(EXTRA_MISSED_CALL_NUMBER)?.let { context.sendSms(it, true) }
                markOld(context)
            }
        }
    }

    // The call log is updated off the main thread; the receiver stays alive until the
    // notification is cancelled (no pending result when onReceive is called directly).
    private fun markOld(context: Context) {
        // goAsync keeps the broadcast open while the IO work runs, past the return of onReceive.
        val pendingResult: PendingResult? = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                context.clearMissedCallsContinuation()
            } finally {
                // finish runs in finally, so the broadcast is released even when clearing throws.
                pendingResult?.finish()
            }
        }
    }

    companion object {
        const val ACTION_GO_TO_RECENT = "com.torteren.dialer.callscreen.contacts.ACTION_GO_TO_RECENT"
        const val ACTION_MARK_NEW_MISSED_CALLS_AS_OLD =
            "com.torteren.dialer.callscreen.contacts.action.ACTION_MARK_NEW_MISSED_CALLS_AS_OLD"
        const val ACTION_CALL_BACK =
            "com.torteren.dialer.callscreen.contacts.action.CALL_BACK_FROM_MISSED_CALL_NOTIFICATION"
        const val ACTION_SEND_SMS =
            "com.torteren.dialer.callscreen.contacts.action.SEND_SMS_FROM_MISSED_CALL_NOTIFICATION"
        const val EXTRA_MISSED_CALL_NUMBER = "com.torteren.dialer.callscreen.contacts.extra.MISSED_CALL_NUMBER"
    }
}
