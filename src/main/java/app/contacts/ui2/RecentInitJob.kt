/*
 * Refreshes RecentFragment's call list, keeping lastContact and readyToLoad across calls, so the
 * first call builds the adapter and later calls diff into it and may scroll to the top.
 */
package app.contacts.ui2

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.callNumber
import app.calls.helpers.getRecentCalls
import app.calls.helpers.hasCallLogPermissions
import app.calls.helpers.isDefaultDialer
import app.calls.helpers.setViewGone
import app.ui.callscreen.ContactsAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the call log (all or missed) off the main thread, then rebuilds or diffs the list on the
 * main thread.
 */
internal suspend fun RecentFragment.initRecent(reloadOnRowChange: Boolean) {
    // Replaced before switching threads; "Missed" in any letter case also selects only missed
    // calls.
    contacts = mContext.getRecentCalls(
        onlyMissed = defaultRecent.equals("missed", ignoreCase = true)
    )

    withContext(Dispatchers.Main) {

        if (reloadOnRowChange) {
            val recentContact = contacts.firstOrNull()

            // When either entry is missing, readyToLoad keeps its earlier value.
            if (lastContact != null && recentContact != null) {
                // Scroll back to the top only when the newest call changed
                readyToLoad = !recentContact.name.equals(lastContact!!.name, ignoreCase = true)
            }
        }

        // Stored after the comparison, so the next reload compares against this load's newest
        // call.
        lastContact = contacts.firstOrNull()

        // Without the default-dialer role and call log permission, the empty view stays hidden.
        if (mContext.isDefaultDialer() && mContext.hasCallLogPermissions()) {
            binding.emptyView.setViewGone(contacts.isEmpty().not())
        } else {
            binding.emptyView.setViewGone(true)
        }
        if (contacts.isEmpty()) setEmptyState(true)

        binding.loadingView.hide()
        val adapter = listAdapter
        if (adapter == null) {
            listAdapter = ContactsAdapter(
                mContext, contacts,
                false
            ).apply {
                onItemClick = ContactQueryLambda(this@initRecent)
                onCallClick = { mContext.callNumber(it.number) }
                onMoreClick = { showDetails(it) }
            }
            binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
            binding.recyclerView.adapter = listAdapter
        } else {
            // The diff reads the adapter's old items before they are replaced, so updates describe
            // old to new.
            DiffUtil.calculateDiff(ContactsAdapter.ContactDiffCallback(adapter.items, contacts)).apply {
                adapter.items = contacts
                dispatchUpdatesTo(adapter)
            }
        }


        if (readyToLoad) {
            if (contacts.isNotEmpty()) binding.recyclerView.scrollToPosition(0)
            // Cleared so a later reload scrolls only when its own comparison sets it again.
            readyToLoad = false
        }
    }

}
