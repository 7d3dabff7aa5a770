package app.push

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.contact.model.AppContact
import app.contacts.ui2.ContactListFragment
import com.torteren.dialer.callscreen.contacts.views.sidebar.SideBarView
import java.io.IOException

class TokenResponseParser(@JvmField val target: Any?) :
    e3.a_2, Z1.b_2.a_2, SideBarView.OnLetterSelectedListener, O1.g_2, y5.g_2 {

    @Throws(IOException::class)
    override fun a(task: e3.i): Any? {
        val bundle = task.k() as Bundle?
        if (bundle == null) {
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        // A token wins; otherwise an unregistration value is returned in its place, and only when
        // both are absent is the error field read.
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val string2 = bundle.getString("error")
                // The reset error is mapped to a distinct message so callers can tell it apart
                // from other service errors.
                if ("RST" == string2) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (string2 != null) {
                    throw IOException(string2)
                }
                bundle.toString()
                Throwable()
                // A bundle with no token, no unregistration value and no error is treated like an
                // unavailable service.
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    override fun c(): Any? {
        return (target as Y1.d_2).cleanUp()
    }

    override fun f(): Any? {
        throw w5.i(target as String?)
    }

    override fun apply(o: Any?): Any? {
        val event = o as r5.B_2
        return r5.C_2.b.f(event).toByteArray(Charsets.UTF_8)
    }

    override fun onLetterSelected(s: String?) {
        val fragment = target as ContactListFragment
        val iterator = fragment.contactList.iterator()
        var index = 0
        // Finds the first contact whose first character matches the selected letter; index ends at
        // -1 when none matches.
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            val firstChar = (iterator.next() as AppContact).firstChar
            if (U6.i.n(firstChar, s!!)) {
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
