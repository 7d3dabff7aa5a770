/*
 * Holds the caller details shown for one phone call: contact id, display name, photo URI, dialed
 * number and its label, SIM id and name, plus unknown and favorite flags. An instance comes from
 * the nine-value constructor, from the two-argument constructor that yields an unknown contact
 * with empty strings, or from filling an existing instance through loadInfoFromCursor. Instances
 * move through a Parcel, where writeToParcel and the nested Creator must agree on one field order.
 * equals and hashCode cover all nine fields, so reassigning any non-final field changes both
 * results.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public final class CallingContact implements Parcelable {
    /**
     * Android looks this static field up by name to rebuild instances from a Parcel; its Creator
     * is the inverse of writeToParcel.
     */
    public static final Parcelable.Creator<CallingContact> CREATOR = new Creator();
    public int contactId;
    public String name;
    public String number;
    /**
     * Unlike the other fields, this one cannot be reassigned after construction, so
     * loadInfoFromCursor leaves it as built.
     */
    public final String numberLabel;
    public String photoUri;
    public int simId;
    public String simName;
    public boolean isUnknown;
    public boolean isFavorite;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads contactId, name, photoUri, number, numberLabel, simId and simName, then the
            // two flags as ints, where any nonzero value means true; this is exactly the write
            // order. A null string read back fails the constructor's non-null check.
            return new CallingContact(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CallingContact[size];
        }
    }

    /**
     * All five strings must be non-null, and the checks throw before any field is assigned.
     * photoUri comes before number in this parameter list, and the Creator's read order relies on
     * that.
     */
    public CallingContact(int contactId, String name, String photoUri, String number, String numberLabel, int simId, String simName, boolean isUnknown, boolean isFavorite) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(numberLabel, "numberLabel");
        Intrinsics.checkNotNullParameter(simName, "simName");
        this.contactId = contactId;
        this.name = name;
        this.photoUri = photoUri;
        this.number = number;
        this.numberLabel = numberLabel;
        this.simId = simId;
        this.simName = simName;
        this.isUnknown = isUnknown;
        this.isFavorite = isFavorite;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Starts false and becomes true only when the unknown flags match; the return also
        // requires matching favorite flags.
        boolean sameUnknown = false;
        if (!(obj instanceof CallingContact)) {
            return false;
        }
        CallingContact callingContact = (CallingContact) obj;
        // Fields are compared in declaration order, and the first difference returns false;
        // Intrinsics.areEqual compares strings with equals and treats two nulls as equal.
        if (this.contactId != callingContact.contactId) {
            return false;
        }
        String name = this.name;
        String otherName = callingContact.name;
        if (!Intrinsics.areEqual(name, otherName)) {
            return false;
        }
        String photoUri = this.photoUri;
        String otherPhotoUri = callingContact.photoUri;
        if (!Intrinsics.areEqual(photoUri, otherPhotoUri)) {
            return false;
        }
        String number = this.number;
        String otherNumber = callingContact.number;
        if (!Intrinsics.areEqual(number, otherNumber)) {
            return false;
        }
        String numberLabel = this.numberLabel;
        String otherNumberLabel = callingContact.numberLabel;
        if (!Intrinsics.areEqual(numberLabel, otherNumberLabel)) {
            return false;
        }
        if (this.simId != callingContact.simId) {
            return false;
        }
        String simName = this.simName;
        String otherSimName = callingContact.simName;
        if (!Intrinsics.areEqual(simName, otherSimName)) {
            return false;
        }
        boolean isUnknown = this.isUnknown;
        boolean otherIsUnknown = callingContact.isUnknown;
        if (isUnknown == otherIsUnknown) {
            sameUnknown = true;
        }
        return sameUnknown && this.isFavorite == callingContact.isFavorite;
    }

    public int hashCode() {
        String name = this.name;
        String photoUri = this.photoUri;
        String number = this.number;
        String numberLabel = this.numberLabel;
        String simName = this.simName;
        // Combines all nine fields with factor 31, in the same order equals checks them, so equal
        // contacts always hash equally. Each string is dereferenced directly, so a null assigned
        // to one of the public string fields makes this throw.
        return Boolean.hashCode(this.isFavorite) + ((Boolean.hashCode(this.isUnknown) + ((((((Integer.hashCode(this.contactId) * 31 + name.hashCode()) * 31 + photoUri.hashCode()) * 31 + number.hashCode()) * 31 + numberLabel.hashCode()) * 31 + Integer.hashCode(this.simId)) * 31 + simName.hashCode()) * 31) * 31);
    }

    public String toString() {
        int contactId = this.contactId;
        String name = this.name;
        String photoUri = this.photoUri;
        String number = this.number;
        String numberLabel = this.numberLabel;
        int simId = this.simId;
        String simName = this.simName;
        boolean isUnknown = this.isUnknown;
        boolean isFavorite = this.isFavorite;
        StringBuilder sb = new StringBuilder("CallingContact(contactId=");
        sb.append(contactId);
        sb.append(", name=");
        sb.append(name);
        sb.append(", photoUri=");
        sb.append(photoUri);
        sb.append(", number=");
        sb.append(number);
        sb.append(", numberLabel=");
        sb.append(numberLabel);
        sb.append(", simId=");
        sb.append(simId);
        sb.append(", simName=");
        sb.append(simName);
        sb.append(", isUnknown=");
        sb.append(isUnknown);
        sb.append(", isFavorite=");
        sb.append(isFavorite);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The write order here is the parcel layout. Reordering it or adding a field needs the
        // same change in Creator.createFromParcel, or every later value is read shifted. Booleans
        // are written as 1 or 0.
        parcel.writeInt(this.contactId);
        parcel.writeString(this.name);
        parcel.writeString(this.photoUri);
        parcel.writeString(this.number);
        parcel.writeString(this.numberLabel);
        parcel.writeInt(this.simId);
        parcel.writeString(this.simName);
        parcel.writeInt(this.isUnknown ? 1 : 0);
        parcel.writeInt(this.isFavorite ? 1 : 0);
    }

    // Bit 2 of the mask selects the default (empty) name.
    public CallingContact(String name, int defaultsMask) {
        // Example: new CallingContact(null, 511) gives 511 & 2 = 2, which is nonzero, so the name
        // becomes "" and the null never reaches the main constructor's check. With a mask lacking
        // that bit, the given name is passed on and must be non-null. Either way the result has id
        // 0, SIM id 0, empty strings elsewhere, unknown set and favorite cleared.
        this(0, (defaultsMask & 2) != 0 ? "" : name, "", "", "", 0, "", true, false);
    }

    public CallingContact() {
        // Passes a null name together with a mask that has the name bit set, so the result is the
        // all-default unknown contact.
        this((String) null, 511);
    }

    /**
     * Fills the contact from a ContactsContract phone row: id, name, photo ("" when missing) and
     * starred == 1 as favorite; the contact is then known.
     */
    public final void loadInfoFromCursor(Cursor cursor) {
        // contactId is assigned first. If the row's display name is null, the following null check
        // throws with the id already overwritten but name, photo and flags unchanged.
        this.contactId = cursor.getInt(cursor.getColumnIndex("contact_id"));
        String name = cursor.getString(cursor.getColumnIndex("display_name"));
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
        String photoUri = cursor.getString(cursor.getColumnIndex("photo_uri"));
        this.photoUri = photoUri != null ? photoUri : "";
        this.isFavorite = cursor.getInt(cursor.getColumnIndex("starred")) == 1;
        // Number, number label and SIM fields are not touched here and keep their previous values.
        this.isUnknown = false;
    }
}
