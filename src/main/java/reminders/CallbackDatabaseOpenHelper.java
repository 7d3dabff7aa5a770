/*
 * Room calls this delegate while it opens the callback database. createAllTables builds the one
 * table when the file is new, and dropAllTables removes it for a destructive reset. onOpen starts
 * change tracking. onValidateSchema compares the table on disk with the layout the entity expects.
 */
package reminders;

import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;

import com.torteren.dialer.callscreen.contacts.callbacks.database.CallbackDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open delegate for schema version 1: creates, drops and validates the callback_reminder
 * table. RoomOpenHelper writes the identity row of room_master_table itself.
 */
public final class CallbackDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final CallbackDatabase_Impl database;

    public CallbackDatabaseOpenHelper(CallbackDatabase_Impl database) {
        // 1 is the schema version. Room compares it with the file's stored version to decide
        // between creating, migrating or opening as is.
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets this run harmlessly over a file that already has the table.
        // workRequestId is a BLOB because ReminderDao_Impl stores each UUID as bytes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `callback_reminder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT NOT NULL, `iconResId` INTEGER NOT NULL, `dateTime` INTEGER NOT NULL, `workRequestId` BLOB NOT NULL, `lastFetchTime` INTEGER NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `callback_reminder`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Attaches the invalidation tracker to this connection. Without it, writes would not
        // trigger re-queries, and the Flow from getAllReminders would stop emitting changes.
        this.database.internalInitInvalidationTracker(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears any full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, Column> columns = new HashMap<>(6);
        // Only id has primaryKeyPosition 1 and notNull false, matching the nullable INTEGER
        // PRIMARY KEY created above. Every other column is expected NOT NULL.
        columns.put("id", new Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("message", new Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("iconResId", new Column("iconResId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("dateTime", new Column("dateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("workRequestId", new Column("workRequestId", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("lastFetchTime", new Column("lastFetchTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The two empty sets mean no foreign keys and no indices are expected. The table on disk
        // must have none for the comparison to pass.
        TableInfo expected = new TableInfo("callback_reminder", columns, new HashSet<>(0), new HashSet<>(0));
        TableInfo existing = TableInfo.Companion.read(db, "callback_reminder");
        // Any difference in column names, types, nullability or key positions fails validation.
        // The message shows both shapes, and Room then refuses to open the database.
        if (!expected.equals(existing)) {
            return new ValidationResult(false, "callback_reminder(models.CallbackReminder).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new ValidationResult(true, null);
    }
}
