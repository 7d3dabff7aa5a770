/*
 * Reads every email row for the shown contact from the contacts provider and adds the results to
 * the contact's email collection. The query runs on whatever dispatcher the caller uses, and only
 * the view work is moved to the main thread. That view work then shows or hides the email section,
 * enables the mail button and binds a tappable list that sends mail to the chosen address.
 */
package app.contacts.tasks

import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.EmailCursorHandler
import app.calls.helpers.forEachRow
import app.calls.helpers.sendEmail
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.contact.model.ContactEmail
import app.contacts.ui.ContactEmailsAdapter
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 suspend fun loadContactEmailsJob(activity: ContactInfoActivity){
    val contact = activity.appContact
            val emails = ArrayList<ContactEmail>()

            // Rows are matched on CONTACT_ID through a bound selection argument, and a null
            // projection returns all columns; each row gets a new EmailCursorHandler built over
            // the same emails list.
            activity.forEachRow(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?",
                arrayOf(contact.contactId.toString()),
                callback = { EmailCursorHandler(activity, emails).invoke(this) }
            )

            // The rows are collected in a local list first, so the contact's collection changes in
            // one step after the query has ended.
            contact.contactEmails.addAll(emails)

            withContext(Dispatchers.Main) {
                // This checks the contact's whole collection, so entries it already held before
                // this run also count.
                val hasEmails = activity.appContact.contactEmails.isNotEmpty()
                activity.updateMailButton(hasEmails)
                if (hasEmails) {
                    activity.binding.emailGroup.setViewVisible(true)
                    activity.binding.emailList.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        // Each tapped item is cast to ContactEmail and its address is passed to
                        // sendEmail.
                        val adapter = ContactEmailsAdapter(activity.appContact.contactEmails) { email ->
                            sendEmail(activity, (email as ContactEmail).email)
                        }
                        this.adapter = adapter
                    }
                } else {
                    activity.binding.emailGroup.setViewGone(true)
                }
            }
}
