package app.calls.notification

import android.app.NotificationManager
import android.content.Context
import app.calls.helpers.notificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Posts, updates and removes the notification (id 42) of the current call.
 */
class CallNotificationManager(val context: Context) {
    val notificationManager: NotificationManager = context.notificationManager

    /**
     * lowPriority keeps the notification from popping up (the call screen is shown instead);
     * shouldFlash lets the flash start when the caller passes shouldFlash().
     */
    fun setupNotification(lowPriority: Boolean, shouldFlash: Boolean) {
        // Built on IO, so the notification appears after this returns.
        CoroutineScope(Dispatchers.IO).launch {
            setupNotificationContinuation(lowPriority, shouldFlash)
        }
    }

    fun cancelNotification() {
        // 42 is the one id this class removes, shared by every call.
        notificationManager.cancel(42)
    }
}
