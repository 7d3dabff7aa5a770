package app.contacts.ui;

import app.flash.FlashContact;

import app.contact.model.ContactPhone;

import java.util.ArrayList;

/**
 * Function whose behaviour depends on kind: 0 is a no-op over a ContactPhone, any other value
 * reads all rows of flash_contact.
 */
public final class FlashContactQuery implements M6.l_2 {

    public final int kind;

    public FlashContactQuery(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    ContactPhone contactPhone = (ContactPhone) obj;
                    N6.k_2.e(contactPhone, "it");
                    // Returns the shared unit value; the phone is only checked for null.
                    return y6.l_2.a;
                }
                default: {
                    M0.d_2 cursorQuery = ((M0.b_2) obj).n0("SELECT * FROM flash_contact");
                    try {
                        // Column indexes are resolved once by name, before iterating rows.
                        int columnIndex = E5.b_2.e(cursorQuery, "id");
                        int columnIndex2 = E5.b_2.e(cursorQuery, "contactId");
                        int columnIndex3 = E5.b_2.e(cursorQuery, "nameOrNumber");
                        int columnIndex4 = E5.b_2.e(cursorQuery, "photoUri");
                        ArrayList arrayList = new ArrayList();
                        while (cursorQuery.i0()) {
                            // id is nullable, while contactId is read without a null check.
                            Integer numValueOf = cursorQuery.b0(columnIndex)
                                    ? null : Integer.valueOf((int) cursorQuery.N(columnIndex));
                            int i = (int) cursorQuery.N(columnIndex2);
                            String string = cursorQuery.b0(columnIndex3)
                                    ? null : cursorQuery.l(columnIndex3);
                            arrayList.add(new FlashContact(numValueOf, i, string,
                                    cursorQuery.b0(columnIndex4)
                                            ? null : cursorQuery.l(columnIndex4)));
                        }
                        return arrayList;
                    } finally {
                        // The cursor is closed even if reading a row throws.
                        cursorQuery.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions pass through unchanged without being declared or wrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
