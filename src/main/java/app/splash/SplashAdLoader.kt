package app.splash

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * View model of the launcher (SplashActivity): remoteConfigFetched is set once a remote config
 * fetch has succeeded (RemoteConfigFetchListener); adFlow is what the splash ad decision
 * (splashNextJob) waits on.
 */
class SplashAdLoader : ViewModel() {
    @JvmField
    val remoteConfigFetched = MutableStateFlow(false)

    /**
     * This is a read-only view of the same flow. It starts at false and changes only through
     * remoteConfigFetched.
     */
    val adFlow: StateFlow<Boolean> = remoteConfigFetched.asStateFlow()
}
