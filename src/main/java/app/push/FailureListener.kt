package app.push

import app.contacts.tasks.ExecutionRunnable
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure of the launcher's remote config fetch (AndroidUtils loadRemoteData): the launcher goes on
 * without remote values.
 */
class FailureListener(private val callback: ExecutionRunnable?) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // With no callback the failure is dropped and the launcher does not go on from here.
        callback?.onFetchFailed()
    }
}
