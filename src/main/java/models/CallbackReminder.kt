package models

import java.util.UUID

/**
 * A row of callback_db.callback_reminder. workRequestId is the id of the WorkManager request
 * that posts the reminder.
 */
data class CallbackReminder(
    @JvmField val id: Int? = null,
    @JvmField val message: String,
    @JvmField val iconResId: Int,
    @JvmField val dateTime: Long,
    @JvmField val workRequestId: UUID,
    @JvmField val lastFetchTime: Long = 0
)
