/*
 * Looks up the call's contact on the caller's dispatcher, using a blank CallingContact for an
 * empty call, then runs updateMainCallUi on the main dispatcher.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.telecom.Call
import calls.isEmptyCall
import app.calls.helpers.getCurrentCallInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.contact.model.CallingContact

internal suspend fun CallScreenActivity.mainCallUiCoroutine(call: Call) {

    val contact = if (isEmptyCall(call)) CallingContact() else getCurrentCallInfo(call)

    withContext(Dispatchers.Main) { updateMainCallUi(call, this@mainCallUiCoroutine, contact) }
}
