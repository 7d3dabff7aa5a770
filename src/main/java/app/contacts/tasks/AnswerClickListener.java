/*
 * Answers the active call if one exists, and then stops the flash controller even when there was
 * no call to answer.
 */
package app.contacts.tasks;

import android.telecom.Call;
import android.view.View;

import calls.CallManager;
import app.flash.FlashController;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

public final class AnswerClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        int i = CallScreenActivity.defaultValue;

        Call call = CallManager.activeCall;
        if (call != null) {
            // Video state 0 is VideoProfile.STATE_AUDIO_ONLY, so the call is answered without
            // video.
            call.answer(0);
        }
        FlashController.INSTANCE.stop();
    }
}
