/*
 * Binder proxy that makes three remote calls, each returning a wrapped remote object. Every call
 * fills a fresh parcel from obtainParcel with an interface wrapper, a string and an int, and
 * sometimes a second wrapper. It then sends the parcel with a transaction code and reads one
 * wrapper back. The order of the writes must match what the remote side reads for that code.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BinderProxy;
import app.binder.ParcelWriter;
import app.dynamic.LocalObjectWrapper;
import app.dynamic.RemoteObjectWrapper;
import app.ipc.WrapperReader;

public final class RemoteLoaderProxyV1 extends BinderProxy {
    public RemoteLoaderProxyV1(IBinder binder, String str) {
        super(binder, str);
    }

    public final RemoteObjectWrapper createWrapper(LocalObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        // Transaction code 4. createWrapperFromParcel sends the same arguments with code 2, so
        // only the code tells the remote side which operation to run.
        return WrapperReader.readWrapper(transactAndRead(parcel, 4));
    }

    public final RemoteObjectWrapper createWrapperFromParcel(LocalObjectWrapper wrapper, String str, int i) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        return WrapperReader.readWrapper(transactAndRead(parcel, 2));
    }

    public final RemoteObjectWrapper createWrapperWithExtra(LocalObjectWrapper wrapper, String str, int i, LocalObjectWrapper extraWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        // The extra wrapper is written last, after the int.
        ParcelWriter.writeInterface(parcel, extraWrapper);
        // Sent with transaction code 8.
        return WrapperReader.readWrapper(transactAndRead(parcel, 8));
    }
}
