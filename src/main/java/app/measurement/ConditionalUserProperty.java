/*
 * Carries a conditional user property across process boundaries as a parcelable with about thirty
 * fields of strings, longs, ints and flags. The first constructor checks and normalizes its input,
 * the second stores arguments as given, and writeToParcel writes each field under a numeric id
 * inside one length-prefixed block. CREATOR rebuilds instances from such a parcel.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.Checks;
import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

import java.util.ArrayList;
import java.util.List;

// Field names follow the ids the fields are written under in writeToParcel.
public final class ConditionalUserProperty extends ParcelableBase {
    /**
     * The creator Android uses to rebuild instances from a parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<ConditionalUserProperty> CREATOR = new ConditionalUserPropertyCreator();
    public final String string2;
    public final String string3;
    public final String string4;
    public final long long11;
    public final String string5;
    public final long long6;
    public final long long7;
    public final String string8;
    public final boolean flag9;
    public final boolean flag10;
    public final String string12;
    public final long long14;
    public final int int15;
    public final boolean flag16;
    public final boolean flag18;
    public final String string19;
    /**
     * A Boolean rather than a boolean so that "not set" can be told apart; null means field 21 is
     * left out of the parcel.
     */
    public final Boolean optionalFlag21;
    public final long long22;
    /**
     * Written with ParcelWriter.writeList under id 23; the element type is not fixed by this
     * class.
     */
    public final List list23;
    public final String string24;
    public final String string25;
    public final String string26;
    public final String string27;
    public final boolean flag28;
    public final long long29;
    public final int int30;
    public final String string31;
    public final int int32;
    public final long long34;
    public final String string35;
    public final String string36;
    public final long long37;
    public final int int38;

    /**
     * Builds a property from caller data: string2 is passed to Checks.checkNotEmpty and an empty
     * string3 is stored as null. Note the parameter order differs from the second constructor,
     * since long11 comes fourth here but tenth there.
     */
    public ConditionalUserProperty(String string2, String string3, String string4, long long11, String string5, long long6, long long7, String string8, boolean flag9, boolean flag10, String string12, long long14, int int15, boolean flag16, boolean flag18, String string19, Boolean optionalFlag21, long long22, List list23, String string24, String string25, String string26, String string27, boolean flag28, long long29, int int30, String string31, int int32, long long34, String string35, String string36, long long37, int int38) {
        Checks.checkNotEmpty(string2);
        this.string2 = string2;
        // Normalizes empty to null, so "" becomes null while "abc" is kept; an absent string3 then
        // has one representation.
        this.string3 = true == TextUtils.isEmpty(string3) ? null : string3;
        this.string4 = string4;
        this.long11 = long11;
        this.string5 = string5;
        this.long6 = long6;
        this.long7 = long7;
        this.string8 = string8;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.string12 = string12;
        this.long14 = long14;
        this.int15 = int15;
        this.flag16 = flag16;
        this.flag18 = flag18;
        this.string19 = string19;
        this.optionalFlag21 = optionalFlag21;
        this.long22 = long22;
        this.list23 = list23;
        this.string24 = string24;
        this.string25 = string25;
        this.string26 = string26;
        this.string27 = string27;
        this.flag28 = flag28;
        this.long29 = long29;
        this.int30 = int30;
        this.string31 = string31;
        this.int32 = int32;
        this.long34 = long34;
        this.string35 = string35;
        this.string36 = string36;
        this.long37 = long37;
        this.int38 = int38;
    }

    /**
     * Stores every argument as given, with no checks or normalization, and takes list23 as an
     * ArrayList. Its parameters follow id order, so long11 sits after flag10; callers must not mix
     * up the two constructor orders.
     */
    public ConditionalUserProperty(String string2, String string3, String string4, String string5, long long6, long long7, String string8, boolean flag9, boolean flag10, long long11, String string12, long long14, int int15, boolean flag16, boolean flag18, String string19, Boolean optionalFlag21, long long22, ArrayList list23, String string24, String string25, String string26, String string27, boolean flag28, long long29, int int30, String string31, int int32, long long34, String string35, String string36, long long37, int int38) {
        this.string2 = string2;
        this.string3 = string3;
        this.string4 = string4;
        this.long11 = long11;
        this.string5 = string5;
        this.long6 = long6;
        this.long7 = long7;
        this.string8 = string8;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.string12 = string12;
        this.long14 = long14;
        this.int15 = int15;
        this.flag16 = flag16;
        this.flag18 = flag18;
        this.string19 = string19;
        this.optionalFlag21 = optionalFlag21;
        this.long22 = long22;
        this.list23 = list23;
        this.string24 = string24;
        this.string25 = string25;
        this.string26 = string26;
        this.string27 = string27;
        this.flag28 = flag28;
        this.long29 = long29;
        this.int30 = int30;
        this.string31 = string31;
        this.int32 = int32;
        this.long34 = long34;
        this.string35 = string35;
        this.string36 = string36;
        this.long37 = long37;
        this.int38 = int38;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is handed to finishHeader at the end, which closes the block
        // opened here so a reader knows where this object ends.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.string2);
        ParcelWriter.writeString(parcel, 3, this.string3);
        ParcelWriter.writeString(parcel, 4, this.string4);
        ParcelWriter.writeString(parcel, 5, this.string5);
        // Each primitive field gets its own header first; the size argument is 8 before each long
        // and 4 before each int-encoded value, matching what Parcel writes for them.
        ParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.long6);
        ParcelWriter.writeHeader(parcel, 7, 8);
        parcel.writeLong(this.long7);
        ParcelWriter.writeString(parcel, 8, this.string8);
        ParcelWriter.writeHeader(parcel, 9, 4);
        // Booleans are written as ints, 1 for true and 0 for false.
        parcel.writeInt(this.flag9 ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.flag10 ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.long11);
        ParcelWriter.writeString(parcel, 12, this.string12);
        ParcelWriter.writeHeader(parcel, 14, 8);
        parcel.writeLong(this.long14);
        ParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeInt(this.int15);
        ParcelWriter.writeHeader(parcel, 16, 4);
        parcel.writeInt(this.flag16 ? 1 : 0);
        // Id 17 is not written, just as 13 is not; ids 20 and 33 are also absent, so a reader must
        // not expect a contiguous run.
        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.flag18 ? 1 : 0);
        ParcelWriter.writeString(parcel, 19, this.string19);
        Boolean bool = this.optionalFlag21;
        // Field 21 is only written when set; a reader that does not find it keeps it null.
        if (bool != null) {
            ParcelWriter.writeHeader(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeHeader(parcel, 22, 8);
        parcel.writeLong(this.long22);
        ParcelWriter.writeList(parcel, 23, this.list23);
        ParcelWriter.writeString(parcel, 24, this.string24);
        ParcelWriter.writeString(parcel, 25, this.string25);
        ParcelWriter.writeString(parcel, 26, this.string26);
        ParcelWriter.writeString(parcel, 27, this.string27);
        ParcelWriter.writeHeader(parcel, 28, 4);
        parcel.writeInt(this.flag28 ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 29, 8);
        parcel.writeLong(this.long29);
        ParcelWriter.writeHeader(parcel, 30, 4);
        parcel.writeInt(this.int30);
        ParcelWriter.writeString(parcel, 31, this.string31);
        ParcelWriter.writeHeader(parcel, 32, 4);
        parcel.writeInt(this.int32);
        ParcelWriter.writeHeader(parcel, 34, 8);
        parcel.writeLong(this.long34);
        ParcelWriter.writeString(parcel, 35, this.string35);
        ParcelWriter.writeString(parcel, 36, this.string36);
        ParcelWriter.writeHeader(parcel, 37, 8);
        parcel.writeLong(this.long37);
        ParcelWriter.writeHeader(parcel, 38, 4);
        parcel.writeInt(this.int38);
        // Must run last: it closes the block opened by beginHeader, and writing after it would
        // fall outside this object's data.
        ParcelWriter.finishHeader(parcel, start);
    }
}
