/*
 * A Parcelable that holds a list and a boolean. It is written as one framed object, with the flag
 * as field 2 and the list as field 3.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class FlaggedList extends ParcelableBase {
    public static final Parcelable.Creator<FlaggedList> CREATOR = new FlaggedListCreator();
    public final boolean flag;
    public final List items;

    public FlaggedList(List items, boolean flag) {
        this.flag = flag;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the start position that endObject needs to close the frame, so the
        // two calls must stay paired around all the field writes.
        int m = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        // The flag is written as 1 or 0, after a header for field 2 that declares 4 bytes.
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeList(parcel, 3, this.items);
        ParcelWriter.endObject(parcel, m);
    }
}
