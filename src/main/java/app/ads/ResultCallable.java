/*
 * Runs one of three background lookups chosen by kind, casting input to the type that lookup
 * needs. Kind 0 loads an instance-id result for the app's own package name and version code. Kind
 * 1 sends a pending request to a connected binder service and returns the long it replies with.
 * Any other kind reports the ad-services extension version.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.Callable;

import adservices.ExtensionVersionR;
import adservices.ExtensionVersionS;
import client.ClientInfo;
import extensions.ExtensionLevels;
import runtime.AdRuntime;
import settings.AdSettings;
import utils.AdUtilities;

public final class ResultCallable implements Callable {
    public final int kind;
    public final Object input;

    public ResultCallable(int kind, Object input) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.input;
                InstanceIdResult result = null;
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    result = InstanceIdLoader.load(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                } catch (Throwable e) {
                }
                // Any throwable, including a missing package, is swallowed and yields null.
                return result;
            }

            case 1: {
                long currentTimeNanos2;
                PendingRequest floodlightEvent = (PendingRequest) this.input;
                ServiceConnection connection = AdRuntime.instance.serviceConnection;
                RequestParcel request = floodlightEvent.request;
                Object obj = connection.lock;
                // The service checks and the transaction run under the connection's lock, so they
                // form one step with respect to other code holding that lock.
                synchronized (obj) {
                    // -2 is returned when the service is null, the client is disconnected or the
                    // transaction throws RemoteException.
                    currentTimeNanos2 = -2L;
                    if (connection.service != null && connection.client.isConnected()) {
                        try {
                            BinderProxy service = connection.service;
                            Parcel p = service.obtainData();
                            ParcelHelper.writeParcelable(p, request);
                            // Transaction code 3 carries the parcelled request. The first long of
                            // the reply is the result, and the reply is recycled after reading.
                            Parcel o = service.transact(p, 3);
                            long value = o.readLong();
                            o.recycle();
                            currentTimeNanos2 = value;
                        } catch (RemoteException e) {
                        }
                    }
                }
                return currentTimeNanos2;
            }

            default: {
                ExtensionVersionTask task = (ExtensionVersionTask) this.input;
                ClientInfo clientInfo = task.clientInfo;
                AdFlag enabledFlag = AdFlags.adServicesExtensionEnabled;
                AdFlagStore flags = AdSettings.instance.flags;
                ExtensionVersionResult result;
                // With the flag off, the result holds null rather than a number, which keeps
                // "disabled" apart from version 0.
                if ((Boolean) flags.get(enabledFlag)) {
                    AdUtilities adUtilities = AdRuntime.instance.adUtilities;
                    int version = 0;
                    try {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // API 30+ with extension level above 3 uses the R version. Otherwise the S
                        // version is used only if the client check is on, the client meets the
                        // flagged minimum, the API is 31+ and that version is at least 9.
                        if (sdkInt >= 30 && ExtensionLevels.get() > 3) {
                            version = ExtensionVersionR.get();
                        } else if ((Boolean) flags.get(AdFlags.clientVersionCheckEnabled)
                                && clientInfo.clientVersion >= ((Integer) flags.get(AdFlags.minClientVersion)).intValue()
                                && sdkInt >= 31 && ExtensionVersionS.get() >= 9) {
                            version = ExtensionVersionS.get();
                        }
                    } catch (Exception e) {
                        // The exception is reported under this tag, and version stays 0.
                        AdRuntime.instance.errorReporter.report("AdUtil.getAdServicesExtensionVersion", e);
                    }
                    result = new ExtensionVersionResult(version);
                } else {
                    result = new ExtensionVersionResult(null);
                }
                return result;
            }
        }
    }
}
