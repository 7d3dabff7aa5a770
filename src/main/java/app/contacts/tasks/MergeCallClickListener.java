package app.contacts.tasks;

import android.telecom.Call;
import android.view.View;

import app.calls.notification.CallManager;
import app.calls.notification.CallStates;
import app.util.collections.Checks;
import app.util.lists.ListUtils;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

import java.util.List;

/**
 * Merges the current call with another call, or into a conference.
 */
public final class MergeCallClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int value = CallScreenActivity.defaultValue;
        Call current = CallManager.currentCall;
        // A current call must exist; checkNotNull throws when there is none.
        Checks.checkNotNull(current);
        List<Call> conferenceable = current.getConferenceableCalls();
        Checks.checkNotNull(conferenceable);
        Call call;
        // The first conferenceable call is joined directly; otherwise merging is tried only when
        // the call allows it.
        if (!conferenceable.isEmpty()) {
            call = CallManager.currentCall;
            Checks.checkNotNull(call);
            call.conference(ListUtils.first(conferenceable));
        } else {
            call = CallManager.currentCall;
            Checks.checkNotNull(call);
            // Flag 4 is checked before merging; without it the click does nothing.
            if (CallStates.supportsFlag(call, 4)) {
                call = CallManager.currentCall;
                Checks.checkNotNull(call);
                call.mergeConference();
            }
        }

    }
}
