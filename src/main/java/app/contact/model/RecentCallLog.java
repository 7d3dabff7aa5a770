/*
 * An immutable triple of call type, start timestamp and duration, with no contact details
 * attached. It is Parcelable: writeToParcel writes int, long, int in that order, and the nested
 * Creator reads them back the same way and passes them to the constructor. equals and hashCode use
 * all three values.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecentCallLog implements Parcelable {
    public static final Parcelable.Creator<RecentCallLog> CREATOR = new Creator();
    public final int callType;
    public final int duration;
    public final long startTs;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The long in the middle must be read with readLong to match writeLong, or the int
            // after it would be misread.
            return new RecentCallLog(parcel.readInt(), parcel.readLong(), parcel.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new RecentCallLog[size];
        }
    }

    /**
     * Every field is primitive, so there are no null checks, and any values are accepted,
     * including zero and negatives.
     */
    public RecentCallLog(int callType, long startTs, int duration) {
        this.callType = callType;
        this.startTs = startTs;
        this.duration = duration;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentCallLog)) {
            return false;
        }
        RecentCallLog recentCallLog = (RecentCallLog) obj;
        if (this.callType != recentCallLog.callType) {
            return false;
        }
        if (this.startTs != recentCallLog.startTs) {
            return false;
        }
        return this.duration == recentCallLog.duration;
    }

    public int hashCode() {
        int callType = this.callType;
        long startTs = this.startTs;
        // Example: callType 1, startTs 0 and duration 5 give (0 + 1*31)*31 + 5 = 966, since
        // Long.hashCode(0) is 0.
        return Integer.hashCode(this.duration) + ((Long.hashCode(startTs) + (Integer.hashCode(callType) * 31)) * 31);
    }

    public String toString() {
        int callType = this.callType;
        long startTs = this.startTs;
        int duration = this.duration;
        StringBuilder sb = new StringBuilder("RecentCallLog(callType=");
        sb.append(callType);
        sb.append(", startTS=");
        sb.append(startTs);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.callType);
        parcel.writeLong(this.startTs);
        parcel.writeInt(this.duration);
    }
}
