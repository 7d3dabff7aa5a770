/*
 * Describes one selectable app language (code, display name, an int flag and a selection state)
 * and passes it between components as a Parcelable. writeToParcel and AppLanguageCreator use the
 * same order: code, name, flag, then isSelected as an int.
 */
package app.contact.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppLanguage implements Parcelable {
    public final String code;
    public final String name;
    public final int flag;
    /**
     * This field is mutable and part of equals and hashCode, so toggling it changes where an
     * instance hashes in hash-based collections.
     */
    public boolean isSelected;
    public static final Parcelable.Creator<AppLanguage> CREATOR = new AppLanguageCreator();

    /**
     * The parameter order (code, flag, name) differs from the field and parcel order, and
     * createFromParcel reorders its reads to match.
     */
    public AppLanguage(String code, int flag, String name, boolean isSelected) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(name, "name");
        this.code = code;
        this.name = name;
        this.flag = flag;
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppLanguage)) return false;
        AppLanguage appLanguage = (AppLanguage) other;
        if (!Intrinsics.areEqual(code, appLanguage.code) || !Intrinsics.areEqual(name, appLanguage.name) || flag != appLanguage.flag || isSelected != appLanguage.isSelected) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines code, name, flag and then isSelected with multiplier 31, in the same field
        // order equals checks.
        int hashCodeCombine = (code.hashCode() * 31 + name.hashCode()) * 31;
        hashCodeCombine = (hashCodeCombine + Integer.hashCode(flag)) * 31;
        return Boolean.hashCode(isSelected) + hashCodeCombine;
    }

    @Override
    public String toString() {
        boolean isSelected = this.isSelected;
        StringBuilder sb = new StringBuilder("AppLanguage(code=");
        sb.append(this.code);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", flag=");
        sb.append(this.flag);
        sb.append(", isSelected=");
        sb.append(isSelected);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.flag);
        // Booleans go into the parcel as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(this.isSelected ? 1 : 0);
    }

    public static final class AppLanguageCreator implements Parcelable.Creator<AppLanguage> {
        @Override
        public AppLanguage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String code = parcel.readString();
            String name = parcel.readString();
            int flag = parcel.readInt();
            boolean isSelected = parcel.readInt() != 0;
            return new AppLanguage(code, flag, name, isSelected);
        }
        @Override
        public AppLanguage[] newArray(int size) {
            return new AppLanguage[size];
        }
    }
}
