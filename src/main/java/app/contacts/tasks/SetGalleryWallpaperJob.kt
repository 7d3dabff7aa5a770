/*
 * Decodes the stored wallpaper file, blurs it if the blur switch is on, and then shows it in the
 * preview on the main thread. The class adapts this function to the suspend (CoroutineScope) ->
 * Unit type so it can be passed directly as a coroutine body.
 */
package app.contacts.tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.calls.helpers.blurBitmap
import app.calls.helpers.getWallpaperPath
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setGalleryWallpaperJob(activity: CallBackgroundActivity){
    var result: Bitmap? = null
    val path = activity.getWallpaperPath(true)
            // decodeFile returns null when the file is missing or cannot be decoded.
            val bitmap = path.run { BitmapFactory.decodeFile(this) }
            result = if (bitmap != null) {
                if (activity.binding.blurSwitch.isChecked) blurBitmap(activity, bitmap) else bitmap
            } else null

            withContext(Dispatchers.Main) {
                activity.dismissLoadingDialog()
                // With no bitmap the preview keeps its old image, but the dialog is still
                // dismissed and the selection state still refreshed.
                result?.let { activity.binding.wallpaperPreview.setImageBitmap(it) }
                activity.refreshSelectionState()
            }
}

/**
 * The coroutine body that CallBackgroundActivity.applySelection launches for the gallery item.
 */
class SetGalleryWallpaperJob(private val activity: CallBackgroundActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the work runs in the context of the launching coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = setGalleryWallpaperJob(activity)
}
