/*
 * Collects one ContactPhone for each row of phone data, skipping a row whose non-empty normalized
 * number is already in the shared list. Each phone keeps its raw contact id, the number as stored,
 * the normalized number, a type label in the device's language and the primary flag.
 * ContactDetailsHandler gives each contact a fresh list, so numbers are compared only within one
 * contact.
 */
package app.calls.helpers;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Iterator;

import app.contact.model.ContactPhone;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PhoneCursorHandler implements Function1 {
    public final FragmentActivity context;
    public final ArrayList phones;

    public PhoneCursorHandler(ArrayList phones, FragmentActivity context) {
        this.context = context;
        this.phones = phones;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        Intrinsics.checkNotNullParameter(cursor, "it");
        int rawContactId = CallHelpersKt.getIntColumn(cursor, "raw_contact_id");
        String number = CallHelpersKt.getStringColumn(cursor, "data1");
        String normalNumber = CallHelpersKt.getNullableStringColumn(cursor, "data4");
        // A missing normalized number becomes "", and such rows are never matched against others.
        if (normalNumber == null) {
            normalNumber = "";
        }
        // The normalized value is fixed here and used both for matching and for the stored phone.
        String normalized = normalNumber;
        int phoneType = CallHelpersKt.getIntColumn(cursor, "data2");
        boolean isPrimary = true;
        // Only a stored value of 1 counts as primary.
        if (CallHelpersKt.getIntColumn(cursor, "is_primary") != 1) {
            isPrimary = false;
        }
        String customLabel = CallHelpersKt.getNullableStringColumn(cursor, "data3");
        if (customLabel == null) {
            // Used as the label text only for the custom phone type when no custom label was
            // stored.
            customLabel = "Custom";
        }
        CharSequence typeLabel = ContactsContract.CommonDataKinds.Phone.getTypeLabel(this.context.getResources(), phoneType, customLabel);
        Iterator it = this.phones.iterator();
        Object match;
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            Object next = it.next();
            // Matching compares normalized numbers, not the raw number text.
            if (normalized.length() > 0 && StringsKt.equals(((ContactPhone) next).normalNumber, normalized, false)) {
                match = next;
                break;
            }
        }
        // The first row with a given normalized number wins; its label, raw id and primary flag
        // are kept, and those of later rows are discarded.
        if (match == null) {
            Intrinsics.checkNotNull(number);
            this.phones.add(new ContactPhone(rawContactId, number, normalized, typeLabel.toString(), isPrimary, false));
        }
        return Unit.INSTANCE;
    }
}
