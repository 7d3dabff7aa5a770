/*
 * Bridges a Facebook AdView's listener events to the mediation loader and to the callback the
 * loader returns. A successful load calls loader.c with this object and stores the result, and
 * later impression and click events go to that callback. Before a load, or after an error, those
 * events are ignored because callback is still null. Errors are converted with getAdError and
 * reported through loader.e.
 */
package facebook.adapter;

import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;

import c2.b_2;

import p2.c_2;
import p2.e_2;
import p2.j_2;
import p2.k_2;
import p2.l_2;

public final class FacebookBannerListener implements j_2, AdListener {

    public final e_2<j_2, k_2> loader;
    public FrameLayout container;
    public AdView adView;
    public k_2 callback;

    public FacebookBannerListener(l_2 adOptions, e_2<j_2, k_2> loader, M1.c_2 context) {
        this.loader = loader;
    }

    public final void onAdLoaded(Ad ad) {
        this.callback = this.loader.c(this);
    }

    @Override
    public final FrameLayout b() {
        return this.container;
    }

    public final void onError(Ad ad, AdError error) {
        b_2 adError = FacebookMediationAdapter.getAdError(error);
        String message = adError.b;
        this.loader.e(adError);
    }

    public final void onLoggingImpression(Ad ad) {
        c_2 currentCallback = this.callback;
        if (currentCallback != null) {
            currentCallback.g();
        }
    }

    public final void onAdClicked(Ad ad) {
        c_2 currentCallback = this.callback;
        if (currentCallback != null) {
            // A click makes three callback calls in a fixed order: i, then h, then a.
            currentCallback.i();
            this.callback.h();
            this.callback.a();
        }
    }

}
