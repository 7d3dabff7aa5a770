/*
 * Keeps at most one small native ad preloaded in static state shared with NativeAdLoadAdapter,
 * SmallNativePreloadListener and PreloadSmallNativeRunnable. preload and preloadFromSplash check
 * ad permission and remote flags before calling loadGoogleAd. loadGoogleAd walks the
 * smallNativeIds list by index, starting over on a fresh call and advancing on each retry. A
 * successful load fills nativeAd, and after an impression schedulePreload requests the next ad
 * shortly before nativeInterval runs out.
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

public final class SmallNativePreloader {

    public static NativeAd nativeAd = null;

    public static boolean isLoading = false;

    public static int adIndex;

    public static final SmallNativePreloader INSTANCE = new SmallNativePreloader();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Function0<Unit> onAdShown = new NoOpCallbackT();

    public static final List<String> adIds;

    public static final String adUnitId = "";

    static {
        List<String> ids = AdUnitIds.nativeUnitIds;
        // The id list is read from Remote Config once, when the class is first loaded, so later
        // config changes do not reach it.
        adIds = AdUnitIds.parseUnitIds(FirebaseRemoteConfig.getInstance().getString("smallNativeIds"));
    }

    public final void loadGoogleAd(Context context, boolean isRetry) {
        AndroidUtilsKt.log(this, "---ADS---:PreloadSmallNativeAds:loadGoogleAd");
        if (nativeAd != null) {
            return;
        }
        if (isLoading) {
            return;
        }
        int i = adIndex;
        // For example, with ids [x, y] a fresh call uses index 0. Failures then retry at 1 and
        // then 2, where getOrNull gives null, the empty id stops the chain, and isLoading stays
        // false.
        adIndex = isRetry ? 1 + i : 0;
        String str = CollectionsKt.getOrNull(adIds, adIndex);
        if (str == null) {
            str = "";
        }
        String str2 = str;
        if (str2.length() == 0) {
            return;
        }
        // Set before the request is built, so overlapping calls return at the loading check until
        // a listener clears it.
        isLoading = true;
        // Its onNativeAdLoaded stores the loaded ad and clears isLoading.
        NativeAdLoadAdapter nativeAdLoadAdapter = new NativeAdLoadAdapter(context);
        SmallNativePreloadListener smallNativePreloadListener = new SmallNativePreloadListener(context);
        new AdLoader.Builder(context, str2)
                .forNativeAd(nativeAdLoadAdapter)
                .withAdListener(smallNativePreloadListener)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public final void preload(Context context) {
        SharedPreferences sharedPreferences = AdConfig.prefs;
        if (!AdConfig.FeatureFlags.isAdsAllowed(context) || !FirebaseRemoteConfig.getInstance().getBoolean("showSmallNativeAds") || !FirebaseRemoteConfig.getInstance().getBoolean("nativePreload")) {
            return;
        }
        loadGoogleAd(context, false);
    }

    public final void preloadFromSplash(SplashActivity activity) {
        SharedPreferences sharedPreferences = AdConfig.prefs;
        // Splash preloading needs only showSmallNativeAds, not nativePreload.
        if (!AdConfig.FeatureFlags.isAdsAllowed(activity) || !FirebaseRemoteConfig.getInstance().getBoolean("showSmallNativeAds")) {
            return;
        }
        loadGoogleAd(activity, false);
    }

    public final void schedulePreload(final Context context) {
        // Preload shortly before the native interval elapses
        int i = (int) FirebaseRemoteConfig.getInstance().getLong("nativeInterval") - 3;
        // For a nativeInterval of 20, the runnable is posted 17000 ms later; an interval of 3 or
        // below preloads at once.
        if (i <= 0) {
            preload(context);
        } else {
            handler.postDelayed(new PreloadSmallNativeRunnable(context), i * 1000L);
        }
    }
}
