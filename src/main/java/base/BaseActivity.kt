package base

import app.contacts.tasks.ImmersiveActivity

/**
 * Base of the main and after-call screens. The update and review members (appUpdateManager,
 * updateLauncher, reviewManager, reviewInfo, reviewFlowStarted) come from ImmersiveActivity.
 */
open class BaseActivity : ImmersiveActivity() {
    /**
     * True only on the very first launch of the main screen; the in-app review is skipped then.
     */
    var isFirstOpen = false
}
