package app.database.schema;

import columns.LifecycleOwnerHelper;
import sqlite.SupportDatabase;
import sqlite.SupportStatement;
import functions.Function1;

import entities.QuickResponse;

import java.util.ArrayList;

/**
 * Reads every quick_response row. An empty table gives an empty list, never null.
 */
public final class SelectQuickResponsesAction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        SupportDatabase db = (SupportDatabase) obj;
        final String sql = "SELECT * FROM quick_response";
        SupportStatement statement = db.compileStatement(sql);
        ArrayList<QuickResponse> rows;
        try {
            // Columns are looked up by name, so the column order of SELECT * doesn't matter.
            int idCol = LifecycleOwnerHelper.getColumnIndex(statement, "id");
            int messageCol = LifecycleOwnerHelper.getColumnIndex(statement, "message");
            int isDefaultCol = LifecycleOwnerHelper.getColumnIndex(statement, "is_default");
            rows = new ArrayList<>();
            while (statement.step()) {
                Integer id = statement.isNull(idCol) ? null : (int) statement.getLong(idCol);
                String message;
                if (statement.isNull(messageCol)) {
                    message = null;
                } else {
                    message = statement.getString(messageCol);
                }
                // Any nonzero value counts as default. NULL reads as 0, so it gives false.
                boolean isDefault = (int) statement.getLong(isDefaultCol) != 0;
                rows.add(new QuickResponse(id, message, isDefault));
            }
        } finally {
            // Runs even if a step throws, so the statement is closed on every path.
            statement.close();
        }
        return rows;
    }
}
