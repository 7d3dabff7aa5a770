/*
 * Appends the WhatsApp contact data for the current contact to appContact.contactDetails, then
 * updates the screen on the main thread. There it logs the list as JSON and hides or shows the
 * details header depending on whether the list is empty. A non-empty list gets a linear
 * RecyclerView with a ContactNameAdapter over the list. Because addAll appends to the existing
 * list, running the task twice repeats entries.
 */
package app.contacts.tasks

import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.getWhatsAppContactData
import app.calls.helpers.log
import app.calls.helpers.setViewGone
import app.contacts.ui.ContactNameAdapter
import com.google.gson.Gson
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContactDetailLoadTask(
    private val activity: ContactInfoActivity
) {

    suspend fun run() {
        val appContact = activity.appContact
        val contactId = appContact.contactId
        val contactDetail = activity.getWhatsAppContactData(
            contactId
        )
        appContact.contactDetails.addAll(
            contactDetail
        )
        withContext(Dispatchers.Main) {
            this.log("getContactDetail: ${
                Gson().toJson(activity.appContact.contactDetails)}"
            )
            // true is passed when the list is empty, so the header state follows the same
            // emptiness test used to decide on building the recycler below.
            activity.binding.detailsHeader.setViewGone(
                activity
                    .appContact
                    .contactDetails
                    .isEmpty()
            )
            if (activity.appContact
                    .contactDetails
                    .isNotEmpty()) {
                // The object named adapter here is the ContactDetailClickHandler, passed as the
                // second argument to ContactNameAdapter. The recycler's real adapter is set below.
                ContactDetailClickHandler(
                    0,
                    activity
                ).let { adapter ->
                    val contacts = activity
                        .appContact
                        .contactDetails
                    activity.binding.detailsRecycler.apply {
                        layoutManager =  LinearLayoutManager(activity)
                        this.adapter =  ContactNameAdapter(
                            contacts,
                            adapter
                        )
                    }
                }
            }
        }
    }
}
