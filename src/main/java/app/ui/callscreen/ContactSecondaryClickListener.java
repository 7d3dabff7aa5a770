/*
 * Forwards a tap on a call button to the adapter's onCallClick with the contact fixed at
 * construction; unlike the primary listener, it has no selection-mode check.
 */
package app.ui.callscreen;

import android.view.View;

import app.contact.model.RecentCall2;

public final class ContactSecondaryClickListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    public final RecentCall2 contact;

    public ContactSecondaryClickListener(ContactsAdapter contactsAdapter, RecentCall2 recentCall2) {
        this.adapter = contactsAdapter;
        this.contact = recentCall2;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onCallClick.invoke(this.contact);
    }
}
