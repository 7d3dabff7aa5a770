/*
 * Handles a loaded native ad for an AdMobSmallNativeAd target. It stores the ad on the target,
 * fills a freshly inflated NativeAdView and swaps that view into the target's container. It then
 * records the display time and schedules the next small-native preload. The object passed in must
 * be an AdMobSmallNativeAd.
 */
package app.ads4;

import app.ads2.AdConfig;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;


/**
 * Native-ad load handler for an AdMobSmallNativeAd target.
 */
public final class NativeAdAdapter implements NativeAd.OnNativeAdLoadedListener {

    public final Object target;

    @Override
    public void onNativeAdLoaded(NativeAd loadedNativeAd) {
        AdMobSmallNativeAd adMobSmallNativeAd = (AdMobSmallNativeAd) this.target;
        adMobSmallNativeAd.nativeAd = loadedNativeAd;
        NativeAdView nativeAdViewInflateAdView = adMobSmallNativeAd.inflateAdView();
        SharedPreferences sharedPreferences = AdConfig.prefs;
        if (AdConfig.FeatureFlags.isAdFeatureOn()) {
            loadedNativeAd.setOnPaidEventListener(new RemoteConfigFetchListener(loadedNativeAd, adMobSmallNativeAd));
        }
        // When callEnded is set, this second setter call puts CombinedNativeAdListener in place,
        // so call-ended revenue goes through logAdRevenueToAnalytics.
        if (adMobSmallNativeAd.callEnded) {
            loadedNativeAd.setOnPaidEventListener(new CombinedNativeAdListener(loadedNativeAd, adMobSmallNativeAd));
        }
        AdMobSmallNativeAd.populateNativeAdView(loadedNativeAd, nativeAdViewInflateAdView);
        ViewGroup viewGroup = adMobSmallNativeAd.adContainer;
        // Clearing first leaves the new ad view as the container's only child.
        viewGroup.removeAllViews();
        viewGroup.addView(nativeAdViewInflateAdView);
        AdConfig.FeatureFlags.recordSmallNativeShown();
        AdConfig.lastSaveTime = System.currentTimeMillis();
        SmallNativePreloader.INSTANCE.schedulePreload(adMobSmallNativeAd.mContext);
    }

    public NativeAdAdapter(Object obj) {
        this.target = obj;
    }
}
