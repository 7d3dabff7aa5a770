/*
 * An immutable record of one call-log entry: contact id and lookup key, name, country ISO and
 * region, dialed number, photo URI, start timestamp, duration, call type, SIM id and name, a list
 * of neighbour ids and a has-name flag. It travels through a Parcel, where the fixed fields are
 * written one by one and the neighbour list as a count followed by that many ints; the nested
 * Creator mirrors this order exactly. equals and hashCode compare all fourteen fields, the list
 * element by element. toString prints the label RecentCall.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class RecentCall2 implements Parcelable {
    public static final Parcelable.Creator<RecentCall2> CREATOR = new Creator();
    public final int callType;
    public final int contactId;
    public final String countryIso;
    public final int duration;
    public final boolean hasName;
    public final String lookupKey;
    public final String name;
    /**
     * The reference is final, but the constructor stores the list it is given, so later changes to
     * that list show in equals, hashCode and the parceled form. It is the one reference field the
     * constructor does not null-check.
     */
    public final ArrayList<Integer> neighbourIds;
    public final String number;
    public final String photoUri;
    public final String region;
    public final int simId;
    public final String simName;
    public final long startTs;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads into locals in write order; the values then go to the constructor, whose
            // parameter order puts region and hasName after the list.
            int contactId = parcel.readInt();
            String lookupKey = parcel.readString();
            String name = parcel.readString();
            String countryIso = parcel.readString();
            String number = parcel.readString();
            String photoUri = parcel.readString();
            long startTs = parcel.readLong();
            int duration = parcel.readInt();
            int callType = parcel.readInt();
            int simId = parcel.readInt();
            String simName = parcel.readString();
            // The list arrives as a size followed by that many ints. Example: neighbours [4, 9]
            // are stored as 2, 4, 9, and the loop reads 4 then 9 into a list pre-sized to 2.
            int neighbourCount = parcel.readInt();
            ArrayList neighbourIds = new ArrayList(neighbourCount);
            for (int index = 0; index != neighbourCount; index++) {
                neighbourIds.add(Integer.valueOf(parcel.readInt()));
            }
            // region and hasName are read inline after the list, so they must stay the last two
            // values written.
            return new RecentCall2(contactId, lookupKey, name, countryIso, number, photoUri, startTs, duration, callType, simId, simName, neighbourIds, parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public Object[] newArray(int size) {
            return new RecentCall2[size];
        }
    }

    /**
     * Seven strings are null-checked before any assignment.
     */
    public RecentCall2(int contactId, String lookupKey, String name, String countryIso, String number, String photoUri, long startTs, int duration, int callType, int simId, String simName, ArrayList<Integer> neighbourIds, String region, boolean hasName) {
        Intrinsics.checkNotNullParameter(lookupKey, "lookupKey");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(countryIso, "countryIso");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(simName, "simName");
        Intrinsics.checkNotNullParameter(region, "region");
        this.contactId = contactId;
        this.lookupKey = lookupKey;
        this.name = name;
        this.countryIso = countryIso;
        this.number = number;
        this.photoUri = photoUri;
        this.startTs = startTs;
        this.duration = duration;
        this.callType = callType;
        this.simId = simId;
        this.simName = simName;
        this.neighbourIds = neighbourIds;
        this.region = region;
        this.hasName = hasName;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Stays false unless the final has-name comparison succeeds.
        boolean result = false;
        if (!(obj instanceof RecentCall2)) {
            return false;
        }
        RecentCall2 recentCall2 = (RecentCall2) obj;
        if (this.contactId != recentCall2.contactId) {
            return false;
        }
        String lookupKey = this.lookupKey;
        String otherLookupKey = recentCall2.lookupKey;
        if (!Intrinsics.areEqual(lookupKey, otherLookupKey)) {
            return false;
        }
        String name = this.name;
        String otherName = recentCall2.name;
        if (!Intrinsics.areEqual(name, otherName)) {
            return false;
        }
        String countryIso = this.countryIso;
        String otherCountryIso = recentCall2.countryIso;
        if (!Intrinsics.areEqual(countryIso, otherCountryIso)) {
            return false;
        }
        String number = this.number;
        String otherNumber = recentCall2.number;
        if (!Intrinsics.areEqual(number, otherNumber)) {
            return false;
        }
        String photoUri = this.photoUri;
        String otherPhotoUri = recentCall2.photoUri;
        if (!Intrinsics.areEqual(photoUri, otherPhotoUri)) {
            return false;
        }
        // The primitive fields are compared directly in the middle of the chain; the order affects
        // only how early a mismatch returns, not the result.
        if (this.startTs != recentCall2.startTs) {
            return false;
        }
        if (this.duration != recentCall2.duration) {
            return false;
        }
        if (this.callType != recentCall2.callType) {
            return false;
        }
        if (this.simId != recentCall2.simId) {
            return false;
        }
        String simName = this.simName;
        String otherSimName = recentCall2.simName;
        if (!Intrinsics.areEqual(simName, otherSimName)) {
            return false;
        }
        ArrayList<Integer> neighbourIds = this.neighbourIds;
        ArrayList<Integer> otherNeighbourIds = recentCall2.neighbourIds;
        // ArrayList.equals is element-wise and order-sensitive, so [4, 9] and [9, 4] count as
        // different.
        if (!neighbourIds.equals(otherNeighbourIds)) {
            return false;
        }
        String region = this.region;
        String otherRegion = recentCall2.region;
        if (!Intrinsics.areEqual(region, otherRegion)) {
            return false;
        }
        if (this.hasName == recentCall2.hasName) {
            result = true;
        }
        return result;
    }

    public int hashCode() {
        int contactId = this.contactId;
        String lookupKey = this.lookupKey;
        String name = this.name;
        String countryIso = this.countryIso;
        String number = this.number;
        String photoUri = this.photoUri;
        long startTs = this.startTs;
        int duration = this.duration;
        int callType = this.callType;
        int simId = this.simId;
        String simName = this.simName;
        ArrayList<Integer> neighbourIds = this.neighbourIds;
        String region = this.region;
        boolean hasName = this.hasName;
        // Folds the six leading fields with factor 31, plus one extra multiply so that startTs can
        // be added next.
        int combine = (((((Integer.hashCode(contactId) * 31 + lookupKey.hashCode()) * 31 + name.hashCode()) * 31 + countryIso.hashCode()) * 31 + number.hashCode()) * 31 + photoUri.hashCode()) * 31;
        // Long.hashCode folds the 64-bit timestamp into an int by XORing its high and low halves.
        // Int overflow in these multiplications wraps silently, which is normal for hash codes.
        int mixed = ((((Long.hashCode(startTs) + combine) * 31 + Integer.hashCode(duration)) * 31 + Integer.hashCode(callType)) * 31 + Integer.hashCode(simId)) * 31;
        // simName, the list's hash, region and hasName are folded in last, in the same field order
        // that equals and the parcel use.
        return Boolean.hashCode(hasName) + ((neighbourIds.hashCode() + (mixed + simName.hashCode()) * 31) * 31 + region.hashCode()) * 31;
    }

    public String toString() {
        int contactId = this.contactId;
        String lookupKey = this.lookupKey;
        String name = this.name;
        String countryIso = this.countryIso;
        String number = this.number;
        String photoUri = this.photoUri;
        long startTs = this.startTs;
        int duration = this.duration;
        int callType = this.callType;
        int simId = this.simId;
        String simName = this.simName;
        ArrayList<Integer> neighbourIds = this.neighbourIds;
        String region = this.region;
        boolean hasName = this.hasName;
        StringBuilder sb = new StringBuilder("RecentCall(id=");
        sb.append(contactId);
        sb.append(", lookupKey=");
        sb.append(lookupKey);
        sb.append(", name=");
        sb.append(name);
        sb.append(", countryIso=");
        sb.append(countryIso);
        sb.append(", number=");
        sb.append(number);
        sb.append(", photoUri=");
        sb.append(photoUri);
        sb.append(", startTS=");
        sb.append(startTs);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(", callType=");
        sb.append(callType);
        sb.append(", simId=");
        sb.append(simId);
        sb.append(", simName=");
        sb.append(simName);
        sb.append(", neighbourIDs=");
        sb.append(neighbourIds);
        sb.append(", region=");
        sb.append(region);
        sb.append(", hasName=");
        sb.append(hasName);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.contactId);
        parcel.writeString(this.lookupKey);
        parcel.writeString(this.name);
        parcel.writeString(this.countryIso);
        parcel.writeString(this.number);
        parcel.writeString(this.photoUri);
        parcel.writeLong(this.startTs);
        parcel.writeInt(this.duration);
        parcel.writeInt(this.callType);
        parcel.writeInt(this.simId);
        parcel.writeString(this.simName);
        ArrayList<Integer> neighbourIds = this.neighbourIds;
        // The size goes first so the Creator knows how many ints to read; each Integer is unboxed
        // as it is written.
        parcel.writeInt(neighbourIds.size());
        for (Number neighbourId : neighbourIds) {
            parcel.writeInt(neighbourId.intValue());
        }
        // region and hasName follow the list as the final two values.
        parcel.writeString(this.region);
        parcel.writeInt(this.hasName ? 1 : 0);
    }
}
