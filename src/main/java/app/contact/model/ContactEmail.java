/*
 * An immutable email entry for a contact: the address, its type label and whether it is the
 * primary address, keyed by contact id. It is Parcelable, with writeToParcel and the nested
 * Creator sharing one field order, and equals and hashCode compare all four fields.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactEmail implements Parcelable {
    public static final Parcelable.Creator<ContactEmail> CREATOR = new Creator();
    public final int contactId;
    public final String email;
    public final boolean isPrimary;
    public final String type;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads into locals first because the parcel order (contactId, email, type, isPrimary)
            // differs from the constructor order, which puts email before contactId. Reordering
            // these reads would shift every value.
            int contactId = parcel.readInt();
            String email = parcel.readString();
            String type = parcel.readString();
            boolean isPrimary = parcel.readInt() != 0;
            return new ContactEmail(email, contactId, type, isPrimary);
        }

        @Override
        public Object[] newArray(int size) {
            return new ContactEmail[size];
        }
    }

    /**
     * email and type must be non-null, and both are checked before any assignment.
     */
    public ContactEmail(String email, int contactId, String type, boolean isPrimary) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(type, "type");
        this.contactId = contactId;
        this.email = email;
        this.type = type;
        this.isPrimary = isPrimary;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactEmail)) {
            return false;
        }
        ContactEmail contactEmail = (ContactEmail) obj;
        if (this.contactId != contactEmail.contactId) {
            return false;
        }
        String email = this.email;
        String otherEmail = contactEmail.email;
        if (!Intrinsics.areEqual(email, otherEmail)) {
            return false;
        }
        String type = this.type;
        String otherType = contactEmail.type;
        if (!Intrinsics.areEqual(type, otherType)) {
            return false;
        }
        // The primary flag decides the result only after the id, address and type all match.
        return this.isPrimary == contactEmail.isPrimary;
    }

    public int hashCode() {
        int contactId = this.contactId;
        String email = this.email;
        String type = this.type;
        // Boolean.hashCode yields 1231 for true and 1237 for false, so the primary flag always
        // adds a nonzero term. Example: id 1, email "a", type "a" and primary true give
        // ((31+97)*31+97)*31+1231 = 126015+1231 = 127246.
        return Boolean.hashCode(this.isPrimary) + ((Integer.hashCode(contactId) * 31 + email.hashCode()) * 31 + type.hashCode()) * 31;
    }

    public String toString() {
        int contactId = this.contactId;
        String email = this.email;
        String type = this.type;
        boolean isPrimary = this.isPrimary;
        StringBuilder sb = new StringBuilder("ContactEmail(id=");
        sb.append(contactId);
        sb.append(", email=");
        sb.append(email);
        sb.append(", type=");
        sb.append(type);
        sb.append(", isPrimary=");
        sb.append(isPrimary);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.contactId);
        parcel.writeString(this.email);
        parcel.writeString(this.type);
        // Booleans are written as 1 or 0, and the Creator treats any nonzero int as true.
        parcel.writeInt(this.isPrimary ? 1 : 0);
    }
}
