package app.contacts.ui2

import app.calls.helpers.deleteCallLogs

/**
 * Deletes the call log entries of the calls picked in selection mode.
 */
internal suspend fun RecentFragment.showDeleteDialog(){
    deleteCallLogs(mContext, contacts.filter { listAdapter?.selectedIds?.contains(it.contactId) == true })
}
