package app.ads4;

import O2.Si;

import app.ads2.AnalyticsLogger;

import android.content.Context;

import c2.q_2;

/**
 * Reports revenue for preloaded native ads under the preloader's current ad unit id.
 */
public final class SplashNativeLoadedListener implements c2.n_2 {

    public final Context context;
    public final Si nativeAd;

    public SplashNativeLoadedListener(Si nativeAd, Context context) {
        this.nativeAd = nativeAd;
        this.context = context;
    }

    @Override
    public final void e(c2.h_2 adValue) {
        Si loadedNativeAd = this.nativeAd;
        q_2 responseInfo = loadedNativeAd.c();
        c2.j_2 adapterResponseInfo = null;
        if (responseInfo != null) {
            adapterResponseInfo = responseInfo.c;
        }
        // Read at event time, so a later retry with another unit changes what is logged.
        String unitId = NativeAdPreloader.adUnitId;
        AnalyticsLogger.logAdRevenueByPlacement(this.context, adapterResponseInfo, adValue, unitId, "NATIVE");
    }
}
