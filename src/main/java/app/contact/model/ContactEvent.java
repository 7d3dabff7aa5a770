/*
 * An immutable record of one event entry for a contact, holding the contact id, the event text and
 * its type label. It can be sent through a Parcel, and the nested Creator reads the three values
 * back in the same order writeToParcel writes them. Equality and hashing use all three values.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactEvent implements Parcelable {
    public static final Parcelable.Creator<ContactEvent> CREATOR = new Creator();
    public final int contactId;
    public final String event;
    public final String type;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads id, event and type, matching both the write order and the constructor's
            // parameter order.
            return new ContactEvent(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ContactEvent[size];
        }
    }

    /**
     * Both strings must be non-null; a null from the parcel or from a caller throws here.
     */
    public ContactEvent(int contactId, String event, String type) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(type, "type");
        this.contactId = contactId;
        this.event = event;
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactEvent)) {
            return false;
        }
        ContactEvent contactEvent = (ContactEvent) obj;
        // The int comparison runs first, so records for different contacts return false before any
        // string is compared.
        if (this.contactId != contactEvent.contactId) {
            return false;
        }
        String event = this.event;
        String otherEvent = contactEvent.event;
        if (!Intrinsics.areEqual(event, otherEvent)) {
            return false;
        }
        String type = this.type;
        String otherType = contactEvent.type;
        return Intrinsics.areEqual(type, otherType);
    }

    public int hashCode() {
        int contactId = this.contactId;
        String event = this.event;
        String type = this.type;
        // Example: id 1 with event "a" and type "a" (each hash 97) gives (31+97)*31+97 = 4065.
        return type.hashCode() + (Integer.hashCode(contactId) * 31 + event.hashCode()) * 31;
    }

    public String toString() {
        int contactId = this.contactId;
        String event = this.event;
        String type = this.type;
        StringBuilder sb = new StringBuilder("ContactEvent(id=");
        sb.append(contactId);
        sb.append(", event=");
        sb.append(event);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.contactId);
        // The order must match createFromParcel.
        parcel.writeString(this.event);
        parcel.writeString(this.type);
    }
}
