package app.contacts.tasks

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import kotlinx.coroutines.launch

/**
 * The launcher's callback for its remote config fetch (AndroidUtils loadRemoteData): a successful
 * fetch is reported to the activity's view model by RemoteConfigFetchListener; a failed one goes
 * on without remote values through SplashAdTask.
 */
class ExecutionRunnable(@JvmField val activity: Activity) {
    fun onFetchFailed() {
        // Throws ClassCastException unless the activity is a SplashActivity.
        val splashActivity = activity as SplashActivity
        // Runs in the activity's lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        splashActivity.lifecycleScope.launch { SplashAdTask(splashActivity).execute() }
    }
}
