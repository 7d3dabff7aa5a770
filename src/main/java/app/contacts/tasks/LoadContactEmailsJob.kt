package app.contacts.tasks

import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import app.calls.helpers.EmailCursorHandler
import app.calls.helpers.forEachRow
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.contacts.ui.ContactEmailsAdapter
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * Queries the Email rows whose CONTACT_ID matches this contact, collects them off the main
  * thread, then shows or hides the email section on Main.
  */
 suspend fun loadContactEmailsJob(activity: ContactInfoActivity){
    val contact = activity.appContact
            val emails = ArrayList<String>()

            activity.forEachRow(
                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                null,
                "${ContactsContract.CommonDataKinds.Email.CONTACT_ID} = ?",
                arrayOf(contact.contactId.toString()),
                callback = EmailCursorHandler(activity, emails)
            )

            // Adds to whatever the contact already holds, so running this twice repeats each
            // address.
            contact.contactEmails.addAll(emails)

            withContext(Dispatchers.Main) {
                // The emptiness check reads the contact's whole list, so emails that were already
                // present also count.
                val hasEmails = activity.appContact.contactEmails.isNotEmpty()
                activity.updateMailButton(hasEmails)
                if (hasEmails) {
                    activity.getBinding().i.setViewVisible(true)
                    activity.getBinding().B.apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        val adapter = ContactEmailsAdapter(activity.appContact.contactEmails) { email ->
                            activity.sendEmailIntent(email)
                        }
                        this.adapter = adapter
                    }
                } else {
                    activity.getBinding().i.setViewGone(true)
                }
            }
}
