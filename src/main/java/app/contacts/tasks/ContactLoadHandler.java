package app.contacts.tasks;

import android.database.Cursor;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.CallingContact;
import app.contact.model.ContactPhone;
import app.entities.FlashContact;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity.FlashSyncCoroutine;

/**
 * kind selects the handler and the owner type; the default kind formats one element for a
 * collection's string form.
 */
public final class ContactLoadHandler implements M6.l_2 {
    public final int kind;
    public final Object owner;

    public ContactLoadHandler(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // M6.l_2
    public final Object invoke(Object obj) {
        boolean z = true;
        Object obj2 = this.owner;
        switch (kind) {
            case 0:
                ContactPhone contactPhone = (ContactPhone) obj;
                int i = ContactInfoActivity.EMPTY_FLAG;
                N6.k_2.e(contactPhone, "contactPhone");
                // Flips the current state: a blocked number is unblocked and the reverse.
                boolean z2 = !contactPhone.isBlocked;
                String number = contactPhone.number;
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) obj2;
                CallHelpersKt.blockNumber(contactInfoActivity, number, z2);
                // Re-reads block state so the screen matches what was just written.
                contactInfoActivity.checkBlockNumbers();
                return y6.l_2.a;
            case 1:
                FlashContact flashContact = (FlashContact) obj;
                int i2 = FlashOnCallActivity.DEFAULT_MODE;
                N6.k_2.e(flashContact, "flashContact");
                W6.e_2.e(W6.E_2.a(W6.S_2.b), null, null, new FlashSyncCoroutine((FlashOnCallActivity) obj2, flashContact, null), 3);
                return y6.l_2.a;
            case 2:
                Cursor cursor = (Cursor) obj;
                N6.k_2.e(cursor, "cursor");
                CallingContact callingContact = (CallingContact) obj2;
                callingContact.contactId = CallHelpersKt.getIntColumn(cursor, "contact_id");
                String stringColumn = CallHelpersKt.getStringColumn(cursor, "display_name");
                N6.k_2.e(stringColumn, "<set-?>");
                callingContact.name = stringColumn;
                String nullableStringColumn = CallHelpersKt.getNullableStringColumn(cursor, "photo_uri");
                // A missing photo is stored as an empty string, never null.
                if (nullableStringColumn == null) {
                    nullableStringColumn = "";
                }
                callingContact.photoUri = nullableStringColumn;
                // Only starred == 1 marks a favorite; 0 or any other value does not.
                if (CallHelpersKt.getIntColumn(cursor, "starred") != 1) {
                    z = false;
                }
                callingContact.isFavorite = z;
                callingContact.isUnknown = false;
                return y6.l_2.a;
            default:
                // Printing a collection that holds itself gives a label instead of endless
                // recursion.
                return obj == ((z6.a_2) obj2) ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
