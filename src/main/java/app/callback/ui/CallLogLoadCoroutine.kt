package app.callback.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.getRecentCalls
import app.contact.model.RecentCall2
import app.ui.callscreen.ContactsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the calls of the last call's number off the main thread, then builds or diffs the after-call call log
 * list on the main thread. After a call log change the list goes back to its newest call.
 */
class CallLogLoadCoroutine(private val fragment: CallLogFragment, private val callLogChanged: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A detached fragment stops the load before anything is read.
        val activity = fragment.activity ?: return
        val calls = activity.getRecentCalls()
        // The first entry is taken as the last call. An empty list gives null and an empty
        // history.
        val lastCall = calls.firstOrNull()
        // History holds every call to the last call's number, including that call.
        val history = if (lastCall == null) emptyList() else calls.filter { it.number == lastCall.number }
        withContext(Dispatchers.Main) {
            // Stored before the binding check, so the state is kept even when the view is gone.
            fragment.pendingCall = lastCall
            fragment.state = history
            // View destroyed during the load: the list is not touched.
            val binding = fragment.binding ?: return@withContext
            val adapter = fragment.database
            if (adapter == null) {
                // The first load creates the adapter and layout manager. Later loads only diff.
                fragment.database = ContactsAdapter(activity, history, false).apply {
                    @Suppress("UNCHECKED_CAST")
                    onItemClick = RecentCallHandler(fragment) as (RecentCall2) -> Unit
                    @Suppress("UNCHECKED_CAST")
                    onCallClick = CallActionHandler(fragment) as (RecentCall2) -> Unit
                }
                binding.callList.layoutManager = LinearLayoutManager(activity)
                binding.callList.adapter = fragment.database
            } else {
                // The diff is computed against the old items before they are replaced.
                DiffUtil.calculateDiff(ContactsAdapter.ContactDiffCallback(adapter.items, history)).apply {
                    adapter.items = history
                    dispatchUpdatesTo(adapter)
                }
            }
            // An empty list is never scrolled.
            if (callLogChanged && history.isNotEmpty()) binding.callList.scrollToPosition(0)
        }
    }
}
