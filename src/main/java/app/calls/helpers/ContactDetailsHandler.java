package app.calls.helpers;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.contact.model.AppContact;

/**
 * Per-row callback for contact rows; it runs a nested phone query and a photo lookup for every
 * contact, so cost grows with the contact count.
 */
public final class ContactDetailsHandler implements M6.l_2 {
    public final ArrayList contacts;
    public final m0.q_2 resolver;

    public ContactDetailsHandler(ArrayList contacts, m0.q_2 resolver) {
        this.contacts = contacts;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        N6.k_2.e(cursor, "it");
        int contactId = CallHelpersKt.getIntColumn(cursor, "_id");
        String displayName = CallHelpersKt.getStringColumn(cursor, "display_name");
        String lookupKey = CallHelpersKt.getStringColumn(cursor, "lookup");
        N6.k_2.b(displayName);
        N6.k_2.b(lookupKey);
        AppContact appContact = new AppContact(contactId, displayName, lookupKey, CallHelpersKt.getSectionLetter(displayName), (String) null, 4080);
        m0.q_2 resolver = this.resolver;
        ArrayList phones = new ArrayList();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // Phones are filtered by this contact's id and deduplicated by normalized number within
        // the contact.
        CallHelpersKt.forEachRow(resolver, uri, (String[]) null, "contact_id = ?", new String[]{String.valueOf(contactId)}, (String) null, new PhoneCursorHandler(phones, resolver), 32);
        appContact.contactPhones.addAll(phones);
        String photoUri = CallHelpersKt.getPhotoUri(resolver, contactId);
        N6.k_2.e(photoUri, "<set-?>");
        appContact.photoUri = photoUri;
        this.contacts.add(appContact);
        return y6.l_2.a;
    }
}
