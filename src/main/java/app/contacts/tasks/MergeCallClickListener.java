/*
 * Merges the active call into a conference. When the platform lists conferenceable calls, the
 * active call is conferenced with the first one; otherwise it falls back to mergeConference.
 */
package app.contacts.tasks;

import android.telecom.Call;
import android.view.View;

import calls.CallManager;
import calls.CallStates;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MergeCallClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int value = CallScreenActivity.defaultValue;
        // CallManager.activeCall is a shared static that is read again at each use. checkNotNull
        // throws NullPointerException when there is no active call, so this listener needs one to
        // exist.
        Call current = CallManager.activeCall;
        Intrinsics.checkNotNull(current);
        List<Call> conferenceable = current.getConferenceableCalls();
        Intrinsics.checkNotNull(conferenceable);
        Call call;
        if (!conferenceable.isEmpty()) {
            call = CallManager.activeCall;
            Intrinsics.checkNotNull(call);
            call.conference(CollectionsKt.first(conferenceable));
        } else {
            call = CallManager.activeCall;
            Intrinsics.checkNotNull(call);
            // Flag 4 (CAPABILITY_MERGE_CONFERENCE) is checked before merging; without it the click
            // does nothing.
            if (CallStates.hasCapability(call, 4)) {
                call = CallManager.activeCall;
                Intrinsics.checkNotNull(call);
                call.mergeConference();
            }
        }

    }
}
