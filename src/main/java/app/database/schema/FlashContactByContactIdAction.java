package app.database.schema;

import columns.LifecycleOwnerHelper;
import sqlite.SupportDatabase;
import sqlite.SupportStatement;
import functions.Function1;

import entities.FlashContact;

import java.util.ArrayList;

/**
 * Lists flash contacts for one contactId. No match gives an empty list, not null.
 */
public final class FlashContactByContactIdAction implements Function1 {
    public final int contactId;

    public FlashContactByContactIdAction(int contactId) {
        super();
        this.contactId = contactId;
    }

    @Override
    public final Object invoke(Object obj) {
        SupportDatabase db = (SupportDatabase) obj;
        int contactId = this.contactId;
        final String sql = "SELECT * FROM flash_contact WHERE contactId=?";
        SupportStatement statement = db.compileStatement(sql);
        ArrayList<FlashContact> rows;
        try {
            statement.bindLong(1, (long) contactId);
            int idCol = LifecycleOwnerHelper.getColumnIndex(statement, "id");
            int contactIdCol = LifecycleOwnerHelper.getColumnIndex(statement, "contactId");
            int nameCol = LifecycleOwnerHelper.getColumnIndex(statement, "nameOrNumber");
            int photoCol = LifecycleOwnerHelper.getColumnIndex(statement, "photoUri");
            rows = new ArrayList<>();
            while (statement.step()) {
                // id and the text columns map NULL to null. contactId has no NULL check, so NULL
                // reads as 0. The int casts keep only the low 32 bits.
                Integer id = statement.isNull(idCol) ? null : (int) statement.getLong(idCol);
                int cId = (int) statement.getLong(contactIdCol);
                String name;
                name = statement.isNull(nameCol) ? null : statement.getString(nameCol);
                String photo;
                photo = statement.isNull(photoCol) ? null : statement.getString(photoCol);
                rows.add(new FlashContact(id, cId, name, photo));
            }
        } finally {
            // Closed even if a step or read throws.
            statement.close();
        }
        return rows;
    }
}
