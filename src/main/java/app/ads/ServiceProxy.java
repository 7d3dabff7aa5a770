/*
 * Client-side binder proxy that writes arguments into a parcel and sends them as numbered
 * transactions. Code 4 carries a registration request followed by its callback, code 5 fetches a
 * remote interface, and code 7 registers a listener. getInterface alone reads a reply parcel,
 * converting its strong binder and then recycling the parcel.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import client.RemoteInterface;
import client.RemoteListener;
import remote.RegistrationRequest;

public final class ServiceProxy extends BinderProxy implements ServiceInterface {
    @Override
    public final void sendRegistration(RegistrationRequest request, RegistrationCallback registrationCallback) {
        Parcel obtainedParcel = obtainParcel();
        // The request is written before the callback, so the receiving side reads them in that
        // order.
        ParcelUtil.write(obtainedParcel, request);
        ParcelUtil.write(obtainedParcel, registrationCallback);
        transact(obtainedParcel, 4);
    }

    @Override
    public final RemoteInterface getInterface() {
        Parcel transactForResult = transactForResult(obtainParcel(), 5);
        RemoteInterface asInterface = StubInterfaces.asInterface(transactForResult.readStrongBinder());
        transactForResult.recycle();
        return asInterface;
    }

    @Override
    public final void sendListener(RemoteListener listener) {
        Parcel parcel = obtainParcel();
        ParcelUtil.write(parcel, listener);
        transact(parcel, 7);
    }

    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
