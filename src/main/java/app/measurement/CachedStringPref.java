/*
 * Same lazy read-once cache as the long variant, but for a string preference, giving null when the
 * key is absent.
 */
package app.measurement;

import android.content.SharedPreferences;
import app.util.Checks;

public final class CachedStringPref {
    public final PrefsStore store;
    public final String key;
    public boolean valueLoaded;
    public String cachedValue;

    public CachedStringPref(PrefsStore store, String key) {
        this.store = store;
        Checks.requireNonNull(key);
        this.key = key;
    }

    public final String getCachedValue() {
        if (!this.valueLoaded) {
            this.valueLoaded = true;
            // Null is returned both when nothing is stored and when null was cached; valueLoaded
            // keeps the lookup from repeating.
            this.cachedValue = this.store.getPreferences().getString(this.key, null);
        }
        return this.cachedValue;
    }

    public final void setCachedValue(String value) {
        SharedPreferences.Editor editor = this.store.getPreferences().edit();
        editor.putString(this.key, value);
        editor.apply();
        this.cachedValue = value;
    }
}
