/*
 * Marks every new missed call in the call log as seen and read, then cancels notification id 1 on
 * the main thread.
 */
package app.calls.notification

import android.content.ContentValues
import android.content.Context
import android.provider.CallLog
import app.calls.helpers.notificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.clearMissedCallsContinuation() {
    // reset "new missed calls" flag and mark them as read
    val newValues = ContentValues().apply {
        put(CallLog.Calls.NEW, 0)
        put(CallLog.Calls.IS_READ, 1)
    }
    // Any exception from the update is swallowed, so the notification is still cancelled even when
    // the call log can't be written.
    try {
        contentResolver.update(
            CallLog.Calls.CONTENT_URI,
            newValues,
            "${CallLog.Calls.NEW} = ? AND ${CallLog.Calls.TYPE} = ?",
            arrayOf("1", CallLog.Calls.MISSED_TYPE.toString())
        )
    } catch (ignored: Exception) {
    }
    withContext(Dispatchers.Main) {
        notificationManager.cancel(1)
    }
}
