package app.ads4;

import O2.Si;

import app.ads2.AdConfig;
import app.ads3.NativePaidEventListener;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.reflect.Type;

/**
 * Either a native-ad load handler for SmallNativePreloader, with a Context target, or a factory,
 * with a w5.e_2 target.
 */
public final class NativeAdLoadAdapter implements NativeAd.c_2, y5.g_2 {

    public final Object target;

    @Override
    public void b(Si loadedNativeAd) {
        // Loading ends here; success stores the ad for a later show.
        SmallNativePreloader.isLoading = false;
        SmallNativePreloader.nativeAd = loadedNativeAd;
        SharedPreferences sharedPreferences = AdConfig.prefs;
        if (AdConfig.FeatureFlags.isRevenueTrackingEnabled()) {
            loadedNativeAd.g(new NativePaidEventListener(loadedNativeAd, 1, (Context) this.target));
        }
    }

    @Override
    public Object f() {
        // Only valid when built with the w5.e_2 constructor.
        return ((w5.e_2) this.target).a();
    }

    public NativeAdLoadAdapter(w5.e_2 constructor, Type type) {
        this.target = constructor;
    }

    public NativeAdLoadAdapter(Context context) {
        this.target = context;
    }
}
