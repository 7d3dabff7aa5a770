package app.ads4;

import O2.Si;

import android.content.Context;

import app.ads2.AnalyticsLogger;

import c2.q_2;

/**
 * Paid-event listener reporting native ad revenue with the owner's context and ad unit id.
 */
public final class NativeAdLoadedListener implements c2.n_2 {

    public final Si nativeAd;
    public final NativeAdHolder2 owner;

    public NativeAdLoadedListener(Si nativeAd, NativeAdHolder2 owner) {
        this.nativeAd = nativeAd;
        this.owner = owner;
    }

    @Override
    public final void e(c2.h_2 adValue) {
        Si loadedNativeAd = this.nativeAd;
        q_2 responseInfo = loadedNativeAd.c();
        // Stays null when the ad has no response info; the logger receives null then.
        c2.j_2 adapterResponseInfo = null;
        if (responseInfo != null) {
            adapterResponseInfo = responseInfo.c;
        }
        NativeAdHolder2 nativeAdHolder2 = this.owner;
        Context context = nativeAdHolder2.context;
        String unitId = nativeAdHolder2.adUnitId;
        AnalyticsLogger.logAdRevenueToAnalytics(context, adapterResponseInfo, adValue, unitId, "NATIVE");
    }
}
