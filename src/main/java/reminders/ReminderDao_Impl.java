/*
 * Room DAO implementation for callback_reminder. Each write first checks it is not inside a
 * suspending transaction, then runs in its own transaction. insert and delete(entity) go through
 * the entity adapters. The by-id, by-work-id and fetch-time statements are shared, reusable
 * statements that runUpdate executes and then releases. getAllReminders returns a Flow that Room
 * re-queries whenever the table is invalidated, turning each cursor row back into a
 * CallbackReminder.
 */
package reminders;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.UUIDUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import models.CallbackReminder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Writes run inside a transaction; the list is read on Room's query executor each time the table
 * changes.
 */
public final class ReminderDao_Impl implements ReminderDao {

    public final RoomDatabase database;
    /**
     * Room compiles each adapter's statement once and reuses it. The adapter's bind method fills
     * in the entity's values for every call.
     */
    public final EntityInsertionAdapter<CallbackReminder> reminderInsertAdapter;
    public final EntityDeletionOrUpdateAdapter<CallbackReminder> reminderDeleteAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;
    public final SharedSQLiteStatement deleteByWorkIdStatement;
    public final SharedSQLiteStatement updateLastFetchTimeStatement;

    public ReminderDao_Impl(RoomDatabase database) {
        this.database = database;
        this.reminderInsertAdapter = new EntityInsertionAdapter<CallbackReminder>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes an insert with an existing id fail with a constraint error. The
                // transaction in insert then rolls back.
                return "INSERT OR ABORT INTO `callback_reminder` (`id`,`message`,`iconResId`,`dateTime`,`workRequestId`,`lastFetchTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CallbackReminder entity) {
                // A null id lets AUTOINCREMENT pick the next one.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
                statement.bindString(2, entity.message);
                statement.bindLong(3, entity.iconResId);
                statement.bindLong(4, entity.dateTime);
                // The UUID is written in its byte form. deleteByWorkId must bind the same form, or
                // its WHERE clause would match nothing.
                statement.bindBlob(5, UUIDUtil.convertUUIDToByte(entity.workRequestId));
                statement.bindLong(6, entity.lastFetchTime);
            }
        };
        this.reminderDeleteAdapter = new EntityDeletionOrUpdateAdapter<CallbackReminder>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `callback_reminder` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CallbackReminder entity) {
                // An entity with a null id binds NULL. Since id = NULL matches no row, deleting a
                // reminder that was never saved removes nothing.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }
            }
        };
        // Holds a single compiled statement that acquire lends out and release takes back, so
        // repeated deletes reuse the same SQL.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM callback_reminder WHERE id = ?";
            }
        };
        this.deleteByWorkIdStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM callback_reminder WHERE workRequestId = ?";
            }
        };
        this.updateLastFetchTimeStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                // There is no WHERE clause, so every reminder row receives the same lastFetchTime.
                return "UPDATE callback_reminder SET lastFetchTime = ?";
            }
        };
    }

    @Override
    public final void insert(CallbackReminder reminder) {
        // Room throws here when a blocking DAO call runs inside a suspending transaction, where it
        // is not allowed.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            reminderInsertAdapter.insert(reminder);
            // Without this mark, endTransaction rolls back. So an exception from the insert leaves
            // the table unchanged.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void delete(CallbackReminder reminder) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            reminderDeleteAdapter.handle(reminder);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void delete(int id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
        statement.bindLong(1, id);
        // Deleting an id that has no row runs normally and changes nothing.
        runUpdate(deleteByIdStatement, statement);
    }

    @Override
    public final void deleteByWorkId(UUID workRequestId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByWorkIdStatement.acquire();
        // Converted with the same UUIDUtil call that insert uses. That way the bytes compared in
        // the WHERE clause match what was stored.
        statement.bindBlob(1, UUIDUtil.convertUUIDToByte(workRequestId));
        runUpdate(deleteByWorkIdStatement, statement);
    }

    @Override
    public final void updateLastFetchTime(long time) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateLastFetchTimeStatement.acquire();
        statement.bindLong(1, time);
        runUpdate(updateLastFetchTimeStatement, statement);
    }

    /**
     * Runs a bound UPDATE/DELETE in a transaction, then hands the statement back for reuse.
     */
    private void runUpdate(SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        // The outer finally releases the statement even when the transaction or the update throws.
        // Without it the shared statement would stay checked out.
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }

    @Override
    public final Flow<List<CallbackReminder>> getAllReminders() {
        // The query takes no arguments. It is released in the Callable's finalize rather than
        // after each run, because the flow runs call again on every table change.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM callback_reminder", 0);
        // false means the query does not run inside a transaction. The table list tells the
        // invalidation tracker which writes should re-trigger the query.
        return CoroutinesRoom.createFlow(database, false, new String[]{"callback_reminder"}, new Callable<List<CallbackReminder>>() {
            @Override
            public List<CallbackReminder> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int messageCol = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int iconCol = CursorUtil.getColumnIndexOrThrow(cursor, "iconResId");
                    int dateTimeCol = CursorUtil.getColumnIndexOrThrow(cursor, "dateTime");
                    int workIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "workRequestId");
                    int lastFetchCol = CursorUtil.getColumnIndexOrThrow(cursor, "lastFetchTime");
                    // Sized from the cursor's row count, so the list never has to grow while rows
                    // are added.
                    List<CallbackReminder> rows = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The entity's id is nullable, so a NULL column becomes null rather than
                        // 0.
                        Integer id = cursor.isNull(idCol) ? null : cursor.getInt(idCol);
                        // Columns are read by indexes looked up by name above, so the column order
                        // in the table does not matter.
                        rows.add(new CallbackReminder(id, cursor.getString(messageCol), cursor.getInt(iconCol), cursor.getLong(dateTimeCol), UUIDUtil.convertByteToUUID(cursor.getBlob(workIdCol)), cursor.getLong(lastFetchCol)));
                    }
                    return rows;
                } finally {
                    // The cursor is closed after every run, even one that throws, so repeated
                    // re-queries do not leak cursors.
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
