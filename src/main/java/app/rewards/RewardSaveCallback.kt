package app.rewards

import app.ads.AdCallback
import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity

/**
 * Reward gate of saving an answer-button style above 2 (CallScreenClickListener kind 0): the style is
 * saved only once the gate lets it through.
 */
class RewardSaveCallback(private val activity: CallButtonActivity) : AdCallback {
    override fun onFinished() {
        activity.savePosition()
    }

    /**
     * A refused or failed reward leaves the saved style as it was.
     */
    override fun onError() {}
}
