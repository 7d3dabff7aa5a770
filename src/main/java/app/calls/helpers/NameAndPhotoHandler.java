package app.calls.helpers;

import android.database.Cursor;

/**
 * Stores name and photo of a row in the two holders, replacing earlier values, with "" for missing
 * columns.
 */
public final class NameAndPhotoHandler implements M6.l_2 {
    public final N6.t_2 nameHolder;
    public final N6.t_2 photoHolder;

    public NameAndPhotoHandler(N6.t_2 nameHolder, N6.t_2 photoHolder) {
        this.nameHolder = nameHolder;
        this.photoHolder = photoHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Cursor cursor = (Cursor) obj;
        String name = CallHelpersKt.getNullableStringColumn(cursor, "display_name");
        if (name == null) {
            name = "";
        }
        this.nameHolder.w = name;
        String photoUri = CallHelpersKt.getNullableStringColumn(cursor, "photo_uri");
        if (photoUri == null) {
            photoUri = "";
        }
        this.photoHolder.w = photoUri;
        return y6.l_2.a;
    }
}
