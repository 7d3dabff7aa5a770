/*
 * Starts an immediate in-app update flow two seconds after it is called and reports the result
 * through the activity's updateLauncher. A companion function runs it in the activity's lifecycle
 * scope.
 */
package app.contacts.tasks

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.torteren.dialer.callscreen.contacts.activities.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun MainActivity.checkUpdateCoroutine(updateInfo: AppUpdateInfo) {
    delay(2000)
    // With a null appUpdateManager the safe call skips the flow. Otherwise the IMMEDIATE type asks
    // for the blocking, full-screen update rather than a flexible one.
    appUpdateManager?.startUpdateFlowForResult(
        updateInfo,
        updateLauncher as ActivityResultLauncher<IntentSenderRequest>,
        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
    )
}

/**
 * Starts checkUpdateCoroutine in the activity's lifecycle scope, so leaving the screen during the
 * delay cancels it.
 */
fun MainActivity.launchUpdateCheck(updateInfo: AppUpdateInfo) =
    lifecycleScope.launch { checkUpdateCoroutine(updateInfo) }
