/*
 * Dialog button handler that deletes the contact shown in ContactInfoActivity by its id, then
 * closes that screen through finishWithResult only if the deletion reports success.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.content.DialogInterface
import app.calls.helpers.deleteContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PermissionDialogClickListener(val activity: ContactInfoActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
        // Delete the contact off the main thread, then close the screen on success
        CoroutineScope(Dispatchers.IO).launch {
            // appContact is lateinit, so this listener needs a resolved contact; the id is widened
            // to Long for deleteContact.
            val success = deleteContact(activity, activity.appContact.contactId.toLong())
            withContext(Dispatchers.Main) {
                if (success) {
                    activity.finishWithResult()
                }
            }
        }
    }
}
