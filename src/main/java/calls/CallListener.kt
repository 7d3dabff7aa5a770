package calls

import android.telecom.Call
import app.contact.model.RecentCall

/**
 * Told by CallManager about every change of the calls Telecom hands to CallService.
 */
interface CallListener {
    /** A call changed state, or a call was added or removed. */
    fun onStateChanged()

    /** Telecom now allows, or no longer allows, adding another call. */
    fun onCanAddCallChanged(canAdd: Boolean)

    /** The microphone was muted or unmuted. */
    fun onMuteChanged(isMuted: Boolean)

    /** Another call became the primary call (CallManager.activeCall). */
    fun onCallUpdated(call: Call)

    /** The call audio now goes through another route. */
    fun onAudioRouteChanged(route: RecentCall)
}
