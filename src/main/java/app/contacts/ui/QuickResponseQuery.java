package app.contacts.ui;

import app.contact.model.ContactPhone;
import app.flash.QuickResponse;

import java.util.ArrayList;

/**
 * Kind 0 ignores a ContactPhone; any other kind loads every quick_response row.
 */
public final class QuickResponseQuery implements M6.l_2 {

    public final int kind;

    public QuickResponseQuery(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    ContactPhone contactPhone = (ContactPhone) obj;
                    N6.k_2.e(contactPhone, "it");
                    // Returns the shared unit value after the null check.
                    return y6.l_2.a;
                }
                default: {
                    M0.d_2 cursorQuery = ((M0.b_2) obj).n0("SELECT * FROM quick_response");
                    try {
                        int columnIndex = E5.b_2.e(cursorQuery, "id");
                        int columnIndex2 = E5.b_2.e(cursorQuery, "message");
                        int columnIndex3 = E5.b_2.e(cursorQuery, "is_default");
                        ArrayList arrayList = new ArrayList();
                        while (cursorQuery.i0()) {
                            // is_default is stored as an integer; any non-zero value counts as
                            // true.
                            arrayList.add(new QuickResponse(cursorQuery.b0(columnIndex)
                                    ? null : Integer.valueOf((int) cursorQuery.N(columnIndex)),
                                    cursorQuery.b0(columnIndex2)
                                            ? null : cursorQuery.l(columnIndex2),
                                    ((int) cursorQuery.N(columnIndex3)) != 0));
                        }
                        return arrayList;
                    } finally {
                        // Closed in finally so a failure while mapping rows does not leak the
                        // cursor.
                        cursorQuery.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable without wrapping it.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
