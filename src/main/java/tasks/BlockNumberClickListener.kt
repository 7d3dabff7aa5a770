package tasks

import android.view.View
import app.calls.helpers.blockNumber
import app.contact.model.ContactPhone
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity

/**
 * Kind 0: the contact details screen's block button. Blocks every number of the shown contact, or
 * unblocks them all while any of them is blocked, then redraws the label and the number list.
 */
class BlockNumberClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = target as ContactInfoActivity
        // Decided once before the loop, so every number gets the same action even after the first
        // ones change state.
        val block = !activity.contactBlocked()
        activity.appContact.contactPhones.forEach { activity.blockNumber((it as ContactPhone).number, block) }
        activity.checkBlockNumbers()
    }
}
