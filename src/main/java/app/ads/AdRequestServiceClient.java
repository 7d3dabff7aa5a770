/*
 * Binds to the remote ad request service through the ServiceClient base class, which gets the
 * service descriptor, the start action and a minimum version from here. The binder it receives is
 * turned into a typed AdRequestService.
 */
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.internal.ServiceClient;

public final class AdRequestServiceClient extends ServiceClient {
    public AdRequestServiceClient(Context context, Looper looper, ConnectionListener callback, ConnectionListener connected) {
        // The context is passed through ContextResolver before it reaches the base class.
        super(8, callback, connected, ContextResolver.resolve(context), looper);
    }

    @Override
    public final int getMinimumVersion() {
        return 242115000;
    }

    @Override
    public final IInterface asInterface(IBinder binder) {
        // A null binder yields a null interface rather than a proxy.
        if (binder == null)
            return null;
        // A binder in this process answers queryLocalInterface with its own AdRequestService,
        // which is returned directly. Any other result is wrapped in a proxy that uses the same
        // descriptor.
        IInterface iInterface = binder
                .queryLocalInterface("com.google.android.gms.ads.internal.request.IAdRequestService");
        return (iInterface instanceof AdRequestService)
                ? (AdRequestService) iInterface
                : new AdRequestServiceProxy(
                        binder,
                        "com.google.android.gms.ads.internal.request.IAdRequestService");
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.ads.internal.request.IAdRequestService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.ads.service.START";
    }
}
