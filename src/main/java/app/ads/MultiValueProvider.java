/*
 * Builds one of three values from a single source object, chosen by the mode fixed at
 * construction: a measurement NPA handler, an ad unit's label, or a lower-cased name. The source
 * is cast to the type that its mode expects, so a mismatch fails with ClassCastException inside
 * provide, not at construction.
 */
package app.ads;

import java.util.Locale;

public final class MultiValueProvider implements Provider2 {
    public final int mode;
    public final Object source;

    public MultiValueProvider(int i, Object obj) {
        this.mode = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        // Delegates to provide, so both entry points give the same result.
        return provide();
    }

    public final Object provide() {
        // The mode picks which value this provider builds from its source.
        switch (this.mode) {
            case 0:
                {
                    // Each call in mode 0 builds a new bridge and handler from the binding's
                    // context.
                    MeasurementSetup setup = MeasurementSetup.from(((ContextFactory) ((MeasurementBinding) this.source).contextFactory).value());
                    MeasurementClient client = (MeasurementClient) ((LazyProvider) setup.clientProvider).provide();
                    common.MeasurementOptions options = (common.MeasurementOptions) setup.options;
                    MeasurementBridge bridge = new MeasurementBridge(options, client);
                    return new MeasurementNpaHandler(bridge);
                }
            case 1:
                {
                    String str = ((AdUnit) ((UnitHolder) this.source).unit).label;
                    Checks.checkNotNull(str);
                    return str;
                }
            default:
                {
                    // Applies to every mode other than 0 and 1. Locale.ROOT keeps the lowercasing
                    // independent of the device locale, so "Banner" becomes "banner".
                    String lowerCase = ((model.NamedValue) this.source).name.toLowerCase(Locale.ROOT);
                    Checks.checkNotNull(lowerCase);
                    return lowerCase;
                }
        }
    }
}
