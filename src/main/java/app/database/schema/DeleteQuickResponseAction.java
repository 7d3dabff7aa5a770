/*
 * Deletes the quick_response row with the given id, but only when its is_default flag is 0, so
 * default responses cannot be removed this way. An unknown id or a default id deletes zero rows
 * silently.
 */
package app.database.schema;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.functions.Function1;
import kotlin.io.CloseableKt;

public final class DeleteQuickResponseAction implements Function1 {

    public final int id;

    public DeleteQuickResponseAction(int id) {
        super();
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
        int id = this.id;
        final String sql = "DELETE FROM quick_response WHERE id=? AND is_default = 0";
        SupportSQLiteStatement statement = db.compileStatement(sql);
        try {
            statement.bindLong(1, (long) id);
            statement.executeUpdateDelete();
        } finally {
            CloseableKt.closeFinally(statement, null);
        }
        return null;
    }
}
