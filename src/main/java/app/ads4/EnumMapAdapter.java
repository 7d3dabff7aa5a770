package app.ads4;

import O2.Si;

import app.ads2.AdConfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;

/**
 * Either a native-ad load handler for NativeAdPreloader, with a Context target, or an EnumMap
 * factory, with a Type target.
 */
public final class EnumMapAdapter implements NativeAd.c_2, y5.g_2 {

    public final Object target;

    @Override
    public void b(Si loadedNativeAd) {
        // Loading ends here; success stores the ad for a later show.
        NativeAdPreloader.isLoading = false;
        NativeAdPreloader.nativeAd = loadedNativeAd;
        SharedPreferences sharedPreferences = AdConfig.prefs;
        if (AdConfig.FeatureFlags.isRevenueTrackingEnabled()) {
            loadedNativeAd.g(new SplashNativeLoadedListener(loadedNativeAd, (Context) this.target));
        }
    }

    @Override
    public Object f() {
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            // EnumMap needs its key enum class, taken from the first type argument.
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return new EnumMap((Class) type2);
            }
            // A type variable or wildcard key cannot give a concrete enum class.
            throw new w5.i("Invalid EnumMap type: " + type.toString());
        }
        // A raw EnumMap carries no key class at all.
        throw new w5.i("Invalid EnumMap type: " + type.toString());
    }

    public EnumMapAdapter(Object obj) {
        this.target = obj;
    }
}
