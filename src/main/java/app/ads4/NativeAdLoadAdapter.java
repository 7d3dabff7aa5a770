/*
 * Receives a loaded native ad for SmallNativePreloader and stores it in the preloader's static
 * slot. It clears isLoading, so loadGoogleAd returns early until an impression empties the slot.
 */
package app.ads4;

import app.ads2.AdConfig;
import app.ads3.NativePaidEventListener;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native-ad load handler for SmallNativePreloader, with a Context target.
 */
public final class NativeAdLoadAdapter implements NativeAd.OnNativeAdLoadedListener {

    public final Object target;

    @Override
    public void onNativeAdLoaded(NativeAd loadedNativeAd) {
        SmallNativePreloader.isLoading = false;
        SmallNativePreloader.nativeAd = loadedNativeAd;
        SharedPreferences sharedPreferences = AdConfig.prefs;
        // Revenue logging through NativePaidEventListener is attached only while the ad feature
        // flag is on.
        if (AdConfig.FeatureFlags.isAdFeatureOn()) {
            loadedNativeAd.setOnPaidEventListener(new NativePaidEventListener(loadedNativeAd, 1, (Context) this.target));
        }
    }

    public NativeAdLoadAdapter(Context context) {
        this.target = context;
    }
}
