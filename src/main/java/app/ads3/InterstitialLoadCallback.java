/*
 * Paid-event listener that reports each interstitial revenue event to AnalyticsLogger, tagged with
 * the adapter response of the ad the manager currently holds, its ad unit id and the INTERSTITIAL
 * placement.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads2.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback that logs interstitial ad revenue.
 */
public final class InterstitialLoadCallback implements OnPaidEventListener {
    public final Object target;

    public InterstitialLoadCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onPaidEvent(AdValue loadInfo) {
        InterstitialAd ad = InterstitialAdManager.loadedAd;
        // Throws if the manager has already dropped the ad. target must be a Context, since it is
        // cast when logging.
        Intrinsics.checkNotNull(ad);
        AdapterResponseInfo responseInfo = ad.getResponseInfo().getLoadedAdapterResponseInfo();
        InterstitialAd ad2 = InterstitialAdManager.loadedAd;
        String adapterName = ad2 != null ? ad2.getAdUnitId() : null;
        AnalyticsLogger.logAdRevenueByPlacement((Context) this.target, responseInfo, loadInfo, adapterName, "INTERSTITIAL");
    }
}
