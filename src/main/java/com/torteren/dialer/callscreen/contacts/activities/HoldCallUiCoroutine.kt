/*
 * Fills the two-call hold layout. Contact details for both calls are looked up on the caller's
 * dispatcher, then names and visibility are applied on the main dispatcher. An empty call skips
 * the lookup and shows the unknown string. When single is true, the single-call label shows and
 * the multi-call group hides; when it is false, the group shows and the call timer starts.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.telecom.Call
import calls.isEmptyCall
import com.torteren.dialer.callscreen.contacts.R
import app.calls.helpers.getCurrentCallInfo
import app.calls.helpers.getStringRes
import app.calls.helpers.setViewGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.contact.model.CallingContact

internal suspend fun CallScreenActivity.holdCallUiCoroutine(call: Call, conferenceCall: Call, single: Boolean) {

    val contact = if (isEmptyCall(call)) CallingContact() else  getCurrentCallInfo(call)
    val conferenceContact = if (isEmptyCall(conferenceCall)) CallingContact() else getCurrentCallInfo(conferenceCall)

    withContext(Dispatchers.Main) {
        // A contact with an empty name falls back to its number, so a name of "" with number 555
        // shows 555.
        binding.tvCallName.text = if (isEmptyCall(call)) getStringRes(R.string.unknown) else contact.name.ifEmpty { contact.number }

        binding.tvConferenceCallName.text = if (isEmptyCall(conferenceCall)) getStringRes(R.string.unknown) else conferenceContact.name.ifEmpty { conferenceContact.number }

        binding.singleCallLabel.setViewGone(!single)

        binding.multiCallGroup.setViewGone(single)

        if(!single){
            startCallTimer(true)
        }
    }
}
