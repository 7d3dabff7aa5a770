package app.database.schema;

import sqlite.SupportDatabase;
import sqlite.SupportStatement;
import functions.Function1;

public final class DeleteQuickResponseAction implements Function1 {

    public final int id;

    public DeleteQuickResponseAction(int id) {
        super();
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        SupportDatabase db = (SupportDatabase) obj;
        int id = this.id;
        // The is_default guard means default responses are never removed; passing a default's id
        // silently changes nothing.
        final String sql = "DELETE FROM quick_response WHERE id=? AND is_default = 0";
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
