/*
 * Reads the contact of CallManager.activeCall on the caller's dispatcher, then switches to the
 * main dispatcher to schedule the reminder and dismiss the dialog through scheduleReminderWork.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.content.DialogInterface
import calls.CallManager.activeCall
import app.calls.helpers.getCurrentCallInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CallScreenActivity.reminderDialogCoroutine(
    selectedOption: Int,
    dialog: DialogInterface
) {

    val contact = getCurrentCallInfo(activeCall)

    withContext(Dispatchers.Main) {
        scheduleReminderWork(selectedOption, contact, dialog)
    }
}
