/*
 * Saves inputText as a new QuickResponse with a null first field and false as its flag. The bottom
 * sheet is dismissed on the main thread only after the insert returns.
 */
package app.contacts.tasks

import app.calls.helpers.getPhoneDao
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity
import entities.QuickResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowDialogTask(
    private val activity: QuickResponseActivity,
    private val inputText: String,
    private val dialog: BottomSheetDialog
) {

    suspend fun run() {
        // If the insert throws, run stops here and the dialog stays open.
        activity.getPhoneDao().insertQuickResponse(
            QuickResponse(null, inputText, false)
        )
        // Run on UI thread explicitly
        withContext(Dispatchers.Main) {
            dialog.dismiss()
        }
    }
}
