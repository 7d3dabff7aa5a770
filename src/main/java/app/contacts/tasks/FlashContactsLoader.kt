/*
 * Collects the flash-contact flow from the phone DAO. For each emitted list it works on the main
 * thread: it diffs against the adapter's current list, swaps the list in and dispatches only the
 * changed rows. load suspends until the flow completes or the coroutine is cancelled.
 */
package app.contacts.tasks

import androidx.recyclerview.widget.DiffUtil
import app.calls.helpers.getPhoneDao
import app.ui.callscreen.FlashContactAdapter.FlashContactDiffCallback
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlashContactsLoader(private val activity: FlashOnCallActivity) {

    suspend fun load() {
        activity.getPhoneDao().observeFlashContacts().collect {
            withContext(Dispatchers.Main) {
                // Emissions that arrive while adapter is null are dropped, not kept for later.
                activity.adapter?.let { adapter ->
                    val diffResult = DiffUtil.calculateDiff(FlashContactDiffCallback(adapter.flashContacts, it))
                    // Replaced only after the diff, which needs the old list.
                    adapter.flashContacts = it
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }
        }
    }
}
