package app.contacts.ui2

import android.net.Uri
import android.provider.ContactsContract
import E4.GuardHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the id and display name of the contact picked for the keypad and keeps them in
 * GuardHelper.selectedContactId / selectedContactName. A uri that yields no row leaves the values
 * the caller reset them to.
 */
suspend fun DialpadFragment.fetchContacts(uri: Uri) {
    val projection = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME)
    // The query runs on IO to keep content provider access off the main thread.
    withContext(Dispatchers.IO) {
        mContext.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Indexes 0 and 1 follow the projection order. Only the first row is read, and any
                // others are ignored.
                GuardHelper.selectedContactId = cursor.getString(0)
                GuardHelper.selectedContactName = cursor.getString(1)
            }
        }
    }
}
