/*
 * Room EntityInsertionAdapter for QuickResponse. createQuery gives a three-column OR ABORT insert,
 * and bind fills positions 1 to 3 from one entity. A null id or message is bound as NULL.
 * InsertQuickResponsesAction reuses bind with its own compiled statement of the same SQL.
 */
package app.database.schema;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entities.QuickResponse;

public final class QuickResponseInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        QuickResponse entity = (QuickResponse) value;
        Integer id = entity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, (long) id);
        }
        String message = entity.message;
        if (message == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, message);
        }
        // The boolean is stored as 1 or 0. SelectQuickResponsesAction maps any nonzero value back
        // to true.
        statement.bindLong(3, entity.isDefault ? 1 : 0);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `quick_response` (`id`,`message`,`is_default`) VALUES (?,?,?)";
    }

    public QuickResponseInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
