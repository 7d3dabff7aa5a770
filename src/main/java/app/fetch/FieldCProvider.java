/*
 * Returns the fieldC value of the SettingsPair given at construction, read again on every
 * provide() call.
 */
package app.fetch;

import app.ads.Provider2;

public final class FieldCProvider implements Provider2 {
    public final SettingsPair settings;

    public FieldCProvider(SettingsPair settings) {
        this.settings = settings;
    }

    @Override
    public final Object provide() {
        return this.settings.fieldC;
    }
}
