/*
 * Feeds each paging update into the blocked-number adapter, then toggles the empty-state text from
 * the adapter's item count.
 */
package app.contacts.tasks

import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import app.calls.helpers.setViewGone

suspend fun BlockedNumberActivity.updateUiCoroutine() {
    // collectLatest cancels the work for an older emission when a newer one arrives.
    viewModel.value.pagingFlow.collectLatest {
        pagingAdapter?.submitData(lifecycle, it)
        withContext(Dispatchers.Main) {
            // A null adapter counts as zero items.
            val itemCountValue = pagingAdapter?.itemCount ?: 0
            getBinding().emptyText.setViewGone(itemCountValue > 0)
        }
    }
}
