package app.contacts.tasks

import app.calls.helpers.getPhoneDao
import com.google.android.material.bottomsheet.b_2
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShowDialogTask(
    private val activity: QuickResponseActivity,
    private val inputText: String,
    private val dialog: b_2
) {

    suspend fun run() {
        // The null id lets the database assign one; the new row reaches the list through the
        // observed flow.
        activity.getPhoneDao().insert(
            entity = QuickResponse(null, inputText, false)
        )
        // Run on UI thread explicitly
        withContext(Dispatchers.Main) {
            // Dismissal waits for the insert, so a failed insert leaves the dialog open.
            dialog.dismiss()
        }
    }
}
