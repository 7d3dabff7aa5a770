/*
 * Rebuilds an lk from a parcel by walking field headers up to the end position from G2.b_2.q.
 * Field 2 is read as the text, field 3 as the int value, and every other field goes to G2.b_2.p.
 */
package O2;

import android.os.Parcel;
import android.os.Parcelable;

public final class mk implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = G2.b_2.q(parcel);
        String text = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; a missing field
            // leaves text null and value 0.
            char field = (char) header;
            if (field != 2) {
                if (field != 3) {
                    G2.b_2.p(parcel, header);
                } else {
                    value = G2.b_2.m(parcel, header);
                }
            } else {
                text = G2.b_2.e(parcel, header);
            }
        }
        G2.b_2.j(parcel, end);
        return new lk(text, value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new lk[size];
    }
}
