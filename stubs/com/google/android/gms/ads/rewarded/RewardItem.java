// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by any
// registry here): loads nothing; every load fails with no fill. Only the members the app calls.
package com.google.android.gms.ads.rewarded;

/** The reward of a rewarded ad; the stand-in never grants one. */
public interface RewardItem {
    int getAmount();

    String getType();
}
