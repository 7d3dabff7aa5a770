/*
 * Function1 whose behaviour is chosen by kind. Kind 0 takes a ContactPhone, null-checks it and
 * returns Unit, which is how ContactPhonesAdapter uses it as an empty default callback. Every
 * other kind treats the argument as a SupportSQLiteDatabase and returns an ArrayList of
 * FlashContact built from every row of flash_contact. Any throwable raised along the way is
 * rethrown unchanged and unwrapped through rethrowUnchecked.
 */
package app.contacts.ui;

import entities.FlashContact;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.contact.model.ContactPhone;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FlashContactQuery implements Function1 {

    /**
     * Fixed at construction; only 0 is matched explicitly, and all other values take the query
     * branch.
     */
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
                    // A null argument throws here.
                    Intrinsics.checkNotNullParameter(contactPhone, "it");
                    return Unit.INSTANCE;
                }
                default: {
                    Cursor cursorQuery = ((SupportSQLiteDatabase) obj).query("SELECT * FROM flash_contact");
                    try {
                        // Column indices are resolved once before the loop, and a missing column
                        // throws before any row is read.
                        int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "contactId");
                        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "nameOrNumber");
                        int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "photoUri");
                        ArrayList arrayList = new ArrayList();
                        while (cursorQuery.moveToNext()) {
                            // id and the two strings become null for SQL NULL, while contactId is
                            // read straight into a primitive int.
                            Integer numValueOf = cursorQuery.isNull(columnIndex)
                                    ? null : Integer.valueOf((int) cursorQuery.getLong(columnIndex));
                            // The cast from long to int keeps only the low 32 bits, so 4294967297
                            // would become 1.
                            int i = (int) cursorQuery.getLong(columnIndex2);
                            String string = cursorQuery.isNull(columnIndex3)
                                    ? null : cursorQuery.getString(columnIndex3);
                            arrayList.add(new FlashContact(numValueOf, i, string,
                                    cursorQuery.isNull(columnIndex4)
                                            ? null : cursorQuery.getString(columnIndex4)));
                        }
                        // An empty table gives an empty list, not null.
                        return arrayList;
                    } finally {
                        // The cursor is closed on every path, including a failed column lookup or
                        // row conversion.
                        cursorQuery.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Wrapping is avoided so callers see the original exception type.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
