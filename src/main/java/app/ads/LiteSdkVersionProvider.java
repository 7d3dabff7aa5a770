/*
 * Provider whose get result depends on kind. Kind 0 asks the lite SDK service for its version
 * string. Any other kind builds a new BackgroundHandler from the shared executor and the source
 * module's context. Each call to get does fresh work and caches nothing.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import app.client.LiteSdkService;
import app.client.SdkVersionParcel;

public final class LiteSdkVersionProvider implements Provider2 {
    public final int kind; // 0 = getLiteSdkVersion, other = createHandler

    public final ContextModule source;

    public LiteSdkVersionProvider(ContextModule source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public final BackgroundHandler createHandler() {
        BackgroundExecutor ioExecutor = ExecutorHolder.executor;
        NullChecks.checkProvided(ioExecutor);
        Context context = source.getContext();
        return new BackgroundHandler(ioExecutor, context);
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                String liteSdkVersion = getLiteSdkVersion();
                return liteSdkVersion;
            default:
                BackgroundHandler network = createHandler();
                return network;
        }
    }

    public final String getLiteSdkVersion() {
        ClientApiHolder holder = ClientApiHolder.forContext(this.source.getContext());
        LiteSdkService service = (LiteSdkService) holder.api;
        SdkVersionParcel version = null;
        // The result is null when the holder has no service, when the remote call throws
        // RemoteException, or when the service returns no version parcel.
        if (service != null) {
            try {
                version = service.getLiteSdkVersion();
            } catch (RemoteException unused) {
            }
        }
        return version != null ? version.version : null;
    }
}
