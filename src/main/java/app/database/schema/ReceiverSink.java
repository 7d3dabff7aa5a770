/*
 * Storage contract for flash contacts and quick responses, implemented by ContactDaoImpl. The List
 * methods return the rows present at call time. The Flow methods emit a new list each time the
 * underlying table changes.
 */
package app.database.schema;

import kotlinx.coroutines.flow.Flow;

import entities.FlashContact;
import entities.QuickResponse;

import java.util.ArrayList;
import java.util.List;

public interface ReceiverSink {
    void insertFlashContact(FlashContact flashContact);

    void deleteQuickResponse(int n);

    Flow<List<FlashContact>> observeFlashContacts();

    List<FlashContact> getFlashContactsByName(String string);

    void deleteFlashContact(int id);

    List<QuickResponse> getQuickResponses();

    /**
     * The raw ArrayList is expected to hold QuickResponse items; the implementation skips null
     * elements.
     */
    void insertQuickResponses(ArrayList arrayList);

    List<FlashContact> getFlashContactsByContactId(int id);

    Flow<List<QuickResponse>> observeQuickResponses();

    void insertQuickResponse(QuickResponse quickResponse);
}
