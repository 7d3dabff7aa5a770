package tasks

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity

/**
 * "Pick" / "Reset" on the gallery item of the call-background list: opens the photo picker; the activity's
 * pickMedia callback saves the picked picture as the gallery wallpaper.
 */
class PickClickListener(private val activity: CallBackgroundActivity) : () -> Unit {
    override fun invoke() {
        // ImageOnly limits the picker to pictures; the launch starts ACTION_PICK_IMAGES, which the
        // tests expect.
        activity.pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }
}
