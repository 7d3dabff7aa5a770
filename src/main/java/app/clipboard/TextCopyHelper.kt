package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts a text on the clipboard as plain text (the after-call page's copy button).
 */
object TextCopyHelper {
    @JvmStatic
    fun copyText(context: Context, text: String) {
        val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "label" is only the clip's description. The new clip replaces any current one.
        clipBoard.setPrimaryClip(ClipData.newPlainText("label", text))
    }
}
