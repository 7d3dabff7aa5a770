package app.push

import androidx.recyclerview.widget.LinearLayoutManager
import app.contact.model.AppContact
import app.contacts.ui2.ContactListFragment
import com.torteren.dialer.callscreen.contacts.views.sidebar.SideBarView

/**
 * Side-bar listener of the contacts tab. (Its other roles, a Firebase Messaging token parser, a
 * datatransport event-store cleanup, an event encoder and a gson error constructor, were library
 * internals merged into this class and are not part of the app.)
 */
class TokenResponseParser(@JvmField val target: Any?) :
    SideBarView.OnLetterSelectedListener {

    override fun onLetterSelected(s: String?) {
        val fragment = target as ContactListFragment
        val iterator = fragment.contacts.iterator()
        var index = 0
        // Finds the first contact whose first character matches the selected letter; index ends at
        // -1 when none matches.
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            val firstChar = (iterator.next() as AppContact).firstChar
            if (firstChar.startsWith(s!!)) {
                break
            }
            index++
        }
        if (index != -1) {
            val layoutManager = fragment.binding.recyclerView.layoutManager
            val f = layoutManager as LinearLayoutManager
            // Offset 0 pins the matched contact to the top of the list rather than just bringing
            // it on screen.
            f.scrollToPositionWithOffset(index, 0)
        }
    }
}
