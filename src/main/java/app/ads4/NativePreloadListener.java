/*
 * Ad listener for NativeAdPreloader requests that drives the preloader's cycle. A failure clears
 * state and retries with the next unit id. An impression is logged, records the display time,
 * empties the cached ad, schedules the next preload and runs onAdShown. A click is logged with the
 * clicked flag set.
 */
package app.ads4;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads2.AdConfig;
import app.ads2.AnalyticsLogger;

public final class NativePreloadListener extends AdListener {

    public final Context context;

    public NativePreloadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // isLoading must be cleared before the retry, or loadGoogleAd would return at its loading
        // check.
        NativeAdPreloader.isLoading = false;
        NativeAdPreloader.nativeAd = null;
        NativeAdPreloader.INSTANCE.loadGoogleAd(this.context, true);
    }

    @Override
    public final void onAdImpression() {
        Context context = this.context;
        AnalyticsLogger.logNativeImpression(context, false);
        SharedPreferences sharedPreferences = AdConfig.prefs;
        AdConfig.FeatureFlags.recordNativeShown();
        NativeAdPreloader.nativeAd = null;
        AdConfig.lastFetchTime = System.currentTimeMillis();
        NativeAdPreloader nativeAdPreloader = NativeAdPreloader.INSTANCE;
        NativeAdPreloader.schedulePreload(context);
        NativeAdPreloader.onAdShown.invoke();
    }

    @Override
    public final void onAdClicked() {
        AnalyticsLogger.logNativeImpression(this.context, true);
    }
}
