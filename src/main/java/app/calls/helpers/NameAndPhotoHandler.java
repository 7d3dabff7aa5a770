/*
 * Copies a row's display name and photo URI into two shared reference holders that the caller
 * reads after the query. A null column becomes "". Every row overwrites the holders, so after
 * several rows the last one wins.
 */
package app.calls.helpers;

import android.database.Cursor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class NameAndPhotoHandler implements Function1 {
    public final Ref.ObjectRef nameHolder;
    public final Ref.ObjectRef photoHolder;

    public NameAndPhotoHandler(Ref.ObjectRef nameHolder, Ref.ObjectRef photoHolder) {
        this.nameHolder = nameHolder;
        this.photoHolder = photoHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cursor is not checked for null, unlike in the other handlers.
        Cursor cursor = (Cursor) obj;
        String name = CallHelpersKt.getNullableStringColumn(cursor, "display_name");
        if (name == null) {
            name = "";
        }
        this.nameHolder.element = name;
        String photoUri = CallHelpersKt.getNullableStringColumn(cursor, "photo_uri");
        if (photoUri == null) {
            photoUri = "";
        }
        this.photoHolder.element = photoUri;
        return Unit.INSTANCE;
    }
}
