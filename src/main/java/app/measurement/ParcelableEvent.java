/*
 * Holds an event's timestamp, raw data, name, parameters, flags, creation time and origin, and
 * flattens them into a Parcel as a tagged object. Each field is written under its own numeric id
 * inside one enclosing object header.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class ParcelableEvent
extends ParcelableBase {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new ParcelableEventCreator();
    public final long timestamp;
    public byte[] data;
    public final String name;
    public final Bundle params;
    public final int flags;
    public final long creationTime;
    public String origin;

    public ParcelableEvent(long timestamp, byte[] data, String name, Bundle params, int flags, long creationTime, String origin) {
        this.timestamp = timestamp;
        this.data = data;
        this.name = name;
        this.params = params;
        this.flags = flags;
        this.creationTime = creationTime;
        this.origin = origin;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        // The value returned here marks the object's start, and finishObject needs it at the end
        // to close the object around every field written in between.
        int header = ParcelWriter.beginObject(parcel, 20293);
        // Fixed-size fields get an explicit header of field id and byte size, 8 for a long and 4
        // for an int, before the raw value.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeByteArray(parcel, 2, this.data);
        ParcelWriter.writeString(parcel, 3, this.name);
        ParcelWriter.writeBundle(parcel, 4, this.params);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.creationTime);
        // Field ids run 1 through 7 in write order, so changing an id changes the written layout.
        ParcelWriter.writeString(parcel, 7, this.origin);
        ParcelWriter.finishObject(parcel, header);
    }
}
