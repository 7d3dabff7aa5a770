package tasks

import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity

/**
 * Kind 0: the gallery item of the call-background list once a picture was picked (-1): selects it;
 * SetGalleryWallpaperJob (through applySelection) decodes the saved picture into the preview, closes the
 * loading dialog and refreshes the list.
 */
class DismissClickListener(private val kind: Int, private val activity: CallBackgroundActivity) : () -> Unit {
    override fun invoke() {
        activity.selectedPosition = -1
        activity.selectedItem = activity.wallpaperItems.firstOrNull { it.position == -1 }
        // Shown before applySelection, whose job closes it once the picture is decoded.
        activity.showLoadingDialog()
        activity.applySelection()
    }
}
