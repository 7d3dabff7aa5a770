/*
 * Deletes the flash_contact row with the given id through a compiled statement and returns null.
 * If no row has that id, nothing changes and no error is raised.
 */
package app.database.schema;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.io.CloseableKt;

public final class DeleteFlashContactAction implements Function1 {

    public final int id;

    public DeleteFlashContactAction(int id) {
        super();
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
        int id = this.id;
        final String sql = "DELETE FROM flash_contact WHERE id=?";
        SupportSQLiteStatement statement = db.compileStatement(sql);
        try {
            statement.bindLong(1, (long) id);
            statement.executeUpdateDelete();
        } finally {
            // Passing a null cause just closes the statement; an exception from bind or execute
            // still propagates after the close.
            CloseableKt.closeFinally(statement, null);
        }
        return null;
    }
}
