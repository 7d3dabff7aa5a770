package app.callback.ui

import android.content.Intent
import app.calls.helpers.findContactByLookupKey
import app.contact.model.AppContact
import app.contact.model.RecentCall2
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the details page of a tapped call of the after-call call log, with its saved contact when it has a lookup
 * key. The lookup runs off the main thread; only the launch moves to the main thread.
 */
class RecentCallCoroutine(
    private val lookupKey: String?,
    private val fragment: CallLogFragment,
    private val recentCall: RecentCall2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A detached fragment opens nothing.
        val activity = fragment.activity ?: return
        var contact: AppContact? = null
        // Runs on the caller's dispatcher, before the switch to Main.
        if (lookupKey != null) contact = activity.findContactByLookupKey(lookupKey)
        withContext(Dispatchers.Main) {
            val intent = Intent(activity, ContactInfoActivity::class.java)
            // putExtra needs RecentCall2 to be Parcelable or Serializable.
            intent.putExtra("recent_call", recentCall)
            // A null lookup key leaves this extra null, so the page gets only the call.
            intent.putExtra("app_contact", contact)
            activity.startActivity(intent)
        }
    }
}
