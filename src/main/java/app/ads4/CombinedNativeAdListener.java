/*
 * Logs the revenue of a paid event from a native ad shown by an AdMobSmallNativeAd, tagging it
 * with that view's context and current ad unit id under the NATIVE format. The first field must be
 * the NativeAd and the second the AdMobSmallNativeAd, since onPaidEvent casts them that way.
 */
package app.ads4;

import com.google.android.gms.ads.nativead.NativeAd;

import android.content.Context;

import app.ads2.AnalyticsLogger;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Paid-event listener for a small native ad and its owner, for the call-ended placement.
 */
public final class CombinedNativeAdListener implements OnPaidEventListener {

    /**
     * A value of any other type here makes onPaidEvent throw ClassCastException.
     */
    public final Object first;
    public final Object second;

    public CombinedNativeAdListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AdapterResponseInfo adapterResponseInfo;
        ResponseInfo responseInfo;
        NativeAd loadedNativeAd = (NativeAd) this.first;
        responseInfo = loadedNativeAd.getResponseInfo();
        // A missing response info yields a null adapter info, which is passed on to the logger as
        // it is.
        if (responseInfo == null) {
            adapterResponseInfo = null;
        } else {
            adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        }
        AdMobSmallNativeAd adMobSmallNativeAd = (AdMobSmallNativeAd) this.second;
        Context context = adMobSmallNativeAd.mContext;
        String str = adMobSmallNativeAd.currentAdId;
        AnalyticsLogger.logAdRevenueToAnalytics(context, adapterResponseInfo, adValue, str, "NATIVE");
    }
}
