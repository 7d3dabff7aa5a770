package app.callback.ui;

import app.contact.model.RecentCall2;

import W6.E_2;
import W6.S_2;

/**
 * Callback for a tapped recent call that starts a background coroutine with the call and its
 * lookup key.
 */
public final class RecentCallHandler implements M6.l_2 {
    public final CallLogFragment owner;

    public RecentCallHandler(CallLogFragment callLogFragment) {
        this.owner = callLogFragment;
    }

    public final Object invoke(Object obj) {
        RecentCall2 recentCall2 = (RecentCall2) obj;
        N6.k_2.e(recentCall2, "myRecentCall");
        CallLogFragment callLogFragment = this.owner;
        callLogFragment.getClass();
        String str = recentCall2.lookupKey;
        // An empty lookup key is passed as null, so the coroutine can treat "no contact" in one
        // way.
        if (str.length() == 0) {
            str = null;
        }
        W6.e_2.e(E_2.a(S_2.b), null, null, new RecentCallCoroutine(str, callLogFragment, recentCall2, null), 3);
        return y6.l_2.a;
    }
}
