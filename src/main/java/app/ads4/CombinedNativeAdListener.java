package app.ads4;

import O2.Si;

import android.content.Context;

import app.ads2.AnalyticsLogger;

import c2.q_2;

/**
 * Either a paid-event listener for an ad and owner, or a pair of handlers both given the provider.
 */
public final class CombinedNativeAdListener implements c2.n_2, O4.a_2.a_3 {

    public final Object first;
    public final Object second;

    public CombinedNativeAdListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void e(c2.h_2 adValue) {
        c2.j_2 adapterResponseInfo;
        q_2 responseInfo;
        Si loadedNativeAd = (Si) this.first;
        responseInfo = loadedNativeAd.c();
        if (responseInfo == null) {
            adapterResponseInfo = null;
        } else {
            adapterResponseInfo = responseInfo.c;
        }
        AdMobSmallNativeAd adMobSmallNativeAd = (AdMobSmallNativeAd) this.second;
        Context context = adMobSmallNativeAd.context;
        String str = adMobSmallNativeAd.adUnitId;
        AnalyticsLogger.logAdRevenueToAnalytics(context, adapterResponseInfo, adValue, str, "NATIVE");
    }

    @Override
    public void b(O4.b_2 provider) {
        O4.a_2.a_3 firstHandler = (O4.a_2.a_3) this.first;
        // Handlers run in order: first, then second.
        firstHandler.b(provider);
        O4.a_2.a_3 secondHandler = (O4.a_2.a_3) this.second;
        secondHandler.b(provider);
    }
}
