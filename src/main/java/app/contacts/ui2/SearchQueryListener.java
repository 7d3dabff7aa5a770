/*
 * Keeps ContactListFragment's search text in step with the search view: each text change stores
 * the query and starts a new contact load.
 */
package app.contacts.ui2;

import com.torteren.dialer.callscreen.contacts.views.search.ContactSearchView;

public final class SearchQueryListener implements ContactSearchView.SearchTextListener {
    public final ContactListFragment fragment;

    public SearchQueryListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchTextChanged(String query) {
        fragment.searchQuery = query;
        fragment.loadContacts();
    }
}
