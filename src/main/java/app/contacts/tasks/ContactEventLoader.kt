/*
 * Loads the contact's event rows from the contacts provider, then shows or hides the events
 * section. The query runs on whatever dispatcher calls execute. Only the view updates switch to
 * the main thread, and they run after the rows have been appended to the contact.
 */
package app.contacts.tasks

import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.forEachRow
import app.calls.helpers.setViewGone
import app.contact.model.ContactEvent
import app.contacts.ui.ContactEventsAdapter
import app.database.schema.ContactsCursorAction
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactEventLoader(private val a: ContactInfoActivity) {
    suspend fun execute() {
        val contact = a.appContact
        val t = ArrayList<ContactEvent>()
        // The selection arguments follow the order of the two placeholders: first the contact id,
        // then the event MIME type.
        val args = arrayOf(contact.contactId.toString(), ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
        // A new ContactsCursorAction is built for each row, and every one of them is given the
        // same list t.
        a.forEachRow(
            ContactsContract.Data.CONTENT_URI, null,
            "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            args,
            callback = { ContactsCursorAction(a, 1, t).invoke(this) }
        )
        contact.contactEvents.addAll(t)
        withContext(Dispatchers.Main) {
            val s = a.appContact.contactEvents.isEmpty()
            a.binding.eventsGroup.setViewGone(s)
            if (!s) a.binding.eventsList.apply {
                layoutManager = LinearLayoutManager(a)
                adapter = ContactEventsAdapter(a.appContact.contactEvents)
            }
        }
    }
}
