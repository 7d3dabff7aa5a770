/*
 * Client-side binder proxy for the remote API, built from an IBinder and a descriptor string.
 */
package app.locale;

import android.os.IBinder;

public final class ServiceProxy extends BaseProxy implements RemoteApi {
   public ServiceProxy(IBinder b, String s) {
      super(b, s);
   }
}
