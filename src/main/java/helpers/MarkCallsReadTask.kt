package helpers

import android.content.ContentValues
import android.content.Context
import android.provider.CallLog

/**
 * Marks the missed calls that are still flagged new as old and read, which is what the missed-call
 * badge on the main screen counts.
 */
suspend fun Context.markCallsRead() {
    val values = ContentValues().apply {
        put(CallLog.Calls.NEW, 0)
        put(CallLog.Calls.IS_READ, 1)
    }
    try {
        contentResolver.update(
            CallLog.Calls.CONTENT_URI,
            values,
            "${CallLog.Calls.NEW} = ? AND ${CallLog.Calls.TYPE} = ?",
            arrayOf("1", CallLog.Calls.MISSED_TYPE.toString())
        )
    } catch (ignored: Exception) {
    }
}
