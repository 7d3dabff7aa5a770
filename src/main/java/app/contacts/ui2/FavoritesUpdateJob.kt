/*
 * Loads the starred contacts on the caller's dispatcher and then switches to the main thread.
 * There it updates the empty view and diffs the adapter's old list against the new one, so that
 * only the changed rows are animated.
 */
package app.contacts.ui2

import androidx.recyclerview.widget.DiffUtil
import app.calls.helpers.getStarredContacts
import app.calls.helpers.setViewGone
import app.ui.callscreen.SwipeContactAdapter.SwipeContactDiffCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reloads the starred contacts and hands them to the favorites adapter on the main thread.
 */
suspend fun FavoriteFragment.updateFavorites() {
    val starredContacts = mContext.getStarredContacts()
    withContext(Dispatchers.Main) {
        binding.emptyView.setViewGone(starredContacts.isNotEmpty())
        // The diff must be computed against the adapter's current list before that list is
        // replaced below. After the new list is assigned, the updates are dispatched so the
        // adapter reports the new items.
        val diffCallback = SwipeContactDiffCallback(favoriteAdapter.contacts, starredContacts)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        favoriteAdapter.contacts = starredContacts
        diffResult.dispatchUpdatesTo(favoriteAdapter)
    }
}
