package app.ads;

import android.media.RouteDiscoveryPreference;

/**
 * Static helper with no state.
 */
public final class RoutePreferenceHelper {

    // Builds the preference; the result is discarded.
    public static void buildPreference(RouteDiscoveryPreference.Builder builder) {
        // Any exception thrown by build() reaches the caller.
        builder.build();
    }

}
