/*
 * Telecom calls onCallAdded and onCallRemoved once for each call, and every added call gets the
 * one shared callCallback, which stops the flash when the call leaves the ringing state and
 * refreshes the notification on each later state change short of disconnection.
 * CallManager.service is set on every added call and cleared only when currentState() reports
 * NoCallState after a removal. On removal, the check against CallManager.activeCall and the
 * missed-call check are made before CallManager.onCallRemoved, so they use the call and the active
 * call as they were before the removal. Audio-route and can-add-call changes are passed straight
 * on to CallManager.
 */
package com.torteren.dialer.callscreen.contacts.calls.services

import android.app.KeyguardManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.InCallService
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getPowerManager
import app.calls.notification.CallNotificationManager
import app.calls.notification.MissedCallNotification
import app.flash.FlashController
import calls.CallManager
import calls.CallStates
import calls.NoCallState
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity
import events.UpdateMissedCallsEvent
import org.greenrobot.eventbus.EventBus

/**
 * The InCallService Telecom binds while this app is the default phone app. It hands the calls to
 * CallManager, keeps the call notification up to date, opens the call screen and runs the flash
 * while a call rings.
 */
class CallService : InCallService() {
    /**
     * Built on first use, which is always inside a Telecom callback after the service has been
     * created, never while the field initializers run.
     */
    private val callNotificationManager by lazy { CallNotificationManager(this) }

    private val callCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            // Answering, rejecting or any other move away from ringing ends the flash; later
            // changes call stop again.
            if (state != Call.STATE_RINGING) {
                FlashController.stop()
            }
            // A disconnection is left to onCallRemoved, which either refreshes or cancels the
            // notification depending on what calls remain.
            if (state != Call.STATE_DISCONNECTED) {
                callNotificationManager.setupNotification(false, false)
            }
        }
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)
        // Set again for every added call, so the second call of a pair leaves the same service in
        // place.
        CallManager.service = this
        CallManager.onCallAdded(call)
        call.registerCallback(callCallback)

        val isRinging = CallStates.isIncoming(call)
        val isOutgoing = CallStates.OUTGOING_STATES.contains(CallStates.getState(call))
        val isScreenLocked = (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceLocked
        // The call screen opens at once when the screen is off or locked, for outgoing calls and
        // when "fullscreen_calls" is on; otherwise the heads-up notification offers the call.
        if (!getPowerManager().isInteractive || isOutgoing || isScreenLocked ||
            getAppPreferences().getBoolean("fullscreen_calls", false)
        ) {
            // The first argument is true only here, where the call screen is started as well; if
            // the activity cannot be found, the notification is set up again with false so the
            // call can still be handled from it.
            try {
                callNotificationManager.setupNotification(true, isRinging)
                startActivity(CallScreenActivity.IntentLauncher.createIntent(this))
            } catch (e: ActivityNotFoundException) {
                callNotificationManager.setupNotification(false, isRinging)
            }
        } else {
            callNotificationManager.setupNotification(false, isRinging)
        }
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)
        call.unregisterCallback(callCallback)
        // Compared before CallManager.onCallRemoved runs, so this uses the active call as it was
        // before this removal.
        val wasPrimaryCall = call == CallManager.activeCall
        val isMissed = call.details?.disconnectCause?.code == DisconnectCause.MISSED
        CallManager.onCallRemoved(call)
        FlashController.stop()
        if (CallManager.currentState() == NoCallState) {
            CallManager.service = null
            callNotificationManager.cancelNotification()
        } else {
            callNotificationManager.setupNotification(false, false)
            // When the removed call was the one the screen acted on and another call remains, the
            // call screen is opened again to show the remaining call.
            if (wasPrimaryCall) {
                startActivity(CallScreenActivity.IntentLauncher.createIntent(this))
            }
        }
        // Missed calls update the missed-call notification whether or not another call is still
        // going on.
        if (isMissed) {
            MissedCallNotification.updateMissedCallNotification(this)
            EventBus.getDefault().post(UpdateMissedCallsEvent())
        }
    }

    override fun onCallAudioStateChanged(audioState: CallAudioState?) {
        super.onCallAudioStateChanged(audioState)
        if (audioState != null) {
            CallManager.onAudioStateChanged(audioState)
        }
    }

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        super.onCanAddCallChanged(canAddCall)
        CallManager.onCanAddCallChanged(canAddCall)
    }

    override fun onDestroy() {
        super.onDestroy()
        FlashController.stop()
        callNotificationManager.cancelNotification()
    }
}
