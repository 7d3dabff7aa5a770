/*
 * Assembles a SignalRequest when called. It combines signal bundles awaited from a deferred
 * holder, a pending string value, and fixed fields of a SignalSource with the extras passed at
 * construction.
 */
package app.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class SignalsCallable implements Callable {
    public final SignalSource config;
    public final DeferredSignals holder;

    public final Bundle extras;

    public SignalsCallable(SignalSource config, DeferredSignals holder, Bundle bundle) {
        this.config = config;
        this.holder = holder;
        this.extras = bundle;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // Blocks until the holder's future completes; interruption or a failed future propagates
        // out of call.
        SignalBundles bundles = (SignalBundles) holder.future.get();
        Bundle bundle = bundles.signals;
        SignalSource source = config;
        String str = (String) ((future.PendingResult) source.pendingValueProvider.get()).get();
        Flag flag = Flags.SIGNAL_GATE;

        // The gate counts as open only when the flag is on and the source's gate reports open; the
        // flag is read first, so a closed flag skips isOpen.
        boolean gateOpen = (Boolean) client.Registry.current.flagStore.read(flag)
                && source.signalGate.isOpen();

        boolean limited = source.trackingState.isLimited();

        info.VersionDetails versionDetails = source.versionDetails;

        String identifier = source.identifier;

        ArrayList list = source.entries;

        Bundle bundle2 = this.extras;
        Bundle bundle3 = bundles.extras;
        int level = source.level;
        ApplicationInfo applicationInfo = source.applicationInfo;

        PackageInfo packageInfo = source.packageInfo;
        String description = source.description;

        return new SignalRequest(bundle, versionDetails, applicationInfo, identifier, list, packageInfo, str, description, null, null, gateOpen, limited, bundle2, bundle3, level);
    }
}
