/*
 * Implements ReceiverSink on top of PhoneDatabase_Impl by wrapping each operation in a small
 * Function1 action object and handing it the writable SupportSQLiteDatabase. Writes (inserts and
 * deletes) go through runInTransaction, so each call commits as a unit or not at all. One-shot
 * reads call the action directly, outside a transaction. The observe methods pass the same kind of
 * read to CoroutinesRoom.createFlow, keyed on one table name, so the query reruns and emits a new
 * list whenever that table changes. The two insert adapters are built once in the constructor and
 * shared with the insert actions through public fields.
 */
package app.database.schema;

import androidx.room.CoroutinesRoom;

import kotlinx.coroutines.flow.Flow;

import app.contacts.ui.FlashContactQuery;
import app.contacts.ui.QuickResponseQuery;

import com.torteren.dialer.callscreen.contacts.database.PhoneDatabase_Impl;

import entities.FlashContact;
import entities.QuickResponse;

import java.util.ArrayList;
import java.util.List;

public final class ContactDaoImpl implements ReceiverSink {

    public final PhoneDatabase_Impl database;
    /**
     * Reached by InsertQuickResponsesAction and ContactsCursorAction (kind 0) through their owner
     * reference, so one adapter serves every quick-response insert from this DAO.
     */
    public final QuickResponseInsertAdapter quickResponseInsertAdapter;
    /**
     * Reached by InsertFlashContactAction through its owner reference.
     */
    public final FlashContactInsertAdapter flashContactInsertAdapter;

    public ContactDaoImpl(PhoneDatabase_Impl phoneDatabase_Impl) {
        super();
        database = phoneDatabase_Impl;
        quickResponseInsertAdapter = new QuickResponseInsertAdapter(phoneDatabase_Impl);
        flashContactInsertAdapter = new FlashContactInsertAdapter(phoneDatabase_Impl);
    }

    @Override
    public final void insertFlashContact(FlashContact contact) {
        InsertFlashContactAction action = new InsertFlashContactAction(this, contact);
        // If the OR ABORT insert fails, for example on a duplicate id, the exception leaves
        // runInTransaction before the transaction is marked successful, so nothing is committed.
        database.runInTransaction(() -> action.invoke(database.getOpenHelper().getWritableDatabase()));
    }

    @Override
    public final void deleteQuickResponse(int id) {
        DeleteQuickResponseAction action = new DeleteQuickResponseAction(id);
        // The SQL also requires is_default = 0, so passing the id of a default response deletes
        // nothing and raises no error.
        database.runInTransaction(() -> action.invoke(database.getOpenHelper().getWritableDatabase()));
    }

    @Override
    public final List<FlashContact> getFlashContactsByName(String name) {
        ItemActionHandler action = new ItemActionHandler(0, name);
        // ItemActionHandler kind 0 matches nameOrNumber exactly and returns a new list, which is
        // empty when no row matches.
        return (List<FlashContact>) action.invoke(database.getOpenHelper().getWritableDatabase());
    }

    @Override
    public final void deleteFlashContact(int id) {
        DeleteFlashContactAction action = new DeleteFlashContactAction(id);
        database.runInTransaction(() -> action.invoke(database.getOpenHelper().getWritableDatabase()));
    }

    @Override
    public final List<QuickResponse> getQuickResponses() {
        QuickResponseQuery action = new QuickResponseQuery(1);
        return (List<QuickResponse>) action.invoke(database.getOpenHelper().getWritableDatabase());
    }

    @Override
    public final void insertQuickResponses(ArrayList arrayList) {
        InsertQuickResponsesAction action = new InsertQuickResponsesAction(this, arrayList);
        // The whole list is inserted in one transaction, so a failure on item 3 of 5 also rolls
        // back items 1 and 2.
        database.runInTransaction(() -> action.invoke(database.getOpenHelper().getWritableDatabase()));
    }

    @Override
    public final List<FlashContact> getFlashContactsByContactId(int contactId) {
        FlashContactByContactIdAction action = new FlashContactByContactIdAction(contactId);
        // Returns every flash_contact row whose contactId equals the argument, or an empty list.
        return (List<FlashContact>) action.invoke(database.getOpenHelper().getWritableDatabase());
    }

    @Override
    public final Flow<List<QuickResponse>> observeQuickResponses() {
        String[] tableNames = new String[]{"quick_response"};
        SelectQuickResponsesAction action = new SelectQuickResponsesAction();
        // The false argument means the read is not wrapped in a transaction. The table name tells
        // Room which table's changes should trigger a fresh query.
        return CoroutinesRoom.createFlow(database, false, tableNames, () -> (List<QuickResponse>) action.invoke(database.getOpenHelper().getWritableDatabase()));
    }

    @Override
    public final void insertQuickResponse(QuickResponse response) {
        ContactsCursorAction action = new ContactsCursorAction(this, 0, response);
        // ContactsCursorAction kind 0 inserts the single response through the shared
        // quickResponseInsertAdapter.
        database.runInTransaction(() -> action.invoke(database.getOpenHelper().getWritableDatabase()));
    }

    @Override
    public final Flow<List<FlashContact>> observeFlashContacts() {
        String[] tableNames = new String[]{"flash_contact"};
        FlashContactQuery action = new FlashContactQuery(1);
        // Emits again whenever flash_contact changes.
        return CoroutinesRoom.createFlow(database, false, tableNames, () -> (List<FlashContact>) action.invoke(database.getOpenHelper().getWritableDatabase()));
    }
}
