/*
 * Passes ad click and impression callbacks to an optional delegate through the same notifyListener
 * call, holding the instance lock, and ignores load callbacks.
 */
package app.ads;

import android.os.RemoteException;

public final class AdEventForwarder implements client.AdClickListener, AdEventListener {
    public client.AdListenerProxy delegate;

    @Override
    public final synchronized void onAdClicked() {
        // The delegate is a public field that may be unset; the event is then dropped, and any
        // RemoteException is discarded.
        if (this.delegate != null) {
            try {
                this.delegate.notifyListener();
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public final synchronized void onAdImpression() {
        if (this.delegate != null) {
            try {
                this.delegate.notifyListener();
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public final synchronized void onAdLoaded() {
    }
}
