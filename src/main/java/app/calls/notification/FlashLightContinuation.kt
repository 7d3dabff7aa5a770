/*
 * Starts the flashlight on the main thread through FlashController, but only when shouldFlash
 * approves this caller; otherwise it does nothing.
 */
package app.calls.notification

import app.flash.FlashController
import app.contact.model.CallingContact
import app.calls.helpers.shouldFlash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CallNotificationManager.flashLightContinuation(callData: CallingContact) {
    if (shouldFlash(context, callData)) withContext(Dispatchers.Main) { FlashController.start(context) }
}
