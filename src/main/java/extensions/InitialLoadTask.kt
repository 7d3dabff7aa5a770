package extensions

import android.content.Context
import app.calls.helpers.getPhoneDao
import com.torteren.dialer.callscreen.contacts.R
import entities.QuickResponse

/**
 * First-run data of the main screen: the default quick responses (is_default = 1, rows the delete
 * query never removes) are written once, while the table holds none of them yet.
 */
suspend fun Context.initialLoad() {
    val dao = getPhoneDao()
    // A single existing default row is enough to skip the insert, so the four defaults are added
    // at most once. Rows with isDefault false do not count.
    if (dao.getQuickResponses().none { it.isDefault }) {
        dao.insertQuickResponses(
            arrayListOf(
                QuickResponse(null, getString(R.string.quick_response_1), true),
                QuickResponse(null, getString(R.string.quick_response_2), true),
                QuickResponse(null, getString(R.string.quick_response_3), true),
                QuickResponse(null, getString(R.string.quick_response_4), true)
            )
        )
    }
}
