package tasks

import app.calls.helpers.sendSms
import app.contact.model.ContactPhone
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity

/**
 * Kind 1: a tap on one number row of the contact details screen opens a message to that number.
 */
class ContactMessageClickListener(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    /**
     * The value must be the tapped row's ContactPhone; any other type throws ClassCastException
     * here.
     */
    override fun invoke(value: Any?) {
        (target as ContactInfoActivity).sendSms((value as ContactPhone).number)
    }
}
