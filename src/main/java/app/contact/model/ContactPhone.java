/*
 * A phone number entry for a contact: the number as entered, a normalized form, a type label, and
 * primary and blocked flags. Only isBlocked can change after construction, and it is part of
 * equals and hashCode, so setting it changes both results. The nested Creator and writeToParcel
 * share one field order for moving instances through a Parcel.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactPhone implements Parcelable {
    public static final Parcelable.Creator<ContactPhone> CREATOR = new Creator();
    public final int contactId;
    public final String normalNumber;
    public final String number;
    public final String type;
    public final boolean isPrimary;
    /**
     * The only non-final field.
     */
    public boolean isBlocked;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads id, number, normalNumber and type, then the primary and blocked flags, where
            // any nonzero int means true. This follows both the write order and the constructor
            // order.
            return new ContactPhone(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public Object[] newArray(int size) {
            return new ContactPhone[size];
        }
    }

    /**
     * The three strings must be non-null; the checks throw before any field is assigned.
     */
    public ContactPhone(int contactId, String number, String normalNumber, String type, boolean isPrimary, boolean isBlocked) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(normalNumber, "normalNumber");
        Intrinsics.checkNotNullParameter(type, "type");
        this.contactId = contactId;
        this.number = number;
        this.normalNumber = normalNumber;
        this.type = type;
        this.isPrimary = isPrimary;
        this.isBlocked = isBlocked;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactPhone)) {
            return false;
        }
        ContactPhone contactPhone = (ContactPhone) obj;
        if (this.contactId != contactPhone.contactId) {
            return false;
        }
        String number = this.number;
        String otherNumber = contactPhone.number;
        if (!Intrinsics.areEqual(number, otherNumber)) {
            return false;
        }
        String normalNumber = this.normalNumber;
        String otherNormalNumber = contactPhone.normalNumber;
        if (!Intrinsics.areEqual(normalNumber, otherNormalNumber)) {
            return false;
        }
        String type = this.type;
        String otherType = contactPhone.type;
        if (!Intrinsics.areEqual(type, otherType)) {
            return false;
        }
        // The flags are compared last, after the id and the three strings.
        if (this.isPrimary != contactPhone.isPrimary) {
            return false;
        }
        return this.isBlocked == contactPhone.isBlocked;
    }

    public int hashCode() {
        int contactId = this.contactId;
        String number = this.number;
        String normalNumber = this.normalNumber;
        String type = this.type;
        // Example: id 1, all three strings "a" (hash 97), not primary and not blocked. The inner
        // fold gives 126112, then (1237 + 126112*31)*31 + 1237 = 3910709*31 + 1237 = 121233216.
        return Boolean.hashCode(this.isBlocked) + ((Boolean.hashCode(this.isPrimary) + (((Integer.hashCode(contactId) * 31 + number.hashCode()) * 31 + normalNumber.hashCode()) * 31 + type.hashCode()) * 31) * 31);
    }

    public String toString() {
        int contactId = this.contactId;
        String number = this.number;
        String normalNumber = this.normalNumber;
        String type = this.type;
        boolean isPrimary = this.isPrimary;
        boolean isBlocked = this.isBlocked;
        StringBuilder sb = new StringBuilder("ContactPhone(id=");
        sb.append(contactId);
        sb.append(", number=");
        sb.append(number);
        sb.append(", normalNumber=");
        sb.append(normalNumber);
        sb.append(", type=");
        sb.append(type);
        sb.append(", isPrimary=");
        sb.append(isPrimary);
        sb.append(", isBlocked=");
        sb.append(isBlocked);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.contactId);
        parcel.writeString(this.number);
        parcel.writeString(this.normalNumber);
        parcel.writeString(this.type);
        parcel.writeInt(this.isPrimary ? 1 : 0);
        // The blocked flag is written last, and the Creator reads it last.
        parcel.writeInt(this.isBlocked ? 1 : 0);
    }
}
