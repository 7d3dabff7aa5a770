/*
 * Function1 with two unrelated modes chosen by kind. With kind 0, value is a name string: invoke
 * queries flash_contact for rows whose nameOrNumber equals it and maps each row to a FlashContact.
 * With any other kind, value is a RecentFragment and invoke receives a RecentCall2. It then dials
 * that call's number through the fragment's activity and returns Unit.
 */
package app.database.schema;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.database.Cursor;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.calls.helpers.CallHelpersKt;

import entities.FlashContact;

import app.contacts.ui2.RecentFragment;

import androidx.fragment.app.FragmentActivity;

import app.contact.model.RecentCall2;

import kotlin.Unit;

import java.util.ArrayList;

public final class ItemActionHandler implements Function1 {

    public final int kind;
    public final Object value;

    public ItemActionHandler(int kind, Object value) {
        super();
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0: {
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
                final String sql = "SELECT * FROM flash_contact WHERE nameOrNumber=?";
                String name = (String) value;
                // The name is bound as a query argument, and the match is an exact equality, not a
                // pattern.
                Cursor statement = db.query(sql, new Object[]{name});
                try {
                    // Column indexes are looked up once; a missing column throws before the loop
                    // starts.
                    int idCol = CursorUtil.getColumnIndexOrThrow(statement, "id");
                    int contactIdCol = CursorUtil.getColumnIndexOrThrow(statement, "contactId");
                    int nameCol = CursorUtil.getColumnIndexOrThrow(statement, "nameOrNumber");
                    int photoCol = CursorUtil.getColumnIndexOrThrow(statement, "photoUri");
                    ArrayList<FlashContact> rows = new ArrayList<>();
                    while (statement.moveToNext()) {
                        // A NULL id maps to null; other values are narrowed from long to int.
                        Integer id = statement.isNull(idCol) ? null : (int) statement.getLong(idCol);
                        int contactId = (int) statement.getLong(contactIdCol);
                        String name1;
                        name1 = statement.isNull(nameCol) ? null : statement.getString(nameCol);
                        String photo;
                        photo = statement.isNull(photoCol) ? null : statement.getString(photoCol);
                        rows.add(new FlashContact(id, contactId, name1, photo));
                    }
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed before the caller gets the list.
                    return rows;
                } finally {
                    statement.close();
                }
            }
            default: {
                RecentCall2 it = (RecentCall2) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                RecentFragment fragment = (RecentFragment) this.value;
                FragmentActivity mContext = fragment.mContext;
                // If mContext is null, throwUninitializedPropertyAccessException throws with the
                // name mContext, so the following throw null is never reached.
                if (mContext != null) {
                    String number = it.number;
                    CallHelpersKt.callNumber(mContext, number, false);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
    }
}
