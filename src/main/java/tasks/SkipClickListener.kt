package tasks

import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity

/**
 * Kind 0: the "none" item of the call-background list: no wallpaper (-3), so the preview is cleared.
 */
class SkipClickListener(private val activity: CallBackgroundActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.selectedPosition = -3
        activity.selectedItem = activity.wallpaperItems.firstOrNull { it.position == -3 }
        // applySelection is not called for -3, so the preview is cleared here directly.
        activity.binding.wallpaperPreview.setImageDrawable(null)
        activity.refreshSelectionState()
    }
}
