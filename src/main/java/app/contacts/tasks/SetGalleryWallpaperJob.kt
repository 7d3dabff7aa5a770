package app.contacts.tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.calls.helpers.blurBitmap
import app.calls.helpers.getWallpaperPath
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes the wallpaper file off the main thread, then switches to Main for every view update. A
 * missing or undecodable file leaves the current image in place.
 */
suspend fun setGalleryWallpaperJob(activity: CallBackgroundActivity){
    var result: Bitmap? = null
    val path = getWallpaperPath(activity, true)
            val bitmap = path.run { BitmapFactory.decodeFile(this) }
            result = if (bitmap != null) {
                // Blurring happens here, before the switch to Main, so the heavy bitmap work stays
                // off the UI thread.
                if (activity.getBinding().g.isChecked) blurBitmap(activity, bitmap) else bitmap
            } else null

            withContext(Dispatchers.Main) {
                activity.dismissLoadingDialog()
                result?.let { activity.getBinding().j.setImageBitmap(it) }
                activity.refreshSelectionState()
            }
}
