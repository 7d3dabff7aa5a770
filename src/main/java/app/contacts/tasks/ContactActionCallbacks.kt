/*
 * Serves as both a contact-picker result callback, which blocks a number from the returned
 * contact, and a sidebar letter listener, which scrolls the contact list. Each callback casts the
 * owner to a different activity type, so each registration must pass that matching activity, or
 * the cast throws.
 */
package app.contacts.tasks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contact.model.AppContact
import app.contact.model.ContactPhone
import app.calls.helpers.blockNumber
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity
import com.torteren.dialer.callscreen.contacts.views.sidebar.SideBarView

class ContactActionCallbacks(private val owner: Any) :
    ActivityResultCallback<ActivityResult>,
    SideBarView.OnLetterSelectedListener {

    /**
     * Nothing happens unless the result is OK and carries an AppContact under "appContact" with at
     * least one phone.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                val data = intent.getParcelableExtra<AppContact>("appContact")
                if (data != null) {
                    val phoneNumbers = data.contactPhones
                    if (phoneNumbers.isNotEmpty()) {
                        // Only the first phone number is blocked, even when the contact has
                        // several.
                        val firstContactPhone = (phoneNumbers[0] as ContactPhone).number
                        (owner as BlockedNumberActivity).blockNumber(firstContactPhone, true)
                    }
                }
            }
        }
    }

    override fun onLetterSelected(charSequence: String?) {
        val activity = owner as ContactActivity
        val searchedText = charSequence
        // Scans the contacts in list order for the first whose firstChar begins with the tapped
        // letter, and the letter must not be null.
        val getPosition =
            activity.contacts.indexOfFirst { appContact -> appContact.firstChar.startsWith(searchedText!!) }
        // A result of -1 means no match, so the list stays put; otherwise the match is placed at
        // the start of the list.
        if (getPosition != -1) {
            val layoutManager: RecyclerView.LayoutManager? =
                activity.binding.contactsList.layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(getPosition, 0)
        }
    }
}
