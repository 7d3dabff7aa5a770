/*
 * Ad callback that, when an ad finishes, appends a call button id to the comma-separated list
 * under unlocked_call_buttons and then refreshes CallButtonActivity's buttons and selection.
 * onError changes nothing.
 */
package app.contacts.tasks

import androidx.core.content.edit
import app.ads.AdCallback
import app.calls.helpers.getAppPreferences
import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity

class CallButtonUnlocker(
    private val activity: CallButtonActivity,
    private val buttonId: Int
) : AdCallback {

    override fun onFinished() {
        val unlockedIds = activity.getAppPreferences().getString("unlocked_call_buttons", "") as String
        // Stored "2,5" with buttonId 7 becomes "2,5,7", and an empty value becomes "7". An id
        // already present is appended again.
        val newValue = if (unlockedIds.isEmpty()) buttonId.toString() else "$unlockedIds,$buttonId"
        activity.getAppPreferences().edit { putString("unlocked_call_buttons", newValue) }
        // Must follow the write so unlockedButtons includes the new id before the adapter receives
        // it.
        activity.loadUnlockedButtons()
        activity.selectedPosition = buttonId
        activity.refreshButtons()
        activity.callButtonAdapter?.apply {
            filteredList = activity.unlockedButtons
            notifyDataSetChanged()
        }
    }

    override fun onError() {}
}
