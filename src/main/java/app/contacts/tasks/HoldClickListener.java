/*
 * Toggles hold on the active call. The call is taken off hold when the reported audio state is 3,
 * and put on hold in every other case, including a null state.
 */
package app.contacts.tasks;

import android.telecom.Call;
import android.view.View;

import calls.CallManager;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.calls.services.CallService;

public final class HoldClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        int i = CallScreenActivity.defaultValue;
        CallService callService = CallManager.service;

        // State 3 is Call.STATE_HOLDING
        Integer num = CallManager.INSTANCE.audioState();
        if (num != null && num.intValue() == 3)
        {
            Call call = CallManager.activeCall;
            // With state 3 but no active call, control falls through to the second check, which
            // also finds no call, so nothing happens.
            if (call != null)
            {
                call.unhold();
                return;
            }
        }
        Call call2 = CallManager.activeCall;
        if (call2 != null) {
            call2.hold();
        }
    }
}
