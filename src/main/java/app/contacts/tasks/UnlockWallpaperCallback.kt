/*
 * Acts as an ad callback that, once the ad finishes, records the wallpaper as unlocked, selects it
 * and loads its image. It then clears the lock flag on the matching list item and refreshes that
 * row and the selection state.
 */
package app.contacts.tasks

import app.calls.helpers.getAppPreferences
import app.calls.helpers.parseUri
import app.ads.AdCallback
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity

class UnlockWallpaperCallback(
    private val activity: CallBackgroundActivity,
    private val wallpaperId: Int,
    private val wallpaperPath: String
) : AdCallback {

    override fun onError() {}

    override fun onFinished() {

        val prefs = activity.getAppPreferences()

        // Comma separated list of unlocked wallpaper ids
        val unlocked = prefs.getString("unlocked_wallpapers", "") as String
        // For example, a stored value of "3,7" with id 9 becomes "3,7,9", and an empty value
        // becomes "9". An id that is already in the list is appended again.
        val newValue = if (unlocked.isEmpty()) wallpaperId.toString() else "$unlocked,$wallpaperId"
        activity.getAppPreferences().edit()
            .putString("unlocked_wallpapers", newValue)
            .apply()

        activity.selectedPosition = wallpaperId
        // Items are matched by their position field against wallpaperId, and selectedItem becomes
        // null if none matches.
        activity.selectedItem = activity.wallpaperItems.firstOrNull { it.position == wallpaperId }
        activity.loadImage(wallpaperPath.parseUri())

        activity.selectedItem?.let { selected ->
            val idx = activity.wallpaperItems.indexOfFirst { it.position == selected.position }
            activity.wallpaperItems[idx].isLocked = false
            // The "lock_update" payload lets the adapter rebind only part of the row, and nothing
            // is notified when the adapter is null.
            activity.adapter?.notifyItemChanged(idx, "lock_update")
        }

        activity.refreshSelectionState()
    }
}
