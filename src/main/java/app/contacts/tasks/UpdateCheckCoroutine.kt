package app.contacts.tasks

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import kotlinx.coroutines.delay

suspend fun MainActivity.checkUpdateCoroutine(updateInfo: AppUpdateInfo) {
    // Waits two seconds before starting the immediate update flow; cancelling the coroutine during
    // the delay skips the update.
    delay(2000)
    appUpdateManager?.startUpdateFlowForResult(
        updateInfo,
        activityResultUpdateLauncher,
        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
    )
}
