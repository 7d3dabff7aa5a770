package app.contacts.ui2;

import W6.S_2;

import model.RecentCall;

/**
 * Maps a tapped recent call to a job that opens its contact, keyed by the call's lookup key.
 */
public final class ContactQueryLambda implements M6.l_2 {
    public final RecentFragment fragment;

    public ContactQueryLambda(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg1) {
        RecentCall call = (RecentCall) arg1;
        N6.k_2.e(call, "it");
        RecentFragment fragment = this.fragment;
        fragment.getClass();
        String lookupKey = call.lookupKey;
        // An empty lookup key is passed on as null
        String key = lookupKey.length() == 0 ? null : lookupKey;
        // Work is launched off this callback, so invoke returns before the contact job has run.
        W6.e_2.e(W6.E_2.a(S_2.b), null, null, new OpenContactJob(key, fragment, call, null), 3);
        return y6.l_2.a;
    }
}
