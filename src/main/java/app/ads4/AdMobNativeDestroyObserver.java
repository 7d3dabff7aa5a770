package app.ads4;

import O2.Si;

import app.calls.helpers.AndroidUtilsKt;

/**
 * On ON_DESTROY, destroys the owner's native ad and unregisters itself from the lifecycle.
 */
public final class AdMobNativeDestroyObserver implements q0.p_2 {

    public final NativeAdHolder2 owner;

    public AdMobNativeDestroyObserver(NativeAdHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(q0.s_2 source, q0.k_2.a_2 event) {
        if (event == q0.k_2.a_2.ON_DESTROY) {
            AndroidUtilsKt.requireNonNullWith(this, "---ADS---:AdMobNativeAds:ON_DESTROY");
            NativeAdHolder2 nativeAdHolder2 = this.owner;
            Si loadedNativeAd = nativeAdHolder2.nativeAd;
            if (loadedNativeAd != null) {
                // Destroyed before the reference is cleared so the ad's resources are released.
                loadedNativeAd.e();
            }
            nativeAdHolder2.nativeAd = null;
            // Removing the observer keeps a destroyed owner from being retained by the lifecycle.
            nativeAdHolder2.lifecycle.c(this);
        }
    }
}
