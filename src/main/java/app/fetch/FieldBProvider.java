/*
 * Returns the fieldB value of the SettingsPair given at construction, read again on every
 * provide() call.
 */
package app.fetch;

import app.ads.Provider2;

public final class FieldBProvider implements Provider2 {
    public final SettingsPair settings;

    public FieldBProvider(SettingsPair settings) {
        this.settings = settings;
    }

    @Override
    public final Object provide() {
        return this.settings.fieldB;
    }
}
