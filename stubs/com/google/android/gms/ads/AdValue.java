// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served by any
// registry here): loads nothing; every load fails with no fill. Only the members the app calls.
package com.google.android.gms.ads;

/** A paid-event value; the stand-in never reports one (nothing is shown), a test may build one. */
public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPrecisionType() {
        return precisionType;
    }
}
