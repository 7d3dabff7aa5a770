/*
 * Builds one AppContact for each contact row and adds it to the shared list in cursor order. The
 * contact's phones come from a second query on the phone data table, limited to this contact id
 * and read through PhoneCursorHandler, and its photo comes from a separate getPhotoUri call. The
 * nested query runs while the outer cursor is still open, so each contact costs one extra query.
 */
package app.calls.helpers;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.contact.model.AppContact;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactDetailsHandler implements Function1 {
    public final ArrayList contacts;
    public final FragmentActivity resolver;

    public ContactDetailsHandler(ArrayList contacts, FragmentActivity resolver) {
        this.contacts = contacts;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        int contactId = CallHelpersKt.getIntColumn(cursor, "_id");
        String displayName = CallHelpersKt.getStringColumn(cursor, "display_name");
        String lookupKey = CallHelpersKt.getStringColumn(cursor, "lookup");
        Intrinsics.checkNotNull(displayName);
        Intrinsics.checkNotNull(lookupKey);
        // The photo is left null here and set after the phones are loaded; this contact is not
        // added to the list until then.
        AppContact appContact = new AppContact(contactId, displayName, lookupKey, CallHelpersKt.getSectionLetter(displayName), (String) null, 4080);
        FragmentActivity resolver = this.resolver;
        // A fresh list is used for each contact, so PhoneCursorHandler removes duplicate numbers
        // within this contact only.
        ArrayList phones = new ArrayList();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        // The contact id is passed as a selection argument to match the "?" placeholder, rather
        // than being written into the selection text.
        CallHelpersKt.forEachRow(resolver, uri, (String[]) null, "contact_id = ?", new String[]{String.valueOf(contactId)}, (String) null, new PhoneCursorHandler(phones, resolver));
        appContact.contactPhones.addAll(phones);
        String photoUri = CallHelpersKt.getPhotoUri(resolver, contactId);
        Intrinsics.checkNotNullParameter(photoUri, "<set-?>");
        appContact.photoUri = photoUri;
        // No check is made for an id already in the list; a repeated contact row adds a second
        // entry.
        this.contacts.add(appContact);
        return Unit.INSTANCE;
    }
}
