/*
 * Describes one call-screen background option (its position, image URL, and whether it is selected
 * or locked) and transfers it as a Parcelable. The two flags are mutable and take part in equals
 * and hashCode. Changing either flag therefore changes how the instance compares and hashes.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class CallBackground implements Parcelable {
    public final int position;
    public final String url;
    public boolean isSelected;
    public boolean isLocked;
    public static final Parcelable.Creator<CallBackground> CREATOR = new CallBackgroundCreator();

    public CallBackground(int position, String url, boolean isSelected, boolean isLocked) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.position = position;
        this.url = url;
        this.isSelected = isSelected;
        this.isLocked = isLocked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallBackground)) return false;
        CallBackground callBackground = (CallBackground) other;
        if (position != callBackground.position || !Intrinsics.areEqual(url, callBackground.url) || isSelected != callBackground.isSelected || isLocked != callBackground.isLocked) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hashCodeCombine = (Integer.hashCode(position) * 31 + url.hashCode()) * 31;
        // Continues the multiplier-31 fold with isSelected and then isLocked, matching the fields
        // equals compares.
        return Boolean.hashCode(isLocked) + ((Boolean.hashCode(isSelected) + hashCodeCombine) * 31);
    }

    @Override
    public String toString() {
        boolean isSelected = this.isSelected;
        boolean isLocked = this.isLocked;
        StringBuilder sb = new StringBuilder("CallBackground(position=");
        sb.append(this.position);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", isSelected=");
        sb.append(isSelected);
        sb.append(", isLocked=");
        sb.append(isLocked);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.position);
        dest.writeString(this.url);
        // Each flag is stored as 1 or 0, and the creator maps any non-zero int back to true.
        dest.writeInt(this.isSelected ? 1 : 0);
        dest.writeInt(this.isLocked ? 1 : 0);
    }

    public static final class CallBackgroundCreator implements Parcelable.Creator<CallBackground> {
        @Override
        public CallBackground createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments evaluate left to right, so position, url, isSelected and isLocked are read
            // in the order writeToParcel wrote them.
            return new CallBackground(parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
        }
        @Override
        public CallBackground[] newArray(int size) {
            return new CallBackground[size];
        }
    }
}
