/*
 * Selects every flash_contact row with a given contactId and maps each row to a FlashContact,
 * returning a new ArrayList that is empty when nothing matches.
 * ContactDaoImpl.getFlashContactsByContactId runs it directly on the writable database.
 */
package app.database.schema;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.database.Cursor;
import kotlin.jvm.functions.Function1;

import entities.FlashContact;

import java.util.ArrayList;

public final class FlashContactByContactIdAction implements Function1 {
    public final int contactId;

    public FlashContactByContactIdAction(int contactId) {
        super();
        this.contactId = contactId;
    }

    @Override
    public final Object invoke(Object obj) {
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
        int contactId = this.contactId;
        final String sql = "SELECT * FROM flash_contact WHERE contactId=?";
        // contactId is passed as a bind argument rather than concatenated into the SQL.
        Cursor statement = db.query(sql, new Object[]{contactId});
        ArrayList<FlashContact> rows;
        try {
            // Column indexes are resolved once by name before the loop; a missing column throws
            // here, before any row is read.
            int idCol = CursorUtil.getColumnIndexOrThrow(statement, "id");
            int contactIdCol = CursorUtil.getColumnIndexOrThrow(statement, "contactId");
            int nameCol = CursorUtil.getColumnIndexOrThrow(statement, "nameOrNumber");
            int photoCol = CursorUtil.getColumnIndexOrThrow(statement, "photoUri");
            rows = new ArrayList<>();
            while (statement.moveToNext()) {
                // A NULL id becomes a null Integer; otherwise the long value is narrowed to int.
                Integer id = statement.isNull(idCol) ? null : (int) statement.getLong(idCol);
                // contactId is read without a null check and narrowed from long to int.
                int cId = (int) statement.getLong(contactIdCol);
                String name;
                name = statement.isNull(nameCol) ? null : statement.getString(nameCol);
                String photo;
                photo = statement.isNull(photoCol) ? null : statement.getString(photoCol);
                rows.add(new FlashContact(id, cId, name, photo));
            }
        } finally {
            // Closed even if a read throws.
            statement.close();
        }
        return rows;
    }
}
