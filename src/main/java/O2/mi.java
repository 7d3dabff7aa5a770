/*
 * Sends rewarded-callback calls over a binder: g() goes out as code 2 with no added data, and t()
 * as code 4 with the info object written into the parcel.
 */
package O2;

import android.os.IBinder;
import android.os.Parcel;

public final class mi extends b9 implements oi {
    public mi(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void g() {
        j0(E(), 2);
    }

    @Override
    public final void t(j2.F0_2 info) {
        Parcel parcel = E();
        d9.c(parcel, info);
        j0(parcel, 4);
    }
}
