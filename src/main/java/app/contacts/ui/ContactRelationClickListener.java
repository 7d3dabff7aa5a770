/*
 * Click handler that passes one ContactWebsite to the listener field of the ContactLinkAdapter
 * that owns it. The field is read at tap time, so it uses whatever listener that adapter holds
 * then.
 */
package app.contacts.ui;

import android.view.View;

import app.contact.model.ContactWebsite;

public final class ContactRelationClickListener implements View.OnClickListener {

    public final ContactLinkAdapter owner;
    public final ContactWebsite relation;

    public ContactRelationClickListener(ContactLinkAdapter contactLinkAdapter,
                                        ContactWebsite contactWebsite) {
        this.owner = contactLinkAdapter;
        this.relation = contactWebsite;
    }

    @Override
    public final void onClick(View view) {
        // The object passed on is the website given at construction, although the field is named
        // relation.
        this.owner.listener.invoke(this.relation);
    }
}
