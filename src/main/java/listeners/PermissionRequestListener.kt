package listeners

import app.calls.helpers.getStringRes
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity
import pub.devrel.easypermissions.EasyPermissions

/**
 * Kind 1: the button of the device-wallpaper item of the call-background list asks for the storage
 * permission; once granted, the activity's checkStoragePermissions (@AfterPermissionGranted) shows the
 * device wallpaper.
 */
class PermissionRequestListener(private val kind: Int, private val activity: CallBackgroundActivity) : () -> Unit {
    override fun invoke() {
        // If every permission is already granted, EasyPermissions runs the @AfterPermissionGranted
        // method for this request code at once, without asking the user.
        EasyPermissions.requestPermissions(
            activity,
            activity.getStringRes(R.string.storage_permission_rationale),
            CallBackgroundActivity.STORAGE_PERMISSION_REQUEST,
            *activity.storagePermissions
        )
    }
}
