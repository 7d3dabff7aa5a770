package calls

import android.telecom.Call

/**
 * What CallManager.currentState() reports: no call, one call, or two calls shown together.
 */
sealed class PhoneState

/** No call is left. */
object NoCallState : PhoneState()

/** One call, or one conference whose members are all in it. */
class SingleCallState(val call: Call) : PhoneState()

/**
 * Two calls: call is the one the screen acts on (ringing, dialing or active), secondCall the
 * other one (active or on hold).
 */
class TwoCallsState(val call: Call, val secondCall: Call) : PhoneState()
