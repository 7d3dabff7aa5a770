/*
 * Click handler for a phone row: it holds the owning ContactPhonesAdapter and one ContactPhone and
 * passes that phone to the adapter's onMessageClick callback.
 */
package app.contacts.ui;

import android.view.View;

import app.contact.model.ContactPhone;

public final class ContactItemClickListener implements View.OnClickListener {

    public final ContactPhonesAdapter owner;
    public final ContactPhone contact;

    public ContactItemClickListener(ContactPhonesAdapter contactPhonesAdapter,
                                    ContactPhone contactPhone) {
        this.owner = contactPhonesAdapter;
        this.contact = contactPhone;
    }

    @Override
    public final void onClick(View view) {
        // The field is read when the tap happens, not when the listener is made, so replacing
        // onMessageClick after binding still takes effect.
        this.owner.onMessageClick.invoke(this.contact);
    }
}
