/*
 * Opens ContactInfoActivity for a recent call, passing the call and the contact found by its
 * lookup key as extras; the lookup runs in the caller's context and the start on the main thread.
 */
package app.contacts.ui2

import android.content.Intent
import app.contact.model.AppContact
import app.contact.model.RecentCall2
import app.calls.helpers.findContactByLookupKey
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RecentFragment.openActivity(contactId: String?, recentCall: RecentCall2) {
    var contact: AppContact? = null
    // With a null contactId, the "app_contact" extra is put as null.
    if (contactId != null) contact = mContext.findContactByLookupKey(contactId)
    withContext(Dispatchers.Main) {
        val intent = Intent(mContext, ContactInfoActivity::class.java)
        intent.putExtra("recent_call", recentCall)
        intent.putExtra("app_contact", contact)
        mContext.startActivity(intent)
    }
}
