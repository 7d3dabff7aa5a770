/*
 * Exposes one boolean flag through BooleanSupplier. The static block builds a FlagFactory on the
 * shared flag content URI and creates three flags, and getAsBoolean unboxes the current value of
 * the first of them.
 */
package app.locale;

import android.net.Uri;

import app.flags.FlagFactory;

public final class AdImpressionFlags implements BooleanSupplier {
    public static final BooleanFlag convertValueFlag;


    @Override
    public final boolean getAsBoolean() {
        return ((Boolean) convertValueFlag.getValue()).booleanValue();
    }

    static {
        Uri uri = FlagUris.getContentUri();
        FlagFactory builder = new FlagFactory(uri, true, true);

        convertValueFlag = builder.createFlag("measurement.service.ad_impression.convert_value_to_double", true);
        // Only the first flag's handle is kept. The results of these two calls are discarded.
        builder.createFlag("measurement.service.separate_public_internal_event_blacklisting", true);
        builder.createFlag("measurement.service.ad_impression", true);
    }
}
