/*
 * Crops bitmaps to circles. It first draws an opaque circle, then draws the source with SRC_IN, so
 * only the pixels that fall over the circle are kept.
 */
package app.calls.notification

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

object BitmapUtils {
    /**
     * A round copy of the bitmap, cut from its centre, for notification avatars.
     */
    @JvmStatic
    fun createRoundedBitmap(bitmap: Bitmap): Bitmap {
        val size = minOf(bitmap.width, bitmap.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // These offsets centre the source. For a 200×100 bitmap, size is 100, so the source is
        // drawn at x −50, y 0, which keeps the middle square.
        canvas.drawBitmap(bitmap, (size - bitmap.width) / 2f, (size - bitmap.height) / 2f, paint)
        return output
    }
}
