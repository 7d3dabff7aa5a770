/*
 * Reads every quick_response row into a new ArrayList of QuickResponse and returns it, or returns
 * an empty list for an empty table. The query has no ORDER BY, so rows come back in whatever order
 * SQLite returns them. ContactDaoImpl.observeQuickResponses uses it as the source for its Flow, so
 * it reruns after each change to the table.
 */
package app.database.schema;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.database.Cursor;
import kotlin.jvm.functions.Function1;

import entities.QuickResponse;

import java.util.ArrayList;

public final class SelectQuickResponsesAction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
        final String sql = "SELECT * FROM quick_response";
        Cursor statement = db.query(sql);
        ArrayList<QuickResponse> rows;
        try {
            int idCol = CursorUtil.getColumnIndexOrThrow(statement, "id");
            int messageCol = CursorUtil.getColumnIndexOrThrow(statement, "message");
            // Indexes are resolved once; a missing column throws before any row is read.
            int isDefaultCol = CursorUtil.getColumnIndexOrThrow(statement, "is_default");
            rows = new ArrayList<>();
            while (statement.moveToNext()) {
                Integer id = statement.isNull(idCol) ? null : (int) statement.getLong(idCol);
                String message;
                if (statement.isNull(messageCol)) {
                    message = null;
                } else {
                    message = statement.getString(messageCol);
                }
                // Any nonzero value counts as default: 1 gives true, 0 gives false. This matches
                // the 1 or 0 written by QuickResponseInsertAdapter.bind.
                boolean isDefault = (int) statement.getLong(isDefaultCol) != 0;
                rows.add(new QuickResponse(id, message, isDefault));
            }
        } finally {
            // Runs even if a read throws, so the cursor is closed on every path.
            statement.close();
        }
        return rows;
    }
}
