/*
 * An immutable relation entry for a contact, carrying the contact id, the relation text and a type
 * label. Instances move through a Parcel, with writeToParcel and the nested Creator agreeing on
 * the order id, relation, type. equals and hashCode use all three values.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactRelation implements Parcelable {
    public static final Parcelable.Creator<ContactRelation> CREATOR = new Creator();
    public final int contactId;
    public final String relation;
    public final String type;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The read order id, relation, type matches the write order and the constructor
            // parameters.
            return new ContactRelation(parcel.readInt(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ContactRelation[size];
        }
    }

    /**
     * relation and type must be non-null, and both are checked before any assignment.
     */
    public ContactRelation(int contactId, String relation, String type) {
        Intrinsics.checkNotNullParameter(relation, "relation");
        Intrinsics.checkNotNullParameter(type, "type");
        this.contactId = contactId;
        this.relation = relation;
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactRelation)) {
            return false;
        }
        ContactRelation contactRelation = (ContactRelation) obj;
        // The id check comes first; the strings after it are compared with a null-tolerant equals.
        if (this.contactId != contactRelation.contactId) {
            return false;
        }
        String relation = this.relation;
        String otherRelation = contactRelation.relation;
        if (!Intrinsics.areEqual(relation, otherRelation)) {
            return false;
        }
        String type = this.type;
        String otherType = contactRelation.type;
        return Intrinsics.areEqual(type, otherType);
    }

    public int hashCode() {
        int contactId = this.contactId;
        String relation = this.relation;
        String type = this.type;
        // Example: id 2 with relation "a" and type "a" (hash 97) gives (62+97)*31+97 = 4929+97 =
        // 5026.
        return type.hashCode() + (Integer.hashCode(contactId) * 31 + relation.hashCode()) * 31;
    }

    public String toString() {
        int contactId = this.contactId;
        String relation = this.relation;
        String type = this.type;
        StringBuilder sb = new StringBuilder("ContactRelation(id=");
        sb.append(contactId);
        sb.append(", relation=");
        sb.append(relation);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.contactId);
        parcel.writeString(this.relation);
        // Must stay in step with createFromParcel.
        parcel.writeString(this.type);
    }
}
