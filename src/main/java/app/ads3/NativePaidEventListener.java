/*
 * Turns each paid event of a small native ad into a revenue log entry. onPaidEvent reads the ad's
 * loaded adapter info and passes it to AnalyticsLogger together with the value,
 * SmallNativePreloader's unit id and the NATIVE format.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads2.AnalyticsLogger;
import app.ads4.SmallNativePreloader;

/**
 * Reports revenue for a preloaded small native ad under the small preloader's ad unit id.
 */
public final class NativePaidEventListener implements OnPaidEventListener {
    public final NativeAd nativeAd;
    public final int kind;
    public final Context context;

    public NativePaidEventListener(NativeAd nativeAd, int kind, Context context) {
        this.nativeAd = nativeAd;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        ResponseInfo responseInfo = this.nativeAd.getResponseInfo();
        // The ad may have no response info, and in that case null adapter info is passed on
        // instead of throwing.
        AdapterResponseInfo adapterResponseInfo = responseInfo != null ? responseInfo.getLoadedAdapterResponseInfo() : null;
        // The unit id is read from SmallNativePreloader when the event fires, not when this
        // listener is created.
        AnalyticsLogger.logAdRevenueByPlacement(this.context, adapterResponseInfo, adValue, SmallNativePreloader.adUnitId, "NATIVE");
    }
}
