package app.loader;

import android.database.Cursor;

/**
 * Holds one public, mutable Cursor field; the int constructor leaves it null.
 */
public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {
        throw null;
    }

    public CursorHolder(int i) {}
}
