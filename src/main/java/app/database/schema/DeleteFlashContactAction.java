package app.database.schema;

import sqlite.SupportDatabase;
import sqlite.SupportStatement;
import functions.Function1;

public final class DeleteFlashContactAction implements Function1 {

    public final int id;

    public DeleteFlashContactAction(int id) {
        super();
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        SupportDatabase db = (SupportDatabase) obj;
        int id = this.id;
        // Deleting an id that doesn't exist silently changes nothing. Parameter indices are
        // 1-based.
        final String sql = "DELETE FROM flash_contact WHERE id=?";
        SupportStatement statement = db.compileStatement(sql);
        try {
            statement.bindLong(1, (long) id);
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
