package app.database.schema;

import columns.LifecycleOwnerHelper;
import sqlite.SupportDatabase;
import sqlite.SupportStatement;
import functions.Function1;

import app.util.collections.Intrinsics;

import app.calls.helpers.CallHelpersKt;

import entities.FlashContact;

import app.contacts.ui2.RecentFragment;

import fragments.ActivityContext;

import app.contact.model.RecentCall2;

import units.Unit;

import java.util.ArrayList;

/**
 * Two unrelated actions chosen by kind. For 0, value is a lookup name; otherwise it is a
 * RecentFragment.
 */
public final class ItemActionHandler implements Function1 {

    public final int kind;
    public final Object value;

    public ItemActionHandler(int kind, Object value) {
        super();
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0: {
                SupportDatabase db = (SupportDatabase) obj;
                final String sql = "SELECT * FROM flash_contact WHERE nameOrNumber=?";
                SupportStatement statement = db.compileStatement(sql);
                String name = (String) value;
                try {
                    // A null name binds NULL, and nameOrNumber=NULL never matches in SQL, so null
                    // yields an empty list.
                    if (name == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, name);
                    }
                    int idCol = LifecycleOwnerHelper.getColumnIndex(statement, "id");
                    int contactIdCol = LifecycleOwnerHelper.getColumnIndex(statement, "contactId");
                    int nameCol = LifecycleOwnerHelper.getColumnIndex(statement, "nameOrNumber");
                    int photoCol = LifecycleOwnerHelper.getColumnIndex(statement, "photoUri");
                    ArrayList<FlashContact> rows = new ArrayList<>();
                    while (statement.step()) {
                        // The int casts keep only the low 32 bits of the stored values.
                        Integer id = statement.isNull(idCol) ? null : (int) statement.getLong(idCol);
                        // No NULL check here, so a NULL contactId reads as 0.
                        int contactId = (int) statement.getLong(contactIdCol);
                        String name1;
                        name1 = statement.isNull(nameCol) ? null : statement.getString(nameCol);
                        String photo;
                        photo = statement.isNull(photoCol) ? null : statement.getString(photoCol);
                        rows.add(new FlashContact(id, contactId, name1, photo));
                    }
                    return rows;
                } finally {
                    statement.close();
                }
            }
            // Calls the number of the given recent call. The fragment's mContext must be set.
            default: {
                RecentCall2 it = (RecentCall2) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                RecentFragment fragment = (RecentFragment) this.value;
                ActivityContext mContext = fragment.mContext;
                if (mContext != null) {
                    String number = it.number;
                    CallHelpersKt.callNumber(mContext, number, 6);
                    return Unit.INSTANCE;
                }
                // Reached only when mContext is null; the call reports the property name. The
                // throw below runs only if that call returns.
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
        }
    }
}
