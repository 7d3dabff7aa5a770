/*
 * Pairs a blocked phone number with the name and photo URI of its contact, and sends both through
 * a Parcel. BlockedNumber writes its number and then delegates to the nested BlockedContact, which
 * writes its two strings inline. BlockedNumberCreator reads the number and then has
 * BlockedContact.CREATOR consume the next two strings. The nested object therefore has no length
 * or null marker of its own and must always be present.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class BlockedNumber implements Parcelable {
    public final String number;
    /**
     * Required: the constructor rejects null, and writeToParcel calls into it unconditionally.
     */
    public final BlockedContact blockedContact;
    public static final Parcelable.Creator<BlockedNumber> CREATOR = new BlockedNumberCreator();

    public BlockedNumber(String number, BlockedContact blockedContact) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(blockedContact, "blockedContact");
        this.number = number;
        this.blockedContact = blockedContact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlockedNumber)) return false;
        BlockedNumber blockedNumber = (BlockedNumber) other;
        if (!Intrinsics.areEqual(number, blockedNumber.number) || !Intrinsics.areEqual(blockedContact, blockedNumber.blockedContact)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Equals 31 times the number's hash plus the contact's hash, so an equal number and an
        // equal contact give equal hashes, consistent with equals.
        return blockedContact.hashCode() + (number.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "BlockedNumber(number=" + this.number + ", blockedContact=" + this.blockedContact + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.number);
        // The contact is written inline right after the number, and the creator reads in this same
        // order.
        this.blockedContact.writeToParcel(dest, flags);
    }

    public static final class BlockedNumberCreator implements Parcelable.Creator<BlockedNumber> {
        @Override
        public BlockedNumber createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments evaluate left to right, so the number string is read before the contact's
            // fields.
            return new BlockedNumber(parcel.readString(), BlockedContact.CREATOR.createFromParcel(parcel));
        }
        @Override
        public BlockedNumber[] newArray(int size) {
            return new BlockedNumber[size];
        }
    }

    public static final class BlockedContact implements Parcelable {
        public final String name;
        public final String photoUri;
        public static final Parcelable.Creator<BlockedContact> CREATOR = new BlockedContactCreator();

        /**
         * Yields a contact with an empty name and an empty photo URI.
         */
        public BlockedContact() {
            this("", "");
        }

        public BlockedContact(String name, String photoUri) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(photoUri, "photoUri");
            this.name = name;
            this.photoUri = photoUri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BlockedContact)) return false;
            BlockedContact blockedContact = (BlockedContact) other;
            if (!Intrinsics.areEqual(name, blockedContact.name) || !Intrinsics.areEqual(photoUri, blockedContact.photoUri)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return photoUri.hashCode() + (name.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "BlockedContact(name=" + this.name + ", photoUri=" + this.photoUri + ")";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            Intrinsics.checkNotNullParameter(dest, "dest");
            dest.writeString(this.name);
            dest.writeString(this.photoUri);
        }

        public static final class BlockedContactCreator implements Parcelable.Creator<BlockedContact> {
            @Override
            public BlockedContact createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The first string read is the name and the second is the photo URI, matching
                // writeToParcel. A null from the parcel fails the constructor checks.
                return new BlockedContact(parcel.readString(), parcel.readString());
            }
            @Override
            public BlockedContact[] newArray(int size) {
                return new BlockedContact[size];
            }
        }
    }
}
