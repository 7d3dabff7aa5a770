package app.callback.ui

import models.CallbackReminder

/**
 * Row actions of the callback reminders list (reminders.ReminderAdapter).
 */
interface ListAdapterCallback {
    /**
     * Both methods get the reminder of the row that was acted on.
     */
    fun onDeleteClicked(reminder: CallbackReminder)

    fun onItemClicked(reminder: CallbackReminder)
}
