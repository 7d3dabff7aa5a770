/*
 * Rebuilds a BundleWrapper from a parcel by walking its field headers, keeping the Bundle stored
 * under field id 1 and skipping every other field.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class BundleWrapperCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop, so reading stops at this object's data even
        // when more follows in the parcel.
        int end = ParcelReader.validateHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            if (((char) readInt) != 1) {
                // Unknown ids are skipped by their encoded size, so fields added by a newer writer
                // do not break reading.
                ParcelReader.skipField(parcel, readInt);
            } else {
                bundle = ParcelReader.readBundle(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // When no field 1 was present, the wrapper is built with a null bundle.
        return new BundleWrapper(bundle);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BundleWrapper[i];
    }
}
