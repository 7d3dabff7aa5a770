package callbacks

import app.calls.helpers.openContact
import app.contact.model.ContactDetail
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity

/**
 * A tap on one of the caller's WhatsApp entries in the after-call popup opens it (chat, voice or video call) in
 * the app that owns it.
 */
class CallBackListener(private val activity: CallBackActivity) : (Any?) -> Unit {
    /**
     * value must be a ContactDetail; anything else, null included, fails this cast.
     */
    override fun invoke(value: Any?) {
        openContact(activity, value as ContactDetail)
    }
}
