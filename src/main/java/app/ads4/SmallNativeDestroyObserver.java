package app.ads4;

import O2.Si;

import app.calls.helpers.AndroidUtilsKt;

/**
 * On ON_DESTROY, destroys the small native ad and unregisters itself from the lifecycle.
 */
public final class SmallNativeDestroyObserver implements q0.p_2 {

    public final AdMobSmallNativeAd owner;

    public SmallNativeDestroyObserver(AdMobSmallNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void a(q0.s_2 source, q0.k_2.a_2 event) {
        if (event == q0.k_2.a_2.ON_DESTROY) {
            AndroidUtilsKt.requireNonNullWith(this, "---ADS---:AdMobSmallNativeAds:ON_DESTROY");
            AdMobSmallNativeAd adMobSmallNativeAd = this.owner;
            Si loadedNativeAd = adMobSmallNativeAd.nativeAd;
            if (loadedNativeAd != null) {
                // Destroyed before the reference is cleared so the ad's resources are released.
                loadedNativeAd.e();
            }
            adMobSmallNativeAd.nativeAd = null;
            // Removing the observer keeps a destroyed owner from being retained by the lifecycle.
            adMobSmallNativeAd.lifecycle.c(this);
        }
    }
}
