package app.contacts.ui2

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.getStringRes
import app.calls.helpers.isBlank
import app.calls.helpers.searchContacts
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.calls.helpers.showViews
import app.ui.callscreen.SectionedContactAdapter
import ui.sectionheader.SectionItemDecoration
import com.torteren.dialer.callscreen.contacts.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

internal suspend fun ContactListFragment.initContacts() {
    // A new list is built rather than clearing the old one, because the adapter still holds the
    // old list for the diff below. It is published on the main thread.
    val loaded = ArrayList(mContext.searchContacts(searchQuery))

    withContext(Dispatchers.Main) {
        contacts = loaded
        // Update UI elements on the main thread
        binding.progressIndicator.hide()
        // The search bar is bound only when at least one contact was found.
        if (contacts.isNotEmpty()) showViews(
            binding.searchView, binding.recyclerView, binding.sideBar
        )
        binding.emptyView.setViewGone(contacts.isNotEmpty())
        binding.searchView.hint = String.format(
            mContext.getStringRes(R.string.search_x_contacts),
            contacts.size.toString(),
        )
        // A new listener is set on every load, replacing the previous one.
        binding.searchView.setOnSearchListener(SearchQueryListener(this@initContacts))
        // Create the adapter on the first load, afterwards diff the new list into it
        val presenter = presenter
        if (presenter == null) {
            this@initContacts.presenter = SectionedContactAdapter(
                contacts, ::onCardItemClick
            )
            // The decoration is created once with the adapter; the later branches assume it
            // exists.
            adapter = SectionItemDecoration(
                mContext, sectionProvider
            )

            binding.recyclerView.layoutManager = LinearLayoutManager(
                mContext
            )

            binding.recyclerView.adapter = this@initContacts.presenter
        } else {
            DiffUtil.calculateDiff(SectionedContactAdapter.ContactDiffCallback(presenter.contacts, contacts)).apply {
                presenter.contacts = contacts
                dispatchUpdatesTo(presenter)
            }
        }

        // Section headers and the side bar apply only to the unfiltered list.
        if (searchQuery.isBlank()) {
            binding.sideBar.setViewVisible(true)
            // The hasRegistered flag keeps the decoration from being added twice over repeated
            // loads.
            if (!hasRegistered) {
                binding.recyclerView.addItemDecoration(adapter!!)
                hasRegistered = true
            }
        } else {

            binding.sideBar.setViewGone(true)
            binding.recyclerView.removeItemDecoration(adapter!!)
            hasRegistered = false

        }

        // Forces headers to be redrawn after the decoration or the list changed.
        binding.recyclerView.invalidateItemDecorations()
    }

}
