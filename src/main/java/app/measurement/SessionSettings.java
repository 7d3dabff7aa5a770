/*
 * Immutable bundle of two long values, a flag and a SettingsData, built once and passed around
 * together; all fields are set only in the constructor.
 */
package app.measurement;

import internal.SettingsData;

public final class SessionSettings {
    public final long firstValue;
    public final long secondValue;
    public final boolean flag;
    public final SettingsData data;

    public SessionSettings(long firstValue, long secondValue, boolean flag, SettingsData data) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.flag = flag;
        this.data = data;
    }
}
