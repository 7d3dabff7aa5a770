/*
 * Dispatches a click to one of three actions chosen by actionId, casting the shared target field
 * to the type that action needs. Id 0 marks a CallScreenActivity as finishing, hides its call
 * controls and shows its action views. Id 1 opens speed-dial options for key 8 on a
 * SpeedDialActivity. Every other id dismisses a BottomSheetDialog.
 */
package app.contacts.tasks;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.calls.helpers.AndroidUtilsKt;
import databinding.CallScreenBinding;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity;

public final class CallActionClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * The creator must pair actionId with a target of the matching type; a wrong pairing fails
     * with ClassCastException at the cast.
     */
    public final Object target;

    public CallActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                CallScreenActivity t0 = (CallScreenActivity) target;
                t0.isFinishing = true;
                CallScreenBinding binding = t0.getBinding();
                Group primaryGroup = binding.primaryGroup;
                Group secondaryGroup = binding.secondaryGroup;
                // One call hides the timer, every call button, both caller groups and the caller
                // name and info; after that only the action and active groups are shown.
                AndroidUtilsKt.hideViews(binding.callTimer, binding.holdButton, binding.mergeButton, binding.swapButton, binding.endCallButton,
                        binding.keypadButton, binding.speakerButton, binding.muteButton, binding.addCallButton, binding.recordButton, binding.audioButton,
                        primaryGroup, secondaryGroup, binding.contactName, binding.callerInfo);
                AndroidUtilsKt.showViews(binding.actionsGroup, binding.activeGroup);
                break;
            case 1:
                SpeedDialActivity t2 = (SpeedDialActivity) target;
                int flag = SpeedDialActivity.DEFAULT_FLAG;
                t2.showSpeedDialOptions("8");
                break;
            default:
                ((com.google.android.material.bottomsheet.BottomSheetDialog) target).dismiss();

        }
    }
}
