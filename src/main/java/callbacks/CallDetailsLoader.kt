package callbacks

import app.callbacks.lastcall.LastCallDataLoader
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine CallBackActivity launches when the app is the default phone app: fills the screen from the last
 * call in the call log.
 */
class CallDetailsLoader(private val activity: CallBackActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs LastCallDataLoader in the caller's coroutine, on whatever dispatcher it was launched
     * with.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        LastCallDataLoader(activity).loadLastCallData()
    }
}
