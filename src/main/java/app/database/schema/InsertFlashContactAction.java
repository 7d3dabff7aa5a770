package app.database.schema;

import sqlite.SupportDatabase;
import functions.Function1;

import entities.FlashContact;

public final class InsertFlashContactAction implements Function1 {

    public final ContactDaoImpl owner;
    public final FlashContact contact;

    public InsertFlashContactAction(ContactDaoImpl contactDaoImpl, FlashContact task) {
        super();
        owner = contactDaoImpl;
        contact = task;
    }

    /**
     * Runs inside the caller's write transaction. If the id already exists, INSERT OR ABORT fails
     * with an exception.
     */
    @Override
    public final Object invoke(Object obj) {
        SupportDatabase db = (SupportDatabase) obj;
        owner.flashContactInsertAdapter.insert(db, this.contact);
        return null;
    }
}
