/*
 * Reloads ContactActivity's contact list each time the search text changes.
 */
package app.contacts.tasks;

import com.torteren.dialer.callscreen.contacts.activities.ContactActivity;
import com.torteren.dialer.callscreen.contacts.views.search.ContactSearchView;

public final class ContactSearchListener implements ContactSearchView.SearchTextListener {
    public final ContactActivity activity;

    public ContactSearchListener(ContactActivity contactActivity) {
        this.activity = contactActivity;
    }

    @Override
    public final void onSearchTextChanged(String query) {
        ContactActivity contactActivity = this.activity;
        // Query is stored before reloading, since the reload reads it.
        contactActivity.setSearchQuery(query);
        // Every change triggers a full reload; nothing here delays or merges changes, so each
        // keystroke reloads the list.
        contactActivity.initContacts();
    }
}
