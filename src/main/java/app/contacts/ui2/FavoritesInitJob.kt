package app.contacts.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.getStarredContacts
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.contacts.tasks.ActionDispatcher
import app.ui.callscreen.SwipeContactAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unlike the other lists, this one builds a new adapter on every load instead of diffing into the
 * old one.
 */
internal suspend fun FavoriteFragment.initFavorites() {
    val contactList = mContext.getStarredContacts()

    withContext(Dispatchers.Main) {

        binding.progressIndicator.hide()
        // The list is made visible when there are favorites but never hidden here when there are
        // none.
        if (contactList.isNotEmpty()) {
            binding.recyclerView.setViewVisible(true)
        }

        binding.emptyView.setViewGone(contactList.isNotEmpty())

        // Replacing the adapter resets scroll position and drops any swipe state. A row tap calls
        // the contact, the row's button opens its details and the swiped-in button unstars it.
        favoriteAdapter = SwipeContactAdapter(
            contactList,
            ActionDispatcher(2, this@initFavorites),
            OpenContactLambda(this@initFavorites),
            ContactCallLambda(this@initFavorites))

        binding.recyclerView.layoutManager = LinearLayoutManager(
            mContext
        )


        binding.recyclerView.adapter = favoriteAdapter
    }

}
