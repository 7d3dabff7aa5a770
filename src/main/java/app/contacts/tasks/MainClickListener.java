/*
 * Runs one of five click actions picked by mode, each casting the stored target to its own type.
 * Mode 0 changes the call audio route from a call screen, and mode 1 adds a recent call's number
 * as a contact. Mode 2 asks for the default dialer role, and mode 3 starts adding a contact with
 * no number from the callback list. Any other mode switches the recents list from all calls to
 * missed calls and clears the missed-call badge.
 */
package app.contacts.tasks;

import android.telecom.InCallService;
import android.view.View;

import calls.CallManager;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.RecentCall2;
import app.contacts.ui2.RecentFragment;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import com.torteren.dialer.callscreen.contacts.activities.SetDefaultActivity;
import com.torteren.dialer.callscreen.contacts.calls.services.CallService;
import app.callback.ui.CallbackListFragment;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainClickListener implements View.OnClickListener
{
    public final Object target;

    public final int mode;

    public MainClickListener(int i, Object obj)
    {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view)
    {
        Object obj = this.target;
        switch (mode)
        {
            case 0:
                int i = CallScreenActivity.defaultValue;
                CallScreenActivity callScreenActivity = (CallScreenActivity)obj;

                CallService callService = CallManager.service;

                // With more than two routes (Bluetooth too), the route is chosen in a dialog
                // instead of being toggled.
                if (CallManager.INSTANCE.audioRoutes().length > 2) {
                    // A route count of 3 or more opens the dialog, while a count of 2 or less
                    // falls through to the speaker toggle below.
                    callScreenActivity.showAudioRouteDialog(true);
                } else {
                    // 8 = speaker route, 5 = wired headset or earpiece route
                    int i2 = !callScreenActivity.speakerOn ? 8 : 5;
                    // With speakerOn false the route is 8 and the call moves to the speaker, while
                    // true picks 5 to leave it. With no InCallService bound, the click changes
                    // nothing.
                    InCallService inCallService = CallManager.service;
                    if (inCallService != null) {
                        inCallService.setAudioRoute(i2);
                    }
                }
                return;
            case 1:
                RecentCall2 recentCall2 = ((ContactInfoActivity)obj).recentCall;
                // A screen opened without a recent call has no number to add, so the click is
                // ignored.
                if (recentCall2 != null) {
                    CallHelpersKt.addContact((ContactInfoActivity)obj, recentCall2.number);
                }
                return;
            case 2:
                int i3 = SetDefaultActivity.initialIndex;
                ((SetDefaultActivity)obj).requestDefaultDialerRole();
                return;
            case 3:
                // Throws UninitializedPropertyAccessException when the fragment's context is not
                // yet set.
                FragmentActivity activityContext = ((CallbackListFragment)obj).context;
                if (activityContext != null) {
                    CallHelpersKt.addContact(activityContext, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            default:
                RecentFragment recentFragment = (RecentFragment)obj;
                // Runs only from the all view, so clicking while already on missed does nothing.
                // CallControlClickListener's default mode switches back the other way.
                if (Intrinsics.areEqual(recentFragment.defaultRecent, "all")) {
                    recentFragment.setEmptyState(true);
                    recentFragment.setDefaultRecent("missed");
                    FragmentActivity activityContext2 = recentFragment.mContext;
                    // The fragment's context is cast to MainActivity to clear the badge, so the
                    // fragment must be hosted there or the cast fails.
                    if (activityContext2 != null) {
                        ((MainActivity)activityContext2).clearMissedCallBadge();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                }
        }
    }
}
