/*
 * A function object whose behaviour is chosen by ownerId. With 0 it copies a ContactPhone's number
 * to the clipboard and shows a toast. With any other value it reads the current Cursor row into a
 * ContactDetail and appends it to target. target and the argument must match the branch, because
 * the unchecked casts throw ClassCastException otherwise.
 */
package app.contacts.tasks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import app.calls.helpers.getIntColumn
import app.calls.helpers.getStringColumn
import app.calls.helpers.getStringRes
import app.calls.helpers.showToastText
import app.contact.model.ContactDetail
import app.contact.model.ContactPhone
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity

internal class ContactActionHandler(
    private val ownerId: Int,
    private val target: Any
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (ownerId) {
            0 -> {
                val detail = p1 as ContactPhone
                val activity = target as ContactInfoActivity
                // An empty number returns early, so the clipboard is left unchanged and no toast
                // is shown.
                val number = detail.number.takeIf {
                    it.isNotEmpty()
                } ?: return
                val clipBoard = activity.getSystemService(
                    Context.CLIPBOARD_SERVICE
                ) as ClipboardManager
                val clip = ClipData.newPlainText("label", number)
                clipBoard.setPrimaryClip(clip)
                showToastText(
                    activity, String.format(activity.getStringRes(R.string.number_copied_clipboard), number)
                )
            }
            else -> {
                // The cursor must already be positioned on a row, since columns are read by name.
                // A null mimetype throws NullPointerException through !!, while null data3,
                // account_name or account_type become "". The resulting detail is appended to
                // target, which must be an ArrayList<ContactDetail>.
                val cursor = p1 as Cursor
                val contactDetail = ContactDetail(
                    cursor.getIntColumn("_id"),
                    cursor.getStringColumn("data3").orEmpty(),
                    cursor.getStringColumn("mimetype")!!,
                    cursor.getStringColumn("account_name").orEmpty(),
                    cursor.getStringColumn("account_type").orEmpty()
                )
                (target as ArrayList<ContactDetail>).add(contactDetail)
            }
        }
    }
}
