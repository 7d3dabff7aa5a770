/*
 * Turns a chosen delay option into a one-time WorkManager job that runs CallBackReminderWorker
 * after that delay. It then clears the activity's call state and dismisses the given dialog.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.content.DialogInterface
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.torteren.dialer.callscreen.contacts.worker.CallBackReminderWorker
import java.util.concurrent.TimeUnit
import app.contact.model.CallingContact

internal suspend fun CallScreenActivity.scheduleReminderWork(
    selectedOption: Int,
    contact: CallingContact,
    dialog: DialogInterface
) {

    // Option 2 gives 30 * 60 * 1000 = 1,800,000 ms, and any index outside 0..3 falls back to five
    // minutes.
    val delayMillis = when (selectedOption) {
        0 -> 5 * 60 * 1000L // 5 minutes in milliseconds
        1 -> 10 * 60 * 1000L // 10 minutes in milliseconds
        2 -> 30 * 60 * 1000L // 30 minutes in milliseconds
        3 -> 60 * 60 * 1000L // 1 hour in milliseconds
        else -> 5 * 60 * 1000L // Default to 5 minutes
    }

    // The worker receives the contact as Gson JSON under call_contact, plus a notification id
    // drawn from 251 to 1000 inclusive on each call.
    val inputData = Data.Builder()
        .putString("call_contact", Gson().toJson(contact))
        .putInt("notification_id", (251..1000).random())
        .build()

    val workRequest = OneTimeWorkRequestBuilder<CallBackReminderWorker>()
        .setInputData(inputData)
        .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS) // Set delay
        .build()

    WorkManager.getInstance(this).enqueue(workRequest)

    CallScreenActivity.clearCallState(this)

    dialog.dismiss()


}
