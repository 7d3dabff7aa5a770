/*
 * An immutable major.minor.patch triple with value equality and a hash over all three parts. It
 * writes each part to a Parcel as an int field, numbered 1 to 3.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public final class Version extends ParcelableBase {
    public static final Parcelable.Creator<Version> CREATOR = new VersionCreator();
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null or non-Version arguments are unequal; otherwise patch, minor and major must all
        // match, in that order of checks.
        if (obj != null) {
            if (obj instanceof Version) {
                Version version = (Version) obj;
                if (version.patch == this.patch) {
                    if (version.minor == this.minor) {
                        if (version.major == this.major) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields equals compares, so equal versions always hash alike.
        return Arrays.hashCode(new int[]{this.major, this.minor, this.patch});
    }

    @Override
    public final String toString() {
        // Version(1, 2, 3) gives "1.2.3".
        return this.major + "." + this.minor + "." + this.patch;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int m = ParcelWriter.beginObject(parcel, 20293);
        // Each int is preceded by a header naming its field number and a size of 4 bytes.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.major);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.minor);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.patch);
        ParcelWriter.endObject(parcel, m);
    }
}
