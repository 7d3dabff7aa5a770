package app.contacts.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.getStarredContacts
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.ui.callscreen.SwipeContactAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unlike the other lists, this one builds a new adapter on every load instead of diffing into the
 * old one.
 */
internal suspend fun FavoriteFragment.initFavorites() {
    val contactList = getStarredContacts(mContext)

    withContext(Dispatchers.Main) {

        binding.loadingView.b()
        // The list is made visible when there are favorites but never hidden here when there are
        // none.
        if (contactList.isNotEmpty()) {
            setViewVisible(binding.recyclerView, visible = true)
        }

        setViewGone(binding.emptyView, visible = contactList.isNotEmpty())

        // Replacing the adapter resets scroll position and drops any swipe state.
        favoriteAdapter = SwipeContactAdapter(
            items = contactList,
            onCallClick = { contact -> onFavoriteCall(contact) },
            onItemClick = { appContact, view -> onCardItemClick(appContact) },
            onMoreClick = { appContact -> showDetails(appContact) })

        binding.recyclerView.layoutManager = LinearLayoutManager(
            mContext
        )


        binding.recyclerView.adapter = favoriteAdapter
    }

}
