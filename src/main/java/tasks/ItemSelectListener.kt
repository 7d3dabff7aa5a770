package tasks

import android.Manifest
import app.calls.helpers.getStringRes
import app.calls.helpers.hasPermission
import app.contact.model.CallBackground
import app.contacts.tasks.UnlockWallpaperCallback
import app.dialog.RewardAdManager
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity

/**
 * Kind 0: a tap on a wallpaper of the call-background list. A locked remote wallpaper opens the rewarded
 * ad, and UnlockWallpaperCallback unlocks and selects it once the reward is earned; any other item becomes
 * the selection and is shown in the preview.
 */
class ItemSelectListener(private val kind: Int, private val activity: CallBackgroundActivity) : (CallBackground) -> Unit {
    override fun invoke(item: CallBackground) {
        if (item.isLocked) {
            RewardAdManager(activity).showRewardAd(
                "CallBackgroundActivity",
                activity.getStringRes(R.string.unlock_wallpaper_message),
                UnlockWallpaperCallback(activity, item.position, item.url)
            )
            // Returns with the selection untouched, so a skipped or failed ad leaves the previous
            // choice in place.
            return
        }
        // Stored before the permission check, so the grant handler finds the chosen item already
        // selected.
        activity.selectedPosition = item.position
        activity.selectedItem = item
        // The device wallpaper is read only with the storage permission; checkStoragePermissions shows it
        // once the permission is granted.
        if (item.position == -2 && !activity.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            activity.adapter?.onPermissionRequest?.invoke()
            return
        }
        // Reached by every unlocked item except the device wallpaper while storage access is
        // missing.
        activity.applySelection()
        activity.refreshSelectionState()
    }
}
