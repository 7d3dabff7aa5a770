/*
 * Holds a conference participant's name, photo URI and number, whether it can be split off or
 * ended, and the android.telecom.Call it refers to. Parcelling writes the three strings, then the
 * two flags as 1 or 0, and finally the call through writeValue. CallConferenceCreator reads them
 * back in that order. It uses this class's class loader for the call value and casts the result to
 * Call.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import android.telecom.Call;

public final class CallConference implements Parcelable {
    public final String name;
    public final String photoUri;
    public final String number;
    public final boolean canSplit;
    public final boolean canEnd;
    /**
     * Required: the constructor rejects null. equals and hashCode use this field directly, so
     * equality also depends on the Call's own equals.
     */
    public final Call call;
    public static final Parcelable.Creator<CallConference> CREATOR = new CallConferenceCreator();

    public CallConference(String name, String photoUri, String number, boolean canSplit, boolean canEnd, Call call) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(photoUri, "photoUri");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(call, "call");
        this.name = name;
        this.photoUri = photoUri;
        this.number = number;
        this.canSplit = canSplit;
        this.canEnd = canEnd;
        this.call = call;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallConference)) return false;
        CallConference callConference = (CallConference) other;
        if (!Intrinsics.areEqual(name, callConference.name) || !Intrinsics.areEqual(photoUri, callConference.photoUri) || !Intrinsics.areEqual(number, callConference.number) || canSplit != callConference.canSplit || canEnd != callConference.canEnd || !Intrinsics.areEqual(call, callConference.call)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hashCodeCombine = ((name.hashCode() * 31 + photoUri.hashCode()) * 31 + number.hashCode()) * 31;
        // Folds name, photoUri, number, canSplit, canEnd and call with multiplier 31, the same
        // fields equals checks.
        return call.hashCode() + ((Boolean.hashCode(canEnd) + ((Boolean.hashCode(canSplit) + hashCodeCombine) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "CallConference(name=" + this.name + ", photoUri=" + this.photoUri + ", number=" + this.number + ", canSplit=" + this.canSplit + ", canEnd=" + this.canEnd + ", call=" + this.call + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.name);
        dest.writeString(this.photoUri);
        dest.writeString(this.number);
        dest.writeInt(this.canSplit ? 1 : 0);
        dest.writeInt(this.canEnd ? 1 : 0);
        dest.writeValue(this.call);
    }

    public static final class CallConferenceCreator implements Parcelable.Creator<CallConference> {
        @Override
        public CallConference createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The flags are read as ints, with non-zero meaning true, and the call value is read
            // last, matching writeToParcel.
            return new CallConference(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, (Call) parcel.readValue(CallConference.class.getClassLoader()));
        }
        @Override
        public CallConference[] newArray(int size) {
            return new CallConference[size];
        }
    }
}
