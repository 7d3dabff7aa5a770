/*
 * Wraps one long preference of the store. The first getCachedValue reads SharedPreferences under
 * key, falling back to defaultValue, and caches the result; setCachedValue writes through apply
 * and updates the cache.
 */
package app.measurement;

import android.content.SharedPreferences;
import app.util.Checks;

public final class CachedLongPref {
    public final PrefsStore store;
    public final String key;
    public final long defaultValue;
    /**
     * Set by the first read only; setCachedValue leaves it unchanged.
     */
    public boolean valueLoaded;
    public long cachedValue;

    public CachedLongPref(PrefsStore store, String key, long defaultValue) {
        this.store = store;
        Checks.requireNonNull(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getCachedValue() {
        if (!this.valueLoaded) {
            this.valueLoaded = true;
            this.cachedValue = this.store.getPreferences().getLong(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }

    public final void setCachedValue(long value) {
        SharedPreferences.Editor editor = this.store.getPreferences().edit();
        editor.putLong(this.key, value);
        editor.apply();
        this.cachedValue = value;
    }
}
