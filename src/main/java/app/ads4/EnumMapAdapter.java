/*
 * Receives a loaded native ad for NativeAdPreloader and stores it in the preloader's shared static
 * slot. It also clears the loading flag, so later loadGoogleAd calls return early while the ad
 * waits to be shown.
 */
package app.ads4;

import app.ads2.AdConfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native-ad load handler for NativeAdPreloader, with a Context target.
 */
public final class EnumMapAdapter implements NativeAd.OnNativeAdLoadedListener {

    public final Object target;

    @Override
    public void onNativeAdLoaded(NativeAd loadedNativeAd) {
        NativeAdPreloader.isLoading = false;
        NativeAdPreloader.nativeAd = loadedNativeAd;
        SharedPreferences sharedPreferences = AdConfig.prefs;
        // Revenue logging is attached only while the ad feature flag is on, and the target must be
        // a Context.
        if (AdConfig.FeatureFlags.isAdFeatureOn()) {
            loadedNativeAd.setOnPaidEventListener(new SplashNativeLoadedListener(loadedNativeAd, (Context) this.target));
        }
    }

    public EnumMapAdapter(Object obj) {
        this.target = obj;
    }
}
