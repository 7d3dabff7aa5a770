package base

import android.view.View
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity

/**
 * Click listener of a SpeedDialActivity slot; kind 1 is the key-7 slot, the one the shared
 * listeners in app.contacts.tasks leave unbound.
 */
class SpeedDialSlotClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    /**
     * target must be a SpeedDialActivity; any other object fails this cast with a
     * ClassCastException.
     */
    override fun onClick(view: View) {
        (target as SpeedDialActivity).showSpeedDialOptions("7")
    }
}
