/*
 * Adds one ContactEmail to a shared list for each row of email data it is given, keeping the
 * address, raw contact id, a type label in the device's language and the primary flag. Rows are
 * added in cursor order with no duplicate check, so two equal addresses give two entries.
 */
package app.calls.helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;

import app.contact.model.ContactEmail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EmailCursorHandler implements Function1 {
    public final Context context;
    public final ArrayList emails;

    public EmailCursorHandler(Context context, ArrayList emails) {
        this.context = context;
        this.emails = emails;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        int rawContactId = CallHelpersKt.getIntColumn(cursor, "raw_contact_id");
        String address = CallHelpersKt.getStringColumn(cursor, "data1");
        int emailType = CallHelpersKt.getIntColumn(cursor, "data2");
        boolean isPrimary = true;
        // Only a stored value of 1 marks the address as primary; 0 or any other value leaves it
        // non-primary.
        if (CallHelpersKt.getIntColumn(cursor, "is_primary") != 1) {
            isPrimary = false;
        }
        String customLabel = CallHelpersKt.getNullableStringColumn(cursor, "data3");
        if (customLabel == null) {
            // This fallback is used only when the type is custom and no custom label was stored.
            customLabel = "Custom";
        }
        // getTypeLabel maps the numeric type to a label from the device resources, or returns the
        // custom text for the custom type.
        CharSequence typeLabel = ContactsContract.CommonDataKinds.Email.getTypeLabel(this.context.getResources(), emailType, customLabel);
        ArrayList emails = this.emails;
        // A null address throws here, before anything is added to the list.
        Intrinsics.checkNotNull(address);
        emails.add(new ContactEmail(address, rawContactId, typeLabel.toString(), isPrimary));
        return Unit.INSTANCE;
    }
}
