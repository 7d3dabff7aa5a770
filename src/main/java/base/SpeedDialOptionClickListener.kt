package base

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity

/**
 * Positive button of SpeedDialActivity's slot sheet (kind 0): closes the sheet and opens the
 * contact picker; SpeedDialResultHandler stores the picked contact's first number under the
 * activity's speedDialKey.
 */
class SpeedDialOptionClickListener(
    val dialog: BottomSheetDialog,
    val kind: Int,
    val activity: SpeedDialActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Dismissed first so the sheet does not stay open behind the picker; the picked contact
        // comes back through contactLauncher's result handler.
        dialog.dismiss()
        activity.contactLauncher.launch(Intent(activity, ContactActivity::class.java))
    }
}
