/*
 * Loads the stored quick-response messages off the main thread, then builds a list dialog of them
 * on the main thread and shows it, keeping it in alertDialog.
 */
package app.contacts.tasks

import app.calls.helpers.getPhoneDao
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CallScreenActivity.showMessageDialogCoroutine() {
    // Only the message text is kept, and the same array goes to the click listener, so its
    // positions match the shown items.
    val messageNumbers = getPhoneDao().getQuickResponses().map { it.message }.toTypedArray()
    withContext(Dispatchers.Main) {
        val dialog = MaterialAlertDialogBuilder(this@showMessageDialogCoroutine).setItems(
            messageNumbers,
            CallScreenDialogClickListener(this@showMessageDialogCoroutine, messageNumbers)
        ).create()
        alertDialog = dialog
        dialog.show()
    }
}
