/*
 * Forwards a tap on a plain contact row to the adapter's onItemClick with the contact fixed at
 * construction, and ignores it while selection mode is on.
 */
package app.ui.callscreen;

import android.view.View;

import app.contact.model.RecentCall2;

public final class ContactPrimaryClickListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    public final RecentCall2 contact;

    public ContactPrimaryClickListener(ContactsAdapter contactsAdapter, RecentCall2 recentCall2) {
        this.adapter = contactsAdapter;
        this.contact = recentCall2;
    }

    @Override
    public final void onClick(View view) {
        ContactsAdapter contactsAdapter = this.adapter;
        // The flag is read at click time, not bind time, so switching modes takes effect without
        // rebinding.
        if (!contactsAdapter.selectionMode) {
            contactsAdapter.onItemClick.invoke(this.contact);
        }
    }
}
