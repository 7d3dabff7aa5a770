// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by any
// registry here): loads nothing; every load fails with no fill. Only the members the app calls.
package com.google.android.gms.ads;

/** Full-screen ad events; never called by the stand-in, since no full-screen ad is ever loaded. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
