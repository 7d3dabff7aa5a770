/*
 * Handles incoming binder transactions for the callback interface. Code 1 unpacks a callback
 * message and forwards it, code 2 replies with an identity hash of the listener, and any other
 * code returns false so the transaction stays unhandled.
 */
package app.locale;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BinderStub extends BaseStub implements RemoteCallback {
    public BinderStub(String destr) {
        super(destr);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            // The reads must follow the sender's write order exactly: two strings, an optional
            // Bundle, then the long id. After that the call checks that no data remains.
            String packageName = data.readString();
            String messageData = data.readString();
            Bundle bundle = (Bundle) ParcelHelper.readTyped(data, Bundle.CREATOR);
            long messageId = data.readLong();
            ParcelHelper.enforceNoDataAvail(data);

            // Casting this means only EventListenerStub subclasses can serve these codes, and any
            // other subclass fails with ClassCastException. The callback takes its arguments in a
            // different order from the reads.
            EventListenerStub stub = (EventListenerStub) this;
            stub.onCallback(messageId, bundle, packageName, messageData);

            reply.writeNoException();

            return true;
        }

        if (code == 2) {
            EventListenerStub stub = (EventListenerStub) this;
            int hash = System.identityHashCode(stub.listener);
            reply.writeNoException();
            reply.writeInt(hash);

            return true;
        }

        return false;
    }
}
