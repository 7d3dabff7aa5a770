package app.ads3;

import app.util.NullChecks;

import app.push.PushHelper;

import android.content.Context;

import app.adsdk.AdLoadInfo;
import app.adsdk.AdResponseInfo;
import app.adsdk.PaidEventHandler;

import app.adsdk.interstitial.InterstitialAdUnit;

import app.ads2.AnalyticsLogger;

import app.callbacks.ErrorInfo;
import app.callbacks.ErrorListener;

/**
 * Callback that logs interstitial ad revenue and completes a pending result on errors.
 */
public final class InterstitialLoadCallback implements PaidEventHandler, ErrorListener {
    public final Object target;

    public InterstitialLoadCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onAdLoaded(AdLoadInfo loadInfo) {
        // Revenue is attributed to the ad currently held by the manager; checkNotNull fails if it
        // has already been cleared.
        InterstitialAdUnit ad = InterstitialAdManager.loadedAd;
        NullChecks.checkNotNull(ad);
        AdResponseInfo responseInfo = ad.getResponse().responseInfo;
        InterstitialAdUnit ad2 = InterstitialAdManager.loadedAd;
        String adapterName = ad2 != null ? ad2.getAdapterName() : null;
        // Here target must be a Context, while onAdError needs a PendingResult; one instance can
        // only serve one of the two callbacks without a ClassCastException.
        AnalyticsLogger.logAdRevenueByPlacement((Context) this.target, responseInfo, loadInfo, adapterName, "INTERSTITIAL");
    }

    @Override
    public void onAdError(ErrorInfo error) {
        PushHelper.PendingResult pending = (PushHelper.PendingResult) this.target;
        // Errors complete the pending result with null rather than failing it.
        pending.completion.complete(null);
    }
}
