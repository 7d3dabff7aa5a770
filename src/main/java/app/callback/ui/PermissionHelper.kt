package app.callback.ui

import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * The reminders page's permission calls, handed to EasyPermissions. The request code is 123, the code of the
 * page's @PermissionRequestCode (EasyPermissions' AfterPermissionGranted) method.
 */
object PermissionHelper {
    interface PermissionCallbacks : EasyPermissions.PermissionCallbacks {
        // A granted request needs nothing more: EasyPermissions then runs the @PermissionRequestCode method.
        override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        }
    }

    interface PermissionDialogCallbacks {
        fun onRationaleDismissed(arrayList: ArrayList<String>)
    }

    fun requestPermissions(fragment: Fragment, rationale: String, vararg permissions: String) =
        EasyPermissions.requestPermissions(fragment, rationale, 123, *permissions)

    /**
     * receiver gets the callbacks and the annotated method call. Pass requestCode through
     * unchanged.
     */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray, receiver: Any
    ) = EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, receiver)

    /**
     * True when a denied permission can no longer be requested by a prompt, which is the case for
     * sending the user to settings.
     */
    fun somePermissionPermanentlyDenied(fragment: Fragment, deniedPermissions: List<String>) =
        EasyPermissions.somePermissionPermanentlyDenied(fragment, deniedPermissions)
}

/**
 * The dialog that sends the user to the app's settings page; the result comes back to the fragment's
 * onActivityResult with requestCode.
 */
class PermissionDialogBuilder(
    private val fragment: Fragment,
    private val themeResId: Int,
    private val rationale: String,
    private val title: String,
    private val positiveButton: String,
    private val negativeButton: String,
    private val requestCode: Int
) {
    /**
     * requestCode is the value onActivityResult sees when the user returns from settings.
     */
    fun show() = AppSettingsDialog.Builder(fragment).setThemeResId(themeResId).setRationale(rationale)
        .setTitle(title).setPositiveButton(positiveButton).setNegativeButton(negativeButton)
        .setRequestCode(requestCode).build().show()
}
