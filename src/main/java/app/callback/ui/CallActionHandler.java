package app.callback.ui;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.RecentCall2;

/**
 * Callback that places a call to the number of the tapped recent call.
 */
public final class CallActionHandler implements M6.l_2 {
    public final CallLogFragment owner;

    public CallActionHandler(CallLogFragment callLogFragment) {
        this.owner = callLogFragment;
    }

    public final Object invoke(Object obj) {
        RecentCall2 recentCall2 = (RecentCall2) obj;
        N6.k_2.e(recentCall2, "myRecentCall");
        m0.q_2 activityContext = this.owner.context;
        if (activityContext != null) {
            CallHelpersKt.callNumber(activityContext, recentCall2.number, 6);
            return y6.l_2.a;
        }
        // Reached only when the fragment has no context attached; it throws instead of returning.
        N6.k_2.g("mContext");
        throw null;
    }
}
