/*
 * Logs the revenue of each paid event of one native ad, using the owning NativeAdHolder2's context
 * and ad unit id with the NATIVE format.
 */
package app.ads4;

import com.google.android.gms.ads.nativead.NativeAd;

import android.content.Context;

import app.ads2.AnalyticsLogger;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class NativeAdLoadedListener implements OnPaidEventListener {

    public final NativeAd nativeAd;
    public final NativeAdHolder2 owner;

    public NativeAdLoadedListener(NativeAd nativeAd, NativeAdHolder2 owner) {
        this.nativeAd = nativeAd;
        this.owner = owner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        NativeAd loadedNativeAd = this.nativeAd;
        ResponseInfo responseInfo = loadedNativeAd.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo = null;
        // Without response info, the adapter info stays null and is logged that way.
        if (responseInfo != null) {
            adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        }
        NativeAdHolder2 nativeAdHolder2 = this.owner;
        Context context = nativeAdHolder2.context;
        // The holder's unit id is read when the event fires, not when the listener was built, so
        // it reflects any later change to that field.
        String unitId = nativeAdHolder2.adUnitId;
        AnalyticsLogger.logAdRevenueToAnalytics(context, adapterResponseInfo, adValue, unitId, "NATIVE");
    }
}
