package app.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Holds no state. The check runs on every call, because the user can revoke the permission at any
 * time.
 */
object PermissionHelper {

    /**
     * True when the app may post notifications: POST_NOTIFICATIONS is a runtime permission from
     * Android 13 (API 33) on; below that it is granted at install.
     */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
}
