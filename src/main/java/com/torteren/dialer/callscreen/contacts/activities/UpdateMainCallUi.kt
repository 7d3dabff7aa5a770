/*
 * Renders the main call's name, number line and SIM badge into the activity binding, and does
 * nothing unless the call is CallManager.activeCall. The name falls back to the number, and to the
 * unknown string for an empty call. SIM visibility and labels come from TelecomManager's
 * call-capable accounts inside try blocks, so any exception there leaves those views as they were.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.telecom.Call
import calls.CallManager.activeCall
import calls.CallStates
import calls.isEmptyCall
import com.torteren.dialer.callscreen.contacts.R
import app.calls.helpers.getPhoneLocation
import app.calls.helpers.getStringRes
import app.calls.helpers.getTelecomManager
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.locale.AppLocaleUtils
import app.contact.model.CallingContact

fun updateMainCallUi(
    call: Call,
    activity: CallScreenActivity,
    contact: CallingContact
) {
    if ( activeCall != call) return // Ensure it is in the main call

    val isEmpty = isEmptyCall(call)

    val contactName = if (isEmpty) {
        activity.getStringRes(R.string.unknown)
    } else {
        contact.name.ifEmpty { contact.number }
    }
    activity.binding.tvContactName.text = contactName

    // A named contact shows its number here. An unnamed one shows the number's location, and only
    // while the call is active; otherwise the text is empty.
    val simAtTextNumber =
        if (contact.name.isEmpty()) if (CallStates.isActive(call) && !isEmptyCall(call)) contact.number.getPhoneLocation(
            AppLocaleUtils.getCurrentLanguage()
        ) else "" else contact.number
    activity.binding.tvContactNumber.text = simAtTextNumber

    try {

        // The account list is fetched again in the next block, so each block fails or succeeds on
        // its own.
        val isSingleSim =
            activity.getTelecomManager().callCapablePhoneAccounts.size == 1

        if (isSingleSim) {
            activity.binding.tvContactNumber
                .setViewGone(isEmptyCall(call) || simAtTextNumber.isEmpty())
        } else {
            activity.binding.tvContactNumber
                .setViewVisible(!isEmptyCall(call) && simAtTextNumber.isNotEmpty())
        }
    } catch (e: Exception) {
        // SIM details are optional on the call screen
    }

    try {

        val simAccounts = activity.getTelecomManager().callCapablePhoneAccounts

        val isSingleSim = simAccounts.size == 1

        if (isSingleSim) {
            activity.binding.simInfoLayout.setViewGone(true)
        } else {
            // The SIM badge shows the account's 1-based position, so the second account shows 2.
            // It matches on activeCall, which equals call once the guard at the top has passed.
            simAccounts.forEachIndexed { index, phoneAccountHandle ->
                if (phoneAccountHandle == activeCall?.details?.accountHandle) {
                    activity.binding.simInfoLayout.setViewVisible(true)
                    val simInfo = activity.getTelecomManager().getPhoneAccount(phoneAccountHandle)
                    activity.binding.tvSimNumber.text = (index + 1).toString()
                    activity.binding.tvSimLabel.text = simInfo.label
                }
            }
        }

    } catch (e: Exception) {
        // SIM details are optional on the call screen
    }
}
