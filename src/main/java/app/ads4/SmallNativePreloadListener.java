/*
 * Ad listener for SmallNativePreloader requests. A failed load resets the preloader's state and
 * retries with the next unit id. An impression is logged, records the small-native display time,
 * empties the cache, schedules the next preload and runs onAdShown. A click is logged as a clicked
 * impression.
 */
package app.ads4;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads2.AdConfig;
import app.ads2.AnalyticsLogger;

public final class SmallNativePreloadListener extends AdListener {

    public final Context context;

    public SmallNativePreloadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        SmallNativePreloader.isLoading = false;
        SmallNativePreloader.nativeAd = null;
        SmallNativePreloader.INSTANCE.loadGoogleAd(this.context, true);
    }

    @Override
    public final void onAdImpression() {
        Context context = this.context;
        AnalyticsLogger.logNativeImpression(context, false);
        SharedPreferences sharedPreferences = AdConfig.prefs;
        AdConfig.FeatureFlags.recordSmallNativeShown();
        // Emptying the slot before scheduling lets the delayed preload pass loadGoogleAd's
        // cached-ad check.
        SmallNativePreloader.nativeAd = null;
        AdConfig.lastSaveTime = System.currentTimeMillis();
        SmallNativePreloader.INSTANCE.schedulePreload(context);
        SmallNativePreloader.onAdShown.invoke();
    }

    @Override
    public final void onAdClicked() {
        AnalyticsLogger.logNativeImpression(this.context, true);
    }
}
