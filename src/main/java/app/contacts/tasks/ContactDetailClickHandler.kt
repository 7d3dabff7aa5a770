package app.contacts.tasks

import app.calls.helpers.openContact
import app.contact.model.ContactDetail
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity

/**
 * Kind 0: a tap on one WhatsApp data row of the contact details screen opens that row (chat, voice
 * or video call) in the app that owns it.
 */
internal class ContactDetailClickHandler(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Both casts throw ClassCastException unless target is a ContactInfoActivity and value is
        // a non-null ContactDetail.
        openContact(target as ContactInfoActivity, value as ContactDetail)
    }
}
