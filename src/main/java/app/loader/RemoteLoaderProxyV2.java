/*
 * Binder proxy with two remote calls that take the same four arguments: a wrapper, a string, an
 * int and an extra wrapper, written in that order into a parcel from obtainParcel. Only the
 * transaction code differs between them, and each call reads one wrapper back from the reply.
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

public final class RemoteLoaderProxyV2 extends BinderProxy {
    public RemoteLoaderProxyV2(IBinder binder, String str) {
        super(binder, str);
    }

    public final RemoteObjectWrapper createWrapperWithExtra(LocalObjectWrapper wrapper, String str, int i, LocalObjectWrapper extraWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelWriter.writeInterface(parcel, extraWrapper);
        // Transaction code 3 selects this operation on the remote side.
        return WrapperReader.readWrapper(transactAndRead(parcel, 3));
    }

    public final RemoteObjectWrapper createWrapperFromParcel(LocalObjectWrapper wrapper, String str, int i, LocalObjectWrapper extraWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeInt(i);
        ParcelWriter.writeInterface(parcel, extraWrapper);
        // Same parcel layout as createWrapperWithExtra, but sent with code 2.
        return WrapperReader.readWrapper(transactAndRead(parcel, 2));
    }
}
