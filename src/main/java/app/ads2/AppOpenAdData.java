/*
 * Mutable record for one app-open ad: the loaded ad, when it was loaded, and whether a load is in
 * progress, with value-based equality over all three.
 */
package app.ads2;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdData {
    public AppOpenAd appOpenAd = null;
    public long loadTime = 0L;
    public boolean isLoadingAd = false;

    /**
     * Delegates to the int constructor, which ignores its argument, so both leave the defaults of
     * null, 0 and false.
     */
    public AppOpenAdData() {
        this(0);
    }

    public AppOpenAdData(int i) {}

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppOpenAdData)) return false;
        AppOpenAdData that = (AppOpenAdData) other;
        if (!Intrinsics.areEqual(this.appOpenAd, that.appOpenAd)) return false;
        if (this.loadTime != that.loadTime) return false;
        return this.isLoadingAd == that.isLoadingAd;
    }

    @Override
    public final int hashCode() {
        AppOpenAd ad = this.appOpenAd;
        // Combines the three fields with factor 31; the defaults give ((0 * 31) + 0) * 31 +
        // Boolean.hashCode(false) = 1237.
        int hash = (ad == null ? 0 : ad.hashCode()) * 31;
        int result1 = (Long.hashCode(this.loadTime) + hash) * 31;
        return Boolean.hashCode(this.isLoadingAd) + result1;
    }

    @Override
    public final String toString() {
        AppOpenAd ad = this.appOpenAd;
        long load = this.loadTime;
        boolean loading = this.isLoadingAd;
        return "AppOpenAdData(appOpenAd=" + ad + ", loadTime=" + load + ", isLoadingAd=" + loading + ")";
    }
}
