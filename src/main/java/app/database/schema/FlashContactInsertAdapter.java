/*
 * Room EntityInsertionAdapter for FlashContact. createQuery supplies the INSERT with four
 * placeholders, and bind fills them from one entity. Placeholder positions 1 to 4 must stay in the
 * same order as the column list in the SQL. A nullable field is bound with bindNull, because
 * bindLong and bindString need a value.
 */
package app.database.schema;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entities.FlashContact;

public final class FlashContactInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        FlashContact entity = (FlashContact) value;
        Integer id = entity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, (long) id);
        }
        statement.bindLong(2, entity.contactId);
        String nameOrNumber = entity.nameOrNumber;
        if (nameOrNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, nameOrNumber);
        }
        String photoUri = entity.photoUri;
        if (photoUri == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, photoUri);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate id, abort the statement and
        // throw instead of replacing the row.
        return "INSERT OR ABORT INTO `flash_contact` (`id`,`contactId`,`nameOrNumber`,`photoUri`) VALUES (?,?,?,?)";
    }

    public FlashContactInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
