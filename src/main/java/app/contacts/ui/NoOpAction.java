package app.contacts.ui;

import app.contact.model.ContactPhone;

/**
 * Default long-click handler: checks the phone for null and does nothing else.
 */
public final class NoOpAction implements M6.l_2 {

    @Override
    public final Object invoke(Object obj) {
        ContactPhone contactPhone = (ContactPhone) obj;
        N6.k_2.e(contactPhone, "it");
        return y6.l_2.a;
    }
}
