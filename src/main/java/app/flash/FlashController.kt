/*
 * Blinks the camera torch by having a Runnable flip the torch state and reschedule itself on the
 * main-thread Handler, waiting flashOnTime after turning on and flashOffTime after turning off.
 * start loads both durations from preferences, resolves the camera once and posts the first
 * toggle. stop clears every pending post and switches the torch off.
 */
package app.flash

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import app.calls.helpers.getAppPreferences

object FlashController {
    var flashOnTime = 500L
    var flashOffTime = 500L

    var cameraId = ""
    var cameraManager: CameraManager? = null
    var torchOn = false
    @JvmField
    var running = false
    /**
     * Since torchOn starts false, the first run turns the torch on. Errors from setTorchMode are
     * ignored, so the loop keeps going.
     */
    val torchToggle = object : Runnable {
        override fun run() {
            torchOn = !torchOn
            val torch = torchOn
            try {
                cameraManager?.setTorchMode(cameraId, torch)
            } catch (_: Exception) {
            }
            val delayTime = if (torchOn) flashOnTime else flashOffTime
            handler.postDelayed(this, delayTime)
        }
    }
    val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun start(context: Context) {
        flashOnTime = context.getAppPreferences().getLong("flash_on_time", 500L)
        flashOffTime = context.getAppPreferences().getLong("flash_off_time", 500L)
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        if (cameraId.isEmpty()) {
            // Only the first camera in the system's list is used, and it stays cached across later
            // starts.
            cameraId = cameraManager!!.cameraIdList[0]
        }
        running = true
        handler.post(torchToggle)
    }

    @JvmStatic
    fun stop() {
        running = false
        // A null token removes every pending message, which ends the self-rescheduling loop.
        handler.removeCallbacksAndMessages(null)
        try {
            cameraManager?.setTorchMode(cameraId, false)
        } catch (_: Exception) {
        }
    }
}
