/*
 * Records a blocked number as an id, the number in raw, normalized and comparison forms, and an
 * optional contact name, and moves it through a Parcel. Fields are written in the order id,
 * number, normalizedNumber, numberToCompare, contactName. BlockedPhoneNumberCreator reads them in
 * that order before calling the constructor, whose parameter order puts id last.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class BlockedPhoneNumber implements Parcelable {
    public final long id;
    public final String number;
    public final String normalizedNumber;
    public final String numberToCompare;
    /**
     * The only field allowed to be null; equals, hashCode and the parcel round trip all accept a
     * null value.
     */
    public final String contactName;
    public static final Parcelable.Creator<BlockedPhoneNumber> CREATOR = new BlockedPhoneNumberCreator();

    /**
     * number, normalizedNumber and numberToCompare must be non-null, while contactName is not
     * checked.
     */
    public BlockedPhoneNumber(String number, String normalizedNumber, String numberToCompare, String contactName, long id) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(normalizedNumber, "normalizedNumber");
        Intrinsics.checkNotNullParameter(numberToCompare, "numberToCompare");
        this.id = id;
        this.number = number;
        this.normalizedNumber = normalizedNumber;
        this.numberToCompare = numberToCompare;
        this.contactName = contactName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlockedPhoneNumber)) return false;
        BlockedPhoneNumber blockedPhoneNumber = (BlockedPhoneNumber) other;
        if (id != blockedPhoneNumber.id || !Intrinsics.areEqual(number, blockedPhoneNumber.number) || !Intrinsics.areEqual(normalizedNumber, blockedPhoneNumber.normalizedNumber) || !Intrinsics.areEqual(numberToCompare, blockedPhoneNumber.numberToCompare) || !Intrinsics.areEqual(contactName, blockedPhoneNumber.contactName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds id, number, normalizedNumber and numberToCompare with multiplier 31, then adds the
        // contact name's hash. A null name counts as 0, so a missing name does not throw.
        int hashCodeCombine = (((Long.hashCode(id) * 31 + number.hashCode()) * 31 + normalizedNumber.hashCode()) * 31 + numberToCompare.hashCode()) * 31;

        String contactName = this.contactName;
        return hashCodeCombine + (contactName == null ? 0 : contactName.hashCode());
    }

    @Override
    public String toString() {
        return "BlockedPhoneNumber(id=" + this.id + ", number=" + this.number + ", normalizedNumber=" + this.normalizedNumber + ", numberToCompare=" + this.numberToCompare + ", contactName=" + this.contactName + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeLong(this.id);
        dest.writeString(this.number);
        dest.writeString(this.normalizedNumber);
        dest.writeString(this.numberToCompare);
        dest.writeString(this.contactName);
    }

    public static final class BlockedPhoneNumberCreator implements Parcelable.Creator<BlockedPhoneNumber> {
        @Override
        public BlockedPhoneNumber createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long id = parcel.readLong();
            String number = parcel.readString();
            String normalizedNumber = parcel.readString();
            String numberToCompare = parcel.readString();
            String contactName = parcel.readString();
            // Values are read into locals first because the parcel order (id first) differs from
            // the constructor's parameter order (id last).
            return new BlockedPhoneNumber(number, normalizedNumber, numberToCompare, contactName, id);
        }
        @Override
        public BlockedPhoneNumber[] newArray(int size) {
            return new BlockedPhoneNumber[size];
        }
    }
}
