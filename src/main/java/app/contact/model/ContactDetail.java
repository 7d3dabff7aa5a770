/*
 * An immutable record that pairs a contact id with a name, a MIME type, and the name and type of
 * the account it belongs to. It is passed between Android components as a Parcel, and the nested
 * Creator reads the five values back in the order writeToParcel writes them. equals and hashCode
 * cover all five fields, so two details are equal only when the id, name, MIME type and both
 * account values all match.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactDetail implements Parcelable {
    /**
     * Android looks this static field up by this exact name to unparcel instances.
     */
    public static final Parcelable.Creator<ContactDetail> CREATOR = new Creator();
    public final String accountName;
    public final String accountType;
    public final int contactId;
    public final String mimeType;
    public final String name;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads contactId, name, mimeType, accountName and accountType, which is both the
            // write order and the constructor's parameter order. A null string read back fails the
            // constructor's check.
            return new ContactDetail(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ContactDetail[size];
        }
    }

    /**
     * All four strings must be non-null; the first null argument throws before any field is set.
     */
    public ContactDetail(int contactId, String name, String mimeType, String accountName, String accountType) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(accountName, "accountName");
        Intrinsics.checkNotNullParameter(accountType, "accountType");
        this.contactId = contactId;
        this.name = name;
        this.mimeType = mimeType;
        this.accountName = accountName;
        this.accountType = accountType;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactDetail)) {
            return false;
        }
        ContactDetail contactDetail = (ContactDetail) obj;
        // Checks the int first, then each string with a null-tolerant equals, and returns false at
        // the first mismatch.
        if (this.contactId != contactDetail.contactId) {
            return false;
        }
        String name = this.name;
        String otherName = contactDetail.name;
        if (!Intrinsics.areEqual(name, otherName)) {
            return false;
        }
        String mimeType = this.mimeType;
        String otherMimeType = contactDetail.mimeType;
        if (!Intrinsics.areEqual(mimeType, otherMimeType)) {
            return false;
        }
        String accountName = this.accountName;
        String otherAccountName = contactDetail.accountName;
        if (!Intrinsics.areEqual(accountName, otherAccountName)) {
            return false;
        }
        String accountType = this.accountType;
        String otherAccountType = contactDetail.accountType;
        return Intrinsics.areEqual(accountType, otherAccountType);
    }

    public int hashCode() {
        int contactId = this.contactId;
        String name = this.name;
        String mimeType = this.mimeType;
        String accountName = this.accountName;
        // Folds id, name, mimeType and accountName with factor 31, then adds accountType last.
        // Example: id 1 and four strings equal to "a" (hash 97) give 31+97 = 128, 128*31+97 =
        // 4065, 4065*31+97 = 126112, and 126112*31+97 = 3909569.
        return this.accountType.hashCode() + (((Integer.hashCode(contactId) * 31 + name.hashCode()) * 31 + mimeType.hashCode()) * 31 + accountName.hashCode()) * 31;
    }

    public String toString() {
        int contactId = this.contactId;
        String name = this.name;
        String mimeType = this.mimeType;
        String accountName = this.accountName;
        String accountType = this.accountType;
        // The printed label is id= for the contactId field.
        StringBuilder sb = new StringBuilder("ContactDetail(id=");
        sb.append(contactId);
        sb.append(", name=");
        sb.append(name);
        sb.append(", mimeType=");
        sb.append(mimeType);
        sb.append(", accountName=");
        sb.append(accountName);
        sb.append(", accountType=");
        // Appends the accountType value and the closing text to the builder.
        return sb.append(accountType).append(")").toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The parameter check reports the name dest. The write order must stay in step with the
        // Creator.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.contactId);
        parcel.writeString(this.name);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.accountName);
        parcel.writeString(this.accountType);
    }
}
