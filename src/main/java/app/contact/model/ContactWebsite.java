package app.contact.model;

import runtime.Checks;
import hashing.HashCombiner;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable parcelable website entry. The url and type Strings are non-null.
 */
public final class ContactWebsite implements Parcelable {
    public static final Parcelable.Creator<ContactWebsite> CREATOR = new Creator();
    public final int contactId;
    public final String type;
    public final String url;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Checks.checkParameterNotNull(parcel, "parcel");
            // The reads go contactId, url, type, which matches the constructor's parameter order
            // and the write order.
            return new ContactWebsite(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ContactWebsite[size];
        }
    }

    public ContactWebsite(int contactId, String url, String type) {
        Checks.checkParameterNotNull(url, "url");
        Checks.checkParameterNotNull(type, "type");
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
        if (!Checks.areEqual(url, otherUrl)) {
            return false;
        }
        String type = this.type;
        String otherType = contactWebsite.type;
        return Checks.areEqual(type, otherType);
    }

    public int hashCode() {
        int contactId = this.contactId;
        String url = this.url;
        String type = this.type;
        // type.hashCode() depends on the constructor check. The fields match those compared in
        // equals.
        return type.hashCode() + HashCombiner.combine(Integer.hashCode(contactId) * 31, 31, url);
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

    /**
     * This must mirror the Creator's read order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Checks.checkParameterNotNull(parcel, "dest");
        parcel.writeInt(this.contactId);
        parcel.writeString(this.url);
        parcel.writeString(this.type);
    }
}
