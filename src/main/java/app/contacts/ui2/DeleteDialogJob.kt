package app.contacts.ui2

import app.calls.helpers.deleteCallLogs

/**
 * Deletes the call log entries for every call currently held in contacts.
 */
internal suspend fun RecentFragment.showDeleteDialog(){
    deleteCallLogs(mContext, contacts)
}
