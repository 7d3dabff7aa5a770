/*
 * Binder interface for delivering a callback message with its id, Bundle, package name and text,
 * and for reporting a hash.
 */
package app.locale;

import android.os.Bundle;
import android.os.IInterface;

// RemoteCallback is an IInterface
public interface RemoteCallback extends IInterface {
    void onCallback(long messageId, Bundle data, String packageName, String messageData);

    int getHash();
}
