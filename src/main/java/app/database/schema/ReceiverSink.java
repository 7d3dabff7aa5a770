package app.database.schema;

import flows.ReminderListLiveData;

import entities.FlashContact;
import entities.QuickResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Access to flash_contact and quick_response rows. The observe methods return streams rather than
 * results.
 */
public interface ReceiverSink {
    void insertFlashContact(FlashContact flashContact);

    /**
     * The implementation leaves default responses in place.
     */
    void deleteQuickResponse(int n);

    ReminderListLiveData observeFlashContacts();

    List<FlashContact> getFlashContactsByName(String string);

    void deleteFlashContact(int id);

    List<QuickResponse> getQuickResponses();

    void insertQuickResponses(ArrayList arrayList);

    List<FlashContact> getFlashContactsByContactId(int id);

    ReminderListLiveData observeQuickResponses();

    void insertQuickResponse(QuickResponse quickResponse);
}
