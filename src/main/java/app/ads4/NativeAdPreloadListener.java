/*
 * Keeps NativeAdHolder's static state in step with one native ad request. A failed load clears the
 * loading flag and the cached ad. An impression is logged, records the display time, empties the
 * cache and runs NativeAdHolder.onAdShown. A click is logged as an impression with the clicked
 * flag set.
 */
package app.ads4;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads2.AdConfig;
import app.ads2.AnalyticsLogger;
import app.calls.helpers.AndroidUtilsKt;

public final class NativeAdPreloadListener extends AdListener {

    public final Context context;

    public NativeAdPreloadListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AndroidUtilsKt.log(this, "---ADS---:PreloadCallEndedNativeAds:onAdFailedToLoad");
        // Unlike the other preload listeners, a failure here does not retry with the next unit id.
        NativeAdHolder.isLoading = false;
        NativeAdHolder.nativeAd = null;
    }

    @Override
    public final void onAdImpression() {
        AndroidUtilsKt.log(this, "---ADS---:PreloadCallEndedNativeAds:onAdImpression");
        AnalyticsLogger.logNativeImpression(this.context, false);
        SharedPreferences prefs = AdConfig.prefs;
        AdConfig.FeatureFlags.recordNativeShown();
        NativeAdHolder.nativeAd = null;
        AdConfig.lastFetchTime = System.currentTimeMillis();
        NativeAdHolder.onAdShown.invoke();
    }

    @Override
    public final void onAdClicked() {
        AndroidUtilsKt.log(this, "---ADS---:PreloadCallEndedNativeAds:onAdClicked");
        AnalyticsLogger.logNativeImpression(this.context, true);
    }
}
