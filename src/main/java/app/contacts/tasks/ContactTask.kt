package app.contacts.tasks

import android.content.Intent
import android.view.View
import app.calls.helpers.findContactByLookupKey
import app.contact.model.AppContact
import app.contact.model.RecentCall2
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Kind 2: the after-call screen's contact button opens the details page of the last call, with its saved contact
 * when the number has one (looked up off the main thread).
 */
class ContactTask(private val target: Any, private val kind: Int, private val item: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = target as CallBackActivity
        val recentCall = item as RecentCall2
        // The contact lookup runs on IO. The intent is built and started back on Main, because
        // startActivity belongs on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            var contact: AppContact? = null
            // An empty lookup key means the number has no saved contact, so contact stays null and
            // the lookup is skipped.
            if (recentCall.lookupKey.isNotEmpty()) contact = activity.findContactByLookupKey(recentCall.lookupKey)
            withContext(Dispatchers.Main) {
                val intent = Intent(activity, ContactInfoActivity::class.java)
                intent.putExtra("recent_call", recentCall)
                // This extra is null when no contact was found, so the details page must cope with
                // only a recent call.
                intent.putExtra("app_contact", contact)
                activity.startActivity(intent)
            }
        }
    }
}
