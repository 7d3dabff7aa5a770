// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by any
// registry here): loads nothing; every load fails with no fill. Only the members the app calls.
package com.google.android.gms.ads;

/** The stand-in's loads all end with {@code new LoadAdError(3, "No fill.", ...)}. */
public final class LoadAdError extends AdError {
    /**
     * The stub drops cause and responseInfo, which the real LoadAdError keeps.
     */
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain);
    }
}
