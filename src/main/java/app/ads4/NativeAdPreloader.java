/*
 * Preloads one native ad at a time into static state shared with its load and ad listeners, trying
 * the configured unit ids in order. preload and preloadFromSplash check ad permission and remote
 * flags, then call loadGoogleAd. loadGoogleAd starts a request only when no ad is cached and none
 * is loading. EnumMapAdapter fills nativeAd on success. NativePreloadListener retries with the
 * next id on failure, and after an impression it clears the cache and uses schedulePreload to
 * fetch again later.
 */
package app.ads4;


import app.ads2.AdConfig;
import app.ads2.AdUnitIds;
import app.calls.helpers.AndroidUtilsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity;


import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class NativeAdPreloader {

    public static NativeAd nativeAd = null;

    public static boolean isLoading = false;

    public static int adIndex = 0;

    public static final NativeAdPreloader INSTANCE = new NativeAdPreloader();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Function0<Unit> onAdShown = new NoOpCallbackO();

    public static final List<String> adIds;

    public static String adUnitId;

    public static final void preload(Context context) {
        SharedPreferences sharedPreferences = AdConfig.prefs;
        // All three gates must pass: ads allowed for this context, showNativeAds, and
        // nativePreload.
        if (!AdConfig.FeatureFlags.isAdsAllowed(context) || !FirebaseRemoteConfig.getInstance().getBoolean("showNativeAds") || !FirebaseRemoteConfig.getInstance().getBoolean("nativePreload")) {
            return;
        }
        INSTANCE.loadGoogleAd(context, false);
    }

    public static void schedulePreload(final Context context) {
        // Preload shortly before the native interval elapses
        int i = (int) FirebaseRemoteConfig.getInstance().getLong("nativeInterval") - 3;
        // For a nativeInterval of 30, the preload is posted 27 s later (27000 ms); an interval of
        // 3 or less loads at once.
        if (i <= 0) {
            preload(context);
        } else {
            handler.postDelayed(() -> preload(context), i * 1000L);
        }
    }

    public final void loadGoogleAd(Context context, boolean isRetry) {
        AndroidUtilsKt.log(this, "---ADS---:PreloadAdMobNativeAds:loadGoogleAd");
        if (nativeAd != null) {
            return;
        }
        if (isLoading) {
            return;
        }
        // A fresh load starts at index 0 and each retry moves one along. With two ids, a first
        // failure tries index 1, and a second failure gives index 2, where getOrNull returns null
        // and the retry chain stops with isLoading false.
        adIndex = isRetry ? 1 + adIndex : 0;
        String str = CollectionsKt.getOrNull(adIds, adIndex);
        if (str == null) {
            str = "";
        }
        // adUnitId is set before the emptiness check, so it becomes empty once the ids run out;
        // SplashNativeLoadedListener reads this field for revenue logs.
        adUnitId = str;
        if (str.length() == 0) {
            return;
        }
        // Set before the request so overlapping calls return early until a listener clears it.
        isLoading = true;
        String unitId = adUnitId;
        // Its onNativeAdLoaded stores the loaded ad and clears isLoading.
        EnumMapAdapter loadedListener = new EnumMapAdapter(context);
        NativePreloadListener nativePreloadListener = new NativePreloadListener(context);
        new AdLoader.Builder(context, unitId)
                .forNativeAd(loadedListener)
                .withAdListener(nativePreloadListener)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public final void preloadFromSplash(SplashActivity activity) {
        SharedPreferences sharedPreferences = AdConfig.prefs;
        if (!AdConfig.FeatureFlags.isAdsAllowed(activity) || !FirebaseRemoteConfig.getInstance().getBoolean("showNativeAds")) {
            return;
        }
        loadGoogleAd(activity, false);
    }

    static {
        List<String> ids = AdUnitIds.nativeUnitIds;
        adIds = AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("nativeIds"));
        adUnitId = "";
    }
}
