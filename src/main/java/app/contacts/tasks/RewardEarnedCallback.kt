/*
 * Acts as an ad callback that, once the reward ad finishes, downloads the selected item's image
 * and applies it as the wallpaper. The download and decode run on an IO coroutine, and the
 * activity then saves its settings and finishes on the main thread.
 */
package app.contacts.tasks

import android.graphics.BitmapFactory
import app.calls.helpers.saveWallpaper as applyWallpaperBitmap
import app.ads.AdCallback
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardEarnedCallback(private val activity: CallBackgroundActivity) : AdCallback {


    override fun onError() {}

    override fun onFinished() {
        // The URL is read on the calling thread, before the background coroutine starts.
        val url = activity.selectedItem?.url

        activity.showLoadingDialog()
        CoroutineScope(Dispatchers.IO).launch {
            // If no item is selected or its url is null, this throws inside the coroutine and the
            // steps after it do not run.
            val imageUrl = url!!
            val bitmap = try {
                val conn = URL(imageUrl).openConnection() as HttpURLConnection
                conn.apply {
                    doInput = true
                    connect()
                }
                val stream = conn.inputStream
                BitmapFactory.decodeStream(stream)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }

            bitmap?.let { activity.applyWallpaperBitmap(it, false) }

            // This runs whether or not a bitmap was applied.
            withContext(Dispatchers.Main) {
                activity.saveSettingsAndFinish()
            }
        }
    }
}
