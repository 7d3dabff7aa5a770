/*
 * Handles a tap on the paste popup item. It reads only the first item of a plain-text primary
 * clip, normalizes it, and accepts it only if every character is a digit or a dial character. An
 * accepted number goes to deleteDigit(true) and then showNumber. Anything else shows a toast, and
 * the popup is dismissed in every case.
 */
package app.contacts.ui2

import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.ClipboardManager
import android.content.Context
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.PopupWindow
import app.calls.helpers.showToastResource
import com.torteren.dialer.callscreen.contacts.R
import java.util.regex.Pattern

/**
 * Pastes a phone number from the clipboard into the keypad.
 */
class PasteNumberClick(private val fragment: DialpadFragment, private val popup: PopupWindow) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val clipboard =
            fragment.mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipboardText = if (clipboard.hasPrimaryClip() &&
            clipboard.primaryClipDescription?.hasMimeType(MIMETYPE_TEXT_PLAIN) == true
        ) {
            // A missing clip, a non-plain-text clip or null text all yield an empty string, which
            // normalizes to empty and leads to the toast.
            clipboard.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
        } else {
            ""
        }
        // normalizeNumber turns keypad letters into digits and drops other separators, so "(555)
        // 123-4567" becomes "5551234567".
        val normalizedNumber = PhoneNumberUtils.normalizeNumber(clipboardText)
        if (normalizedNumber.isEmpty()) {
            showToastResource(fragment.mContext, R.string.enter_valid_phone_number)
        } else if (Pattern.compile("^[0-9+\\-\\)\\( *#]+$").matcher(normalizedNumber).matches()) {
            // only digits and dial characters are accepted
            fragment.deleteDigit(true)
            fragment.showNumber(normalizedNumber, false)
        } else {
            showToastResource(fragment.mContext, R.string.enter_valid_phone_number)
        }
        popup.dismiss()
    }
}
