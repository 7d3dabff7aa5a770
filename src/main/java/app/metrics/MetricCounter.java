/*
 * Named counter holding a thread-safe long that can be sent between components as a Parcelable.
 * writeToParcel writes the name and then the current count, and the Parcel constructor reads them
 * back in that same order, so the two must change together. A new counter made from a name starts
 * at zero.
 */
package app.metrics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicLong;

public final class MetricCounter implements Parcelable {
    public static final Parcelable.Creator<MetricCounter> CREATOR = new Parcelable.Creator<MetricCounter>() {
        public final MetricCounter createFromParcel(Parcel parcel) {
            return new MetricCounter(parcel);
        }

        public final MetricCounter[] newArray(int i) {
            return new MetricCounter[i];
        }
    };
    public final AtomicLong count;
    public final String name;

    public MetricCounter(String str) {
        this.name = str;
        this.count = new AtomicLong(0L);
    }

    public MetricCounter(Parcel parcel) {
        this.name = parcel.readString();
        this.count = new AtomicLong(parcel.readLong());
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        // Writes a snapshot of the count at this moment; later increments are not seen by the copy
        // read from the parcel.
        parcel.writeLong(this.count.get());
    }
}
