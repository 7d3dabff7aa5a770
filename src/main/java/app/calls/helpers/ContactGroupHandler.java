/*
 * Merges rows of contact phone data into a shared list of AppContact objects, in the same way as
 * ContactCursorHandler. It reads the same columns and applies the same duplicate rule for
 * normalized numbers. A row for an unseen contact id creates the contact with its photo, section
 * letter and first phone. A row for a known id may add one more phone. Only the search for the
 * contact's position is written differently: it checks for an empty list before scanning.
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

public final class ContactGroupHandler implements Function1 {
    public final Context context;
    public final ArrayList contacts;

    public ContactGroupHandler(Context context, ArrayList contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        int contactId = CallHelpersKt.getIntColumn(cursor, "contact_id");
        String lookupKey = CallHelpersKt.getStringColumn(cursor, "lookup");
        String displayName = CallHelpersKt.getStringColumn(cursor, "display_name");
        String photoUri = CallHelpersKt.getNullableStringColumn(cursor, "photo_uri");
        if (photoUri == null) {
            photoUri = "";
        }
        int rawContactId = CallHelpersKt.getIntColumn(cursor, "raw_contact_id");
        String number = CallHelpersKt.getStringColumn(cursor, "data1");
        // A missing normalized number becomes "". Because an empty string never counts as equal,
        // every such phone is added.
        String normalNumber = CallHelpersKt.getNullableStringColumn(cursor, "data4");
        if (normalNumber == null) {
            normalNumber = "";
        }
        int phoneType = CallHelpersKt.getIntColumn(cursor, "data2");
        // The raw flag is kept here and converted to a boolean where each phone is built; only 1
        // counts as primary.
        int primaryFlag = CallHelpersKt.getIntColumn(cursor, "is_primary");
        String customLabel = CallHelpersKt.getNullableStringColumn(cursor, "data3");
        // getTypeLabel uses the stored label for the custom type; without a stored label the text
        // "Custom" is used.
        String typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.context.getResources(), phoneType, customLabel != null ? customLabel : "Custom").toString();
        Iterator it = this.contacts.iterator();
        boolean found = true;
        int index;
        // An empty list goes straight to -1, so the first row always creates a contact.
        if (!it.hasNext()) {
            index = -1;
        } else {
            int position = 0;
            while (true) {
                // Stops at the first contact whose id equals this row's id; position then holds
                // its index in the list.
                if (!(((AppContact) it.next()).contactId != contactId)) {
                    index = position;
                    break;
                } else {
                    position++;
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                }
            }
        }
        // For a known contact only a new normalized number is appended; an equal one is dropped,
        // and "" matches nothing.
        if (index != -1) {
            // Scans the matched contact's phones; found stays true only if an equal, non-empty
            // normalized number already exists.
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
                ((AppContact) this.contacts.get(index)).contactPhones.add(new ContactPhone(rawContactId, number, normalNumber, typeLabel, primaryFlag == 1, false));
            }
        } else {
            Intrinsics.checkNotNull(displayName);
            Intrinsics.checkNotNull(lookupKey);
            // The contact-level fields, including the photo, are taken from whichever row first
            // brings this contact id.
            AppContact appContact = new AppContact(contactId, displayName, lookupKey, CallHelpersKt.getSectionLetter(displayName), photoUri, 3056);
            Intrinsics.checkNotNull(number);
            appContact.contactPhones.add(new ContactPhone(rawContactId, number, normalNumber, typeLabel, primaryFlag == 1, false));
            this.contacts.add(appContact);
        }
        return Unit.INSTANCE;
    }
}
