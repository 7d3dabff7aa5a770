package app.ads4;

import O2.Si;

/**
 * Static slot for one call-ended native ad; shared across the process.
 */
public final class NativeAdHolder {

    public static Si nativeAd;

    public static boolean isLoading;

    public static String adUnitId = "";

    public static final NativeAdHolder INSTANCE = new NativeAdHolder();

    /**
     * Defaults to a no-op so invoke never needs a null check.
     */
    public static M6.a_2<y6.l_2> onAdShown = new NoOpCallbackX();
}
