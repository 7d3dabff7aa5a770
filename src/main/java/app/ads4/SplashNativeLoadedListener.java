/*
 * Logs revenue for each paid event of a native ad loaded through NativeAdPreloader, by placement
 * and under the NATIVE format, using the context given at construction.
 */
package app.ads4;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads2.AnalyticsLogger;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class SplashNativeLoadedListener implements OnPaidEventListener {

    public final Context context;
    public final NativeAd nativeAd;

    public SplashNativeLoadedListener(NativeAd nativeAd, Context context) {
        this.nativeAd = nativeAd;
        this.context = context;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        NativeAd loadedNativeAd = this.nativeAd;
        ResponseInfo responseInfo = loadedNativeAd.getResponseInfo();
        AdapterResponseInfo adapterResponseInfo = null;
        // With no response info, the adapter info stays null and is logged that way.
        if (responseInfo != null) {
            adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        }
        // Read from NativeAdPreloader's static field when the event fires, so it holds whatever id
        // the preloader set last.
        String unitId = NativeAdPreloader.adUnitId;
        AnalyticsLogger.logAdRevenueByPlacement(this.context, adapterResponseInfo, adValue, unitId, "NATIVE");
    }
}
