// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by any
// registry here): loads nothing; every load fails with no fill. Only the members the app calls.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request; the stand-in keeps nothing from it, since nothing is requested. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        /** The extras (e.g. the collapsible banner's) would go to the adapter; no adapter runs here. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
