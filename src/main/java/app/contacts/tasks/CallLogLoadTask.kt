/*
 * Loads the call log rows whose IDs are the recent call's contact id or one of its neighbour ids,
 * newest first, and shows them on the contact screen. run queries on whatever dispatcher calls it
 * and passes each row to a handler built over newCallLogs, the list later given to the adapter.
 * Views are touched only inside withContext(Dispatchers.Main). The caller must have set
 * activity.recentCall first.
 */
package app.contacts.tasks

import android.provider.CallLog
import app.calls.helpers.forEachRow
import app.calls.helpers.formatCallTime
import app.contact.model.RecentCallLog
import app.ui.callscreen.CallLogAdapter
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.recyclerview.widget.LinearLayoutManager

internal class CallLogLoadTask(
    private val activity: ContactInfoActivity
) {

    suspend fun run() {
        val recentCall = activity.recentCall!!
        val contactId = recentCall.contactId
        val neighbourIds = recentCall.neighbourIds
        // This appends to the recentCall's own list, so each further run adds contactId again;
        // duplicates only repeat a value in the IN clause.
        neighbourIds.add(contactId)
        // With ids [5, 9] plus contactId 12, joinToString gives "5, 9, 12" and the selection
        // becomes "_id IN (5, 9, 12)"; the list is never empty here because contactId was just
        // added.
        val quotedIds = neighbourIds.joinToString()
        val selectionClause = "${CallLog.Calls._ID} IN ($quotedIds)"
        val newCallLogs = ArrayList<RecentCallLog>()
        val rowHandler = LanguageResultHandler(1, newCallLogs)
        activity.forEachRow(
            uri = CallLog.Calls.CONTENT_URI,
            projection = null,
            selection = selectionClause,
            sortOrder = "${CallLog.Calls.DATE} DESC",
            callback = { rowHandler.invoke(this) }
        )
        // Run on UI thread explicitly
        withContext(Dispatchers.Main) {
            // recentCall is read again here, on the main thread, with the same non-null assertion
            // as at the start of run.
            activity.binding.callTimeText.text = formatCallTime(
                activity.recentCall!!.startTs,
                activity,
                true
            )
            activity.binding.callLogList.apply {
                layoutManager =  LinearLayoutManager(activity)
                adapter = CallLogAdapter(
                    activity,
                    newCallLogs
                )
            }
        }
    }
}
