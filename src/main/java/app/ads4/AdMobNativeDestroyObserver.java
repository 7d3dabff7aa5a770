/*
 * Releases the native ad held by a NativeAdHolder2 when the observed lifecycle reaches ON_DESTROY,
 * then unregisters itself so the cleanup runs once per registration.
 */
package app.ads4;

import com.google.android.gms.ads.nativead.NativeAd;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.calls.helpers.AndroidUtilsKt;

public final class AdMobNativeDestroyObserver implements LifecycleEventObserver {

    public final NativeAdHolder2 owner;

    public AdMobNativeDestroyObserver(NativeAdHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other lifecycle events are ignored, and only destruction frees the ad.
        if (event == Lifecycle.Event.ON_DESTROY) {
            AndroidUtilsKt.log(this, "---ADS---:AdMobNativeAds:ON_DESTROY");
            NativeAdHolder2 nativeAdHolder2 = this.owner;
            NativeAd loadedNativeAd = nativeAdHolder2.nativeAd;
            if (loadedNativeAd != null) {
                loadedNativeAd.destroy();
            }
            // The field is cleared even when it was already null, so the holder always ends with
            // no ad.
            nativeAdHolder2.nativeAd = null;
            // Detaches from the lifecycle kept in adLoaderCallback, so later events no longer
            // reach this observer.
            nativeAdHolder2.adLoaderCallback.removeObserver(this);
        }
    }
}
