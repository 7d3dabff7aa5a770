/*
 * Frees an AdMobSmallNativeAd's loaded native ad when its lifecycle reaches ON_DESTROY, then
 * removes itself from that lifecycle so destruction is handled once.
 */
package app.ads4;

import com.google.android.gms.ads.nativead.NativeAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.calls.helpers.AndroidUtilsKt;

public final class SmallNativeDestroyObserver implements LifecycleEventObserver {

    public final AdMobSmallNativeAd owner;

    public SmallNativeDestroyObserver(AdMobSmallNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            AndroidUtilsKt.log(this, "---ADS---:AdMobSmallNativeAds:ON_DESTROY");
            AdMobSmallNativeAd adMobSmallNativeAd = this.owner;
            NativeAd loadedNativeAd = adMobSmallNativeAd.nativeAd;
            if (loadedNativeAd != null) {
                loadedNativeAd.destroy();
            }
            // The field is cleared even when no ad was loaded, leaving the view with no ad.
            adMobSmallNativeAd.nativeAd = null;
            // This must be the same lifecycle the observer was added to for the removal to take
            // effect.
            adMobSmallNativeAd.lifecycleOwner.removeObserver(this);
        }
    }
}
