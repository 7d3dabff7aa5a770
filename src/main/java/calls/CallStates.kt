package calls

import android.telecom.Call
import android.telecom.TelecomManager

/**
 * Reads of a telecom Call's state, properties and capabilities.
 */
object CallStates {
    /** States of a call that is being placed and not yet answered. */
    @JvmField
    val OUTGOING_STATES = listOf(Call.STATE_CONNECTING, Call.STATE_DIALING, Call.STATE_SELECT_PHONE_ACCOUNT)

    /**
     * A null call reads as disconnected, so callers can pass activeCall without checking it for
     * null.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getState(call: Call?): Int = call?.state ?: Call.STATE_DISCONNECTED

    /** The call is ringing. */
    @JvmStatic
    fun isIncoming(call: Call?): Boolean = getState(call) == Call.STATE_RINGING

    /**
     * Only STATE_ACTIVE counts; a held, ringing or dialing call is not active.
     */
    @JvmStatic
    fun isActive(call: Call?): Boolean = getState(call) == Call.STATE_ACTIVE

    /** The call is the parent of a conference. */
    @JvmStatic
    fun isConference(call: Call?): Boolean =
        call?.details?.hasProperty(Call.Details.PROPERTY_CONFERENCE) == true

    /** capability is one of the Call.Details.CAPABILITY_* flags. */
    @JvmStatic
    fun hasCapability(call: Call?, capability: Int): Boolean = call?.details?.can(capability) == true

    /** The caller withheld the number. */
    @JvmStatic
    fun isPrivateNumber(call: Call?): Boolean =
        call?.details?.handlePresentation == TelecomManager.PRESENTATION_RESTRICTED
}

/**
 * A call with no number to show, such as a conference parent or a withheld number.
 */
fun isEmptyCall(call: Call?): Boolean =
    call?.details?.handle?.schemeSpecificPart.isNullOrEmpty()
