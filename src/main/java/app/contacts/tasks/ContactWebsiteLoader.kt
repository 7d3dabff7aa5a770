/*
 * Reads the shown contact's website rows from the contacts provider, wraps each as a
 * ContactWebsite and appends them to the contact's website list. Then, on the main thread, it
 * hides the website section when that list is empty, or binds a ContactLinkAdapter whose item
 * clicks go through ActionDispatcher. The query runs on the caller's dispatcher; only the view
 * work moves to Main.
 */
package app.contacts.tasks

import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.forEachRow
import app.calls.helpers.getStringColumn
import app.calls.helpers.setViewGone
import app.contact.model.ContactWebsite
import app.contacts.ui.ContactLinkAdapter
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactWebsiteLoader(private val activity: ContactInfoActivity) {
    suspend fun load() {
        val websites = ArrayList<ContactWebsite>()
        activity.forEachRow(
            uri = ContactsContract.Data.CONTENT_URI,
            projection = null,
            selection = "${ContactsContract.Data.CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
            selectionArgs = arrayOf(activity.appContact.contactId.toString(), ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE),
        ) {
                // Each row gives the contact id, the DATA column (empty when null) and an empty
                // third field.
                websites.add(
                    ContactWebsite(activity.appContact.contactId, getStringColumn(ContactsContract.CommonDataKinds.Website.DATA).orEmpty(), "")
                )
        }
        // Appended, not replaced, so websites loaded by an earlier call stay in the list.
        activity.appContact.contactWebsites.addAll(websites)

        withContext(Dispatchers.Main) {
            val isEmpty = activity.appContact.contactWebsites.isEmpty()
            activity.binding.websiteContainer.setViewGone(isEmpty)
            if (!isEmpty) {
                // Kind 0 makes ActionDispatcher cast the clicked item to ContactWebsite and open
                // its url in a Custom Tab from this activity.
                val onItemClick = ActionDispatcher(0, activity)
                val adapter = ContactLinkAdapter( activity.appContact.contactWebsites, onItemClick)
                activity.binding.websiteList.layoutManager = LinearLayoutManager(activity)
                activity.binding.websiteList.adapter = adapter

            }
        }

    }
}
