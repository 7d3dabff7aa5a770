/*
 * Merges rows of contact phone data into a shared list of AppContact objects keyed by contact id.
 * A row for an unseen contact creates the contact with its first phone. A row for a known contact
 * adds a phone only if its normalized number is not already there. Each row is matched with a
 * linear scan of the list, so the cost grows with the number of contacts collected so far.
 */
package app.calls.helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Iterator;

import app.contact.model.AppContact;
import app.contact.model.ContactPhone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactCursorHandler implements Function1 {
    public final Context context;
    public final ArrayList contacts;

    public ContactCursorHandler(Context context, ArrayList contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // The contact-level fields below are used only when the contact is first seen. Later rows
        // contribute only their phone fields.
        int contactId = CallHelpersKt.getIntColumn(cursor, "contact_id");
        String lookupKey = CallHelpersKt.getStringColumn(cursor, "lookup");
        String displayName = CallHelpersKt.getStringColumn(cursor, "display_name");
        String photoUri = CallHelpersKt.getNullableStringColumn(cursor, "photo_uri");
        if (photoUri == null) {
            photoUri = "";
        }
        int rawContactId = CallHelpersKt.getIntColumn(cursor, "raw_contact_id");
        String number = CallHelpersKt.getStringColumn(cursor, "data1");
        // The normalized number may be absent; it is then treated as "", which matches no other
        // row, so each such number is kept.
        String normalNumber = CallHelpersKt.getNullableStringColumn(cursor, "data4");
        if (normalNumber == null) {
            normalNumber = "";
        }
        int phoneType = CallHelpersKt.getIntColumn(cursor, "data2");
        boolean found = true;
        // Only the value 1 counts as primary; any other stored value does not.
        boolean isPrimary = CallHelpersKt.getIntColumn(cursor, "is_primary") == 1;
        String customLabel = CallHelpersKt.getNullableStringColumn(cursor, "data3");
        // The stored custom label is passed to getTypeLabel, which uses it for the custom phone
        // type. "Custom" stands in when the row has no label.
        String typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.context.getResources(), phoneType, customLabel != null ? customLabel : "Custom").toString();
        Iterator it = this.contacts.iterator();
        // index ends as the position of the contact with this id, or -1 if the list holds none.
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (((AppContact) it.next()).contactId == contactId) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            Iterator phones = ((AppContact) this.contacts.get(index)).contactPhones.iterator();
            while (true) {
                if (!phones.hasNext()) {
                    found = false;
                    break;
                } else if (Intrinsics.areEqual(((ContactPhone) phones.next()).normalNumber, normalNumber) && normalNumber.length() > 0) {
                    break;
                }
            }
            if (!found) {
                Intrinsics.checkNotNull(number);
                ((AppContact) this.contacts.get(index)).contactPhones.add(new ContactPhone(rawContactId, number, normalNumber, typeLabel, isPrimary, false));
            }
        } else {
            Intrinsics.checkNotNull(displayName);
            Intrinsics.checkNotNull(lookupKey);
            // The photo and section letter come from the first row seen for this contact.
            AppContact appContact = new AppContact(contactId, displayName, lookupKey, CallHelpersKt.getSectionLetter(displayName), photoUri, 3056);
            Intrinsics.checkNotNull(number);
            appContact.contactPhones.add(new ContactPhone(rawContactId, number, normalNumber, typeLabel, isPrimary, false));
            this.contacts.add(appContact);
        }
        return Unit.INSTANCE;
    }
}
