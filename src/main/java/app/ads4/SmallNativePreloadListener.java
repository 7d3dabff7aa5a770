package app.ads4;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads2.AdConfig;
import app.ads2.AnalyticsLogger;

/**
 * Load and show callbacks for SmallNativePreloader; failure advances to the next unit id.
 */
public final class SmallNativePreloadListener extends c2.d_2 {

    public final Context context;

    public SmallNativePreloadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void b(c2.l_2 error) {
        SmallNativePreloader.isLoading = false;
        SmallNativePreloader.nativeAd = null;
        // Retries with isRetry true until the id list runs out.
        SmallNativePreloader.INSTANCE.loadGoogleAd(this.context, true);
    }

    @Override
    public final void c() {
        Context context = this.context;
        AnalyticsLogger.logNativeImpression(context, false);
        SharedPreferences sharedPreferences = AdConfig.prefs;
        AdConfig.FeatureFlags.recordSmallNativeShown();
        // Dropped once shown, so the scheduled preload can load a fresh one.
        SmallNativePreloader.nativeAd = null;
        AdConfig.lastSaveTime = System.currentTimeMillis();
        SmallNativePreloader.INSTANCE.schedulePreload(context);
        SmallNativePreloader.onAdShown.invoke();
    }

    @Override
    public final void o() {
        AnalyticsLogger.logNativeImpression(this.context, true);
    }
}
