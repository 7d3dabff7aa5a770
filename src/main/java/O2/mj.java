/*
 * Turns an IBinder into an nj. I4 returns null for a null binder, and the local object when the
 * binder lives in this process and implements nj. Otherwise it returns an lj proxy on the binder
 * under the update-urls descriptor.
 */
package O2;

import android.os.IBinder;
import android.os.IInterface;

public abstract class mj extends c9 implements nj {
    public static nj I4(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
        if (queryLocalInterface instanceof nj) {
            return (nj) queryLocalInterface;
        }
        return new lj(iBinder, "com.google.android.gms.ads.internal.query.IUpdateUrlsCallback");
    }

    protected mj() {
        super(null);
    }
}
