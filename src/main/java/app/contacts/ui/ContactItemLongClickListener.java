/*
 * Long-press handler for a phone row: it passes the row's ContactPhone to the owning adapter's
 * onItemLongClick callback and reports the press as handled.
 */
package app.contacts.ui;

import android.view.View;

import app.contact.model.ContactPhone;

public final class ContactItemLongClickListener implements View.OnLongClickListener {

    public final ContactPhonesAdapter owner;
    public final ContactPhone contact;

    public ContactItemLongClickListener(ContactPhonesAdapter contactPhonesAdapter,
                                        ContactPhone contactPhone) {
        this.owner = contactPhonesAdapter;
        this.contact = contactPhone;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Read at press time, so a callback assigned after binding is the one that runs.
        this.owner.onItemLongClick.invoke(this.contact);
        // Returning true tells Android the long press was consumed, so no ordinary click follows
        // it.
        return true;
    }
}
