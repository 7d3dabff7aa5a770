/*
 * Reads the shown contact's relation rows from the contacts provider and appends them to the
 * contact's relation list. Then, on the main thread, it hides the relations section when that list
 * is empty, or binds it to a RecyclerView otherwise. Only the view updates are switched to Main;
 * the query runs on whatever dispatcher calls load.
 */
package app.contacts.tasks

import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.RelationCursorHandler
import app.calls.helpers.forEachRow
import app.calls.helpers.setViewGone
import app.contact.model.ContactRelation
import app.contacts.ui.ContactRelationsAdapter
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactRelationLoader(private val activity: ContactInfoActivity) {

    suspend fun load() {
        val relations = ArrayList<ContactRelation>()
        // Rows are filtered by contact id and the Relation MIME type. Each row goes to
        // RelationCursorHandler, which is given relations as the list to fill.
        activity.forEachRow(
            uri = ContactsContract.Data.CONTENT_URI,
            projection = null,
            selection = "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            selectionArgs = arrayOf(activity.appContact.contactId.toString(), ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE),
            callback = { RelationCursorHandler(activity, relations).invoke(this) }
        )
        activity.appContact.contactRelations.addAll(relations)

        withContext(Dispatchers.Main) {
            // Emptiness is judged on the contact's whole list, not just the rows read here, so
            // relations already present keep the section visible.
            val isEmpty = activity.appContact.contactRelations.isEmpty()
            activity.binding.relationContainer.setViewGone(isEmpty)
            if (!isEmpty) {
                activity.binding.relationList.layoutManager = LinearLayoutManager(activity)
                activity.binding.relationList.adapter =
                    ContactRelationsAdapter(activity.appContact.contactRelations)
            }
        }

    }
}
