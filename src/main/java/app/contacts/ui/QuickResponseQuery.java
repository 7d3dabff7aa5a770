/*
 * Function1 whose behaviour is chosen by kind. Kind 0 null-checks a ContactPhone and returns Unit,
 * and serves as ContactPhonesAdapter's default message callback. Every other kind treats the
 * argument as a SupportSQLiteDatabase and reads all rows of quick_response into an ArrayList of
 * QuickResponse. Throwables are rethrown unchanged through rethrowUnchecked.
 */
package app.contacts.ui;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.contact.model.ContactPhone;
import entities.QuickResponse;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class QuickResponseQuery implements Function1 {

    /**
     * Only 0 is matched explicitly; every other value runs the query.
     */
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
                    // A null argument throws here.
                    Intrinsics.checkNotNullParameter(contactPhone, "it");
                    return Unit.INSTANCE;
                }
                default: {
                    Cursor cursorQuery = ((SupportSQLiteDatabase) obj).query("SELECT * FROM quick_response");
                    try {
                        // All three column indices are resolved before iteration, so a missing
                        // column fails before any row is read.
                        int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                        int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "message");
                        int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_default");
                        ArrayList arrayList = new ArrayList();
                        while (cursorQuery.moveToNext()) {
                            // id and message become null for SQL NULL, and is_default becomes true
                            // for any nonzero value, so 0 gives false while 1 or 2 give true.
                            arrayList.add(new QuickResponse(cursorQuery.isNull(columnIndex)
                                    ? null : Integer.valueOf((int) cursorQuery.getLong(columnIndex)),
                                    cursorQuery.isNull(columnIndex2)
                                            ? null : cursorQuery.getString(columnIndex2),
                                    ((int) cursorQuery.getLong(columnIndex3)) != 0));
                        }
                        // An empty table gives an empty list.
                        return arrayList;
                    } finally {
                        // The cursor is closed whether row mapping succeeds or throws.
                        cursorQuery.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // The original throwable reaches the caller unwrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
