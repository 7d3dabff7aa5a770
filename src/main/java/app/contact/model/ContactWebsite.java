/*
 * An immutable website entry for a contact: contact id, URL and type label. writeToParcel writes
 * id, url, type, the nested Creator reads them back in that order, and the same order is the
 * constructor's parameter order. Equality and hashing cover all three fields.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactWebsite implements Parcelable {
    public static final Parcelable.Creator<ContactWebsite> CREATOR = new Creator();
    public final int contactId;
    public final String type;
    public final String url;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read back fails the constructor's non-null check.
            return new ContactWebsite(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ContactWebsite[size];
        }
    }

    /**
     * url and type must be non-null; the checks throw before any assignment.
     */
    public ContactWebsite(int contactId, String url, String type) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(type, "type");
        this.contactId = contactId;
        this.url = url;
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactWebsite)) {
            return false;
        }
        ContactWebsite contactWebsite = (ContactWebsite) obj;
        if (this.contactId != contactWebsite.contactId) {
            return false;
        }
        String url = this.url;
        String otherUrl = contactWebsite.url;
        if (!Intrinsics.areEqual(url, otherUrl)) {
            return false;
        }
        String type = this.type;
        String otherType = contactWebsite.type;
        // Reached only when the id and url already match.
        return Intrinsics.areEqual(type, otherType);
    }

    public int hashCode() {
        int contactId = this.contactId;
        String url = this.url;
        String type = this.type;
        // Example: id 1 with url "a" and type "b" (hashes 97 and 98) gives (31+97)*31+98 = 4066.
        return type.hashCode() + (Integer.hashCode(contactId) * 31 + url.hashCode()) * 31;
    }

    public String toString() {
        int contactId = this.contactId;
        String url = this.url;
        String type = this.type;
        StringBuilder sb = new StringBuilder("ContactWebsite(id=");
        sb.append(contactId);
        sb.append(", url=");
        sb.append(url);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.contactId);
        // The order must match createFromParcel.
        parcel.writeString(this.url);
        parcel.writeString(this.type);
    }
}
