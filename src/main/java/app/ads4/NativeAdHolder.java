/*
 * Static shared state for a native ad: the cached ad, a loading flag, a unit id, and the
 * impression callback that NativeAdPreloadListener invokes.
 */
package app.ads4;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NativeAdHolder {

    public static NativeAd nativeAd;

    public static boolean isLoading;

    public static String adUnitId = "";

    public static final NativeAdHolder INSTANCE = new NativeAdHolder();

    public static Function0<Unit> onAdShown = new NoOpCallbackX();
}
