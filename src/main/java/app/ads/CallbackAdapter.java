/*
 * Adapter with two roles, where the meaning of first and second depends on the role. As a
 * LoadCallback, first is an AdapterCallback and second an AdEventListener. As a TargetAction,
 * first is a key and second its value.
 */
package app.ads;

import android.os.RemoteException;

import app.errors.AdFailure;
import app.mediation.LoadCallback;
import app.mediation.MediationAd;

public final class CallbackAdapter implements LoadCallback, TargetAction {
    public final Object first;

    public final Object second;

    public CallbackAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object onLoaded(Object delegate) {
        MediationAd adapter = (MediationAd) delegate;
        AdapterCallback target = (AdapterCallback) first;
        try {
            // A RemoteException here is ignored, so the event forwarder is still returned even if
            // reporting the loaded ad fails.
            target.setLoadedAd(new LoadedAdWrapper(adapter));
        } catch (RemoteException ignored) {
        }
        return new AdCallbackForwarder((AdEventListener) second);
    }

    @Override
    public final void applyTo(Object target) {
        KeyValueReceiver adTarget = (KeyValueReceiver) target;
        String value = (String) second;
        adTarget.accept((String) first, value);
    }

    @Override
    public final void onFailed(AdFailure error) {
        try {
            ((AdapterCallback) first).reportFailure(error.toDetails());
        } catch (RemoteException ignored) {
        }
    }
}
