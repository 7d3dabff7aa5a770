/*
 * Keeps the owner's networkAvailable flag in step with system network callbacks. It is set true on
 * any available network and false on any loss, even when another network is still up.
 */
package app.ads;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor owner;

    public ConnectivityCallback(NetworkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        owner.networkAvailable.set(true);
    }

    @Override
    public final void onLost(Network network) {
        owner.networkAvailable.set(false);
    }
}
