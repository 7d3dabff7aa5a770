/*
 * Resumes a held call when more than one call is tracked: it scans CallManager.calls in order and
 * unholds the first call whose state is 3.
 */
package app.contacts.tasks;

import android.telecom.Call;
import android.view.View;

import calls.CallManager;
import calls.CallStates;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class UnholdClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        int value = CallScreenActivity.defaultValue;
        ArrayList calls = CallManager.calls;
        // The double negation reduces to calls.size() > 1, so with zero or one call the click does
        // nothing.
        if (!(!(calls.size() > 1))) {
            Iterator iterator = calls.iterator();

            Object found;
            while (true) {
                if (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    Call call = (Call) candidate;
                    if (CallStates.getState(call) != 3) {
                        continue;
                    }

                    found = candidate;
                    break;
                }

                found = null;
                break;
            }

            Call heldCall = (Call)found;
            // If no call has state 3, the loop ends with null and nothing is unheld.
            if (heldCall != null) {
                heldCall.unhold();
            }
        }

    }
}
