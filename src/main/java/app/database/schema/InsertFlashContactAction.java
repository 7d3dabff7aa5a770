/*
 * Carries a ContactDaoImpl and one FlashContact. invoke ignores the database it is passed and
 * inserts the contact through the owner's shared flashContactInsertAdapter, then returns null.
 * ContactDaoImpl.insertFlashContact runs it inside runInTransaction.
 */
package app.database.schema;

import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.jvm.functions.Function1;

import entities.FlashContact;

public final class InsertFlashContactAction implements Function1 {

    public final ContactDaoImpl owner;
    public final FlashContact contact;

    public InsertFlashContactAction(ContactDaoImpl contactDaoImpl, FlashContact task) {
        super();
        owner = contactDaoImpl;
        contact = task;
    }

    @Override
    public final Object invoke(Object obj) {
        SupportSQLiteDatabase db = (SupportSQLiteDatabase) obj;
        owner.flashContactInsertAdapter.insert(this.contact);
        return null;
    }
}
