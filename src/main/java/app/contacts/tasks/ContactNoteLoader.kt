/*
 * Reads the contact's note from the contacts provider's data rows and stores it on the contact.
 * Then, on the main thread, it shows the note section if the text is non-empty. This code only
 * ever makes the section visible; it never hides it.
 */
package app.contacts.tasks

import android.provider.ContactsContract
import app.calls.helpers.forEachRow
import app.calls.helpers.setViewVisible
import app.database.schema.NoteCursorAction
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactNoteLoader(private val a: ContactInfoActivity) {
    suspend fun execute() {
        val contact = a.appContact
        val args = arrayOf(contact.contactId.toString(), ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
        // filled in by the cursor callback
        val note = Ref.ObjectRef<String>()
        // Because this starts as an empty string, a contact with no matching note row keeps an
        // empty note, and the section is left as it was.
        note.element = ""
        a.forEachRow(
            ContactsContract.Data.CONTENT_URI, null,
            "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            args,
            callback = NoteCursorAction(1, note)
        )
        val s = note.element
        contact.note = s
        withContext(Dispatchers.Main) {
            if (a.appContact.note.length > 0) {
                a.binding.noteGroup.setViewVisible(true)
                a.binding.noteText.text = a.appContact.note
            }
        }
    }
}
