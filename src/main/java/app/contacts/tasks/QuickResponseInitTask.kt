/*
 * Keeps the quick response list in sync with the database. Each list emitted by the DAO flow is
 * diffed against the adapter's current items, and only the changes are dispatched. collect
 * suspends for as long as the flow keeps emitting, so run does not return while it is observing.
 */
package app.contacts.tasks

import androidx.recyclerview.widget.DiffUtil
import app.calls.helpers.getPhoneDao
import adapters.QuickResponseAdapter
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity
import entities.QuickResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

internal class QuickResponseInitTask(
    private val activity: QuickResponseActivity
) {

    suspend fun run() {
        activity.getPhoneDao().observeQuickResponses().collect { newResponses: List<QuickResponse> ->
            // Run on UI thread explicitly
            withContext(Dispatchers.Main) {
                // When no adapter exists yet, that emission is dropped, and the next diff compares
                // against whatever items the adapter then holds.
                activity.adapter?.let { adapter ->
                    val diffResult = DiffUtil.calculateDiff(
                        QuickResponseAdapter.QuickResponseDiffCallback(
                            adapter.items,
                            newResponses
                        )
                    )
                    // The items are swapped before dispatching, so the notifications fired by
                    // dispatchUpdatesTo read positions from the new list.
                    adapter.items = newResponses
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }
        }
    }
}
