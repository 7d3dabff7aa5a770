package app.database.schema;

import kotlin.io.CloseableKt;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Inserts a batch of quick responses with one compiled statement. An empty list inserts nothing
 * but still closes the statement.
 */
public final class InsertQuickResponsesAction implements Function1 {

    public final ContactDaoImpl owner;
    public final ArrayList list;

    public InsertQuickResponsesAction(ContactDaoImpl contactDaoImpl, ArrayList arrayList) {
        super();
        owner = contactDaoImpl;
        list = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        SupportSQLiteDatabase connection = (SupportSQLiteDatabase) obj;
        QuickResponseInsertAdapter adapter = owner.quickResponseInsertAdapter;
        Intrinsics.checkNotNullParameter(connection, "connection");
        ArrayList list = this.list;
        // Must match the column order that QuickResponseInsertAdapter.bind fills: id, message,
        // is_default.
        final String sql =
                "INSERT OR ABORT INTO `quick_response` (`id`,`message`,`is_default`) VALUES (?,?,?)";
        SupportSQLiteStatement statement = connection.compileStatement(sql);
        try {
            Iterator iterator = list.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    // Null elements are skipped rather than inserted.
                    if (item != null) {
                        adapter.bind(statement, item);
                        statement.executeInsert();
                        // Clearing the bindings readies the statement to be bound and run again
                        // for the next item.
                        statement.clearBindings();
                    }
                } else {
                    Unit unit = Unit.INSTANCE;
                    break;
                }
            }
        } catch (Throwable t) {
            // On failure, such as a duplicate id under OR ABORT, the statement is closed and the
            // error rethrown. Items before the failing one have already been inserted.
            CloseableKt.closeFinally(statement, t);
            throw t;
        }
        CloseableKt.closeFinally(statement, null);
        return null;
    }
}
