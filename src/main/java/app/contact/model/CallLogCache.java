/*
 * Holds four mutable strings for a call-log entry (name, lookup key, type and photo URI) and moves
 * them as a Parcelable. The no-argument and int constructors start every field as an empty string,
 * and any field can be reassigned later. All four fields take part in equals and hashCode, so an
 * instance's hash changes when a field is updated. writeToParcel and CallLogCacheCreator carry the
 * four strings in declaration order.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class CallLogCache implements Parcelable {
    public String name;
    public String lookupKey;
    public String type;
    public String photoUri;
    public static final Parcelable.Creator<CallLogCache> CREATOR = new CallLogCacheCreator();

    public CallLogCache() {
        this(0);
    }

    /**
     * Whatever i is, all four fields become empty strings.
     */
    public CallLogCache(int i) {
        this("", "", "", "");
    }

    /**
     * All four strings must be non-null, including values read back from a parcel.
     */
    public CallLogCache(String name, String lookupKey, String type, String photoUri) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lookupKey, "lookupKey");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        this.name = name;
        this.lookupKey = lookupKey;
        this.type = type;
        this.photoUri = photoUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallLogCache)) return false;
        CallLogCache callLogCache = (CallLogCache) other;
        if (!Intrinsics.areEqual(name, callLogCache.name) || !Intrinsics.areEqual(lookupKey, callLogCache.lookupKey) || !Intrinsics.areEqual(type, callLogCache.type) || !Intrinsics.areEqual(photoUri, callLogCache.photoUri)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds name, lookupKey and type with multiplier 31, then adds photoUri's hash.
        int hashCodeCombine = ((name.hashCode() * 31 + lookupKey.hashCode()) * 31 + type.hashCode()) * 31;
        return photoUri.hashCode() + hashCodeCombine;
    }

    @Override
    public String toString() {
        String name = this.name;
        String lookupKey = this.lookupKey;
        String type = this.type;
        String photoUri = this.photoUri;
        StringBuilder sb = new StringBuilder("CallLogCache(name=");
        sb.append(name);
        sb.append(", lookupKey=");
        sb.append(lookupKey);
        sb.append(", type=");
        sb.append(type);
        sb.append(", photoUri=");
        sb.append(photoUri);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.name);
        dest.writeString(this.lookupKey);
        dest.writeString(this.type);
        dest.writeString(this.photoUri);
    }

    public static final class CallLogCacheCreator implements Parcelable.Creator<CallLogCache> {
        @Override
        public CallLogCache createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments evaluate left to right, so the strings are read in the same order they
            // were written.
            return new CallLogCache(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
        @Override
        public CallLogCache[] newArray(int size) {
            return new CallLogCache[size];
        }
    }
}
