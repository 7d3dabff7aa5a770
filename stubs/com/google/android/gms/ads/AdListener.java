// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by any
// registry here): loads nothing; every load fails with no fill. Only the members the app calls.
package com.google.android.gms.ads;

/** Banner and native-loader events; the stand-in only ever calls onAdFailedToLoad (no fill). */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
