package calls

import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.VideoProfile
import app.contact.model.RecentCall
import com.torteren.dialer.callscreen.contacts.calls.services.CallService
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The calls Telecom has handed to CallService, the primary call the call screen shows and acts
 * on, and the listeners told about their changes.
 */
object CallManager {
    /** The bound in-call service; null while Telecom has no call for this app. */
    @JvmField
    var service: CallService? = null

    /** Every call Telecom added and has not removed yet, in the order they came. */
    @JvmField
    val calls = ArrayList<Call>()

    /** The primary call: the newest call, or the one currentState() puts first. */
    @JvmField
    var activeCall: Call? = null

    /**
     * Copy-on-write, so a listener may add or remove listeners during a notification without
     * breaking the loop.
     */
    @JvmField
    val listeners = CopyOnWriteArraySet<CallListener>()

    private val callCallback = object : Call.Callback() {
        override fun onStateChanged(call: Call, state: Int) {
            updateState()
        }

        override fun onDetailsChanged(call: Call, details: Call.Details) {
            updateState()
        }

        override fun onConferenceableCallsChanged(call: Call, conferenceableCalls: MutableList<Call>) {
            updateState()
        }
    }

    fun onCallAdded(call: Call) {
        // The newest call becomes primary at once, before currentState() gets a chance to sort the
        // calls.
        activeCall = call
        calls.add(call)
        for (listener in listeners) {
            listener.onCallUpdated(call)
        }
        // Registered only after the listeners are told; from then on, state changes go through
        // updateState().
        call.registerCallback(callCallback)
    }

    fun onCallRemoved(call: Call) {
        // Unregistered first so a late callback for this call no longer runs updateState().
        call.unregisterCallback(callCallback)
        calls.remove(call)
        updateState()
    }

    fun onAudioStateChanged(audioState: CallAudioState) {
        val route = RecentCall.fromRoute(audioState.route)
        for (listener in listeners) {
            // A route fromRoute cannot map is not reported, but mute is still passed on.
            if (route != null) listener.onAudioRouteChanged(route)
            listener.onMuteChanged(audioState.isMuted)
        }
    }

    fun onCanAddCallChanged(canAdd: Boolean) {
        for (listener in listeners) {
            listener.onCanAddCallChanged(canAdd)
        }
    }

    /**
     * Sorts the calls into what the call screen shows. With two calls the ringing, dialing or
     * active one comes first; with more, the conference and the one call outside it.
     */
    fun currentState(): PhoneState {
        return when (calls.size) {
            0 -> NoCallState
            1 -> SingleCallState(calls.first())
            // A new call (ringing, connecting or dialing) outranks the active one, which outranks
            // one on hold; otherwise the order of arrival decides.
            2 -> {
                val active = calls.find { CallStates.getState(it) == Call.STATE_ACTIVE }
                val newCall = calls.find {
                    val state = CallStates.getState(it)
                    state == Call.STATE_RINGING || state == Call.STATE_CONNECTING || state == Call.STATE_DIALING
                }
                val onHold = calls.find { CallStates.getState(it) == Call.STATE_HOLDING }
                if (active != null && newCall != null) {
                    TwoCallsState(newCall, active)
                } else if (newCall != null && onHold != null) {
                    TwoCallsState(newCall, onHold)
                } else if (active != null && onHold != null) {
                    TwoCallsState(active, onHold)
                } else {
                    TwoCallsState(calls[0], calls[1])
                }
            }

            else -> {
                // Three or more calls with no conference parent show as no call.
                val conference = calls.find { CallStates.isConference(it) } ?: return NoCallState
                // If the parent plus its children make up every call, no call is outside it; e.g.
                // a parent with 2 children among 3 calls.
                val secondCall = if (conference.children.size + 1 != calls.size) {
                    // The first call that is neither a conference parent nor one of this
                    // conference's children.
                    calls.filter { !CallStates.isConference(it) }.subtract(conference.children.toSet()).firstOrNull()
                } else {
                    null
                }
                if (secondCall == null) {
                    SingleCallState(conference)
                } else {
                    val state = CallStates.getState(secondCall)
                    // An outside call that is active or being set up goes first; one on hold stays
                    // behind the conference.
                    if (state == Call.STATE_ACTIVE || state == Call.STATE_RINGING ||
                        state == Call.STATE_CONNECTING || state == Call.STATE_DIALING
                    ) {
                        TwoCallsState(secondCall, conference)
                    } else {
                        TwoCallsState(conference, secondCall)
                    }
                }
            }
        }
    }

    /** The route the call audio goes through now, or null while no service is bound. */
    fun currentRoute(): RecentCall? = RecentCall.fromRoute(service?.callAudioState?.route)

    /** The routes the call audio can be switched to now. */
    fun audioRoutes(): Array<RecentCall> {
        val supportedRouteMask = service?.callAudioState?.supportedRouteMask ?: return arrayOf()
        // Each route's id is matched bit for bit against the mask; e.g. mask 0b1010 keeps routes
        // whose id is 2 or 8.
        return RecentCall.values().filter { supportedRouteMask and it.id == it.id }.toTypedArray()
    }

    /** The primary call's state (Call.STATE_*), or null with no call. */
    fun audioState(): Int? = activeCall?.let { CallStates.getState(it) }

    /** Answers the primary call with audio only. */
    fun accept() {
        activeCall?.answer(VideoProfile.STATE_AUDIO_ONLY)
    }

    /**
     * Ends the primary call: a ringing call is rejected (with message as the text reply when
     * withMessage is true), any other call is disconnected.
     */
    fun clearCalls(message: String?, withMessage: Boolean) {
        val call = activeCall ?: return
        when (CallStates.getState(call)) {
            Call.STATE_RINGING -> call.reject(withMessage, message)
            // A call that is already ending is left alone.
            Call.STATE_DISCONNECTED, Call.STATE_DISCONNECTING -> {}
            else -> call.disconnect()
        }
    }

    private fun updateState() {
        val primaryCall = when (val state = currentState()) {
            is NoCallState -> null
            is SingleCallState -> state.call
            is TwoCallsState -> state.call
        }
        // When the primary call changes, listeners get onCallUpdated instead of onStateChanged,
        // never both for one update.
        var notify = true
        if (primaryCall == null) {
            // With no call left, activeCall is cleared and listeners still get onStateChanged.
            activeCall = null
        } else if (primaryCall != activeCall) {
            activeCall = primaryCall
            for (listener in listeners) {
                listener.onCallUpdated(primaryCall)
            }
            notify = false
        }
        if (notify) {
            for (listener in listeners) {
                listener.onStateChanged()
            }
        }
        // Calls that ended are dropped here too, in case Telecom has not removed them yet.
        calls.removeAll { CallStates.getState(it) == Call.STATE_DISCONNECTED }
    }
}
