/*
 * Keeps one boolean setting in the SharedPreferences of a PrefsStore, with an in-memory copy.
 * getValue reads the store once and then serves the cached field, while setValue writes through to
 * the store and the cache together.
 */
package app.measurement;

import android.content.SharedPreferences;

import common.Checks;

public final class BooleanPreference {
    public final PrefsStore store;
    public final String key;
    public final boolean defaultValue;
    public boolean loaded;
    public boolean value;

    public BooleanPreference(PrefsStore store, String key, boolean defaultValue) {
        this.store = store;
        // The key must be non-empty because it is the only thing that locates the value in the
        // shared preferences.
        Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor editorEdit = this.store.getPreferences().edit();
        editorEdit.putBoolean(this.key, value);
        // Only the value field changes here, not loaded, so a getValue that has never run will
        // still read the store once.
        editorEdit.apply();
        this.value = value;
    }

    // Reads the stored value on first access and caches it afterwards.
    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.store.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
