/*
 * Sends ad and selection events to Firebase Analytics, one static method per event kind, with no
 * state kept between calls. The impression methods build a fixed bundle of ad platform and format
 * and pick the event name from a click flag. The two revenue methods scale the ad value's micros
 * by a divisor read from AdConfig.FeatureFlags.decrypt, fill a bundle whose keys and event name
 * also come from decrypt, and differ only in the event name they log.
 */
package app.ads2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsLogger {

    /**
     * Logs "c_admob_appopen" for a click, or "i_admob_appopen" plus "apps_impression" for an
     * impression, both carrying the same bundle.
     */
    public static void logAppOpenImpression(Context context, boolean isClick) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "admob");
        bundle.putString("ad_format", "appopen");
        String prefix = isClick ? "c" : "i";
        FirebaseAnalytics.getInstance(context).logEvent(prefix.concat("_admob_appopen"), bundle);
        // Only impressions feed the shared "apps_impression" event; clicks never do.
        if (!isClick) {
            FirebaseAnalytics.getInstance(context).logEvent("apps_impression", bundle);
        }
    }

    /**
     * Builds one revenue event from the adapter info and paid value, so responseInfo may be null
     * but context and adValue must not be.
     */
    public static void logAdRevenueToAnalytics(Context context, AdapterResponseInfo responseInfo, AdValue adValue, String eventSource, String detail) {
        Double divisor;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        SharedPreferences prefs = AdConfig.prefs;
        String encrypted1 = AdConfig.FeatureFlags.decrypt("gZiyHZJELaFZic18zJerSft6pd6aZfhHAiIHlw==:NW9talozR05kblhnV3hCQQ==");
        if (encrypted1 != null) {
            // A decrypted text that is not a number makes parseDouble throw here, before any event
            // is logged.
            divisor = Double.parseDouble(encrypted1);
        } else {
            divisor = null;
        }
        double value = adValue.getValueMicros();
        // A null from decrypt stops the method here with an exception, so nothing is logged
        // without a divisor.
        Intrinsics.checkNotNull(divisor);
        // The logged value is the raw micros amount divided by the decrypted divisor, as a double.
        double scaledValue = value / ((double) divisor);
        Bundle bundle = new Bundle();
        bundle.putString(AdConfig.FeatureFlags.decrypt("792End0lcTYGQaqJDi60q2662P9DXCiU0FuEDA==:eDgxeVAwOXVsV0FRU1BsUg=="), AdConfig.FeatureFlags.decrypt("QAdLow4uLvyNu63FYbIQwn8kz/oD9eOcm913fA==:dzEwbFZWYkhZSk9UMXBBZA=="));
        // With no response info the source name is stored as null rather than skipped.
        bundle.putString(AdConfig.FeatureFlags.decrypt("NfAgKPtTSnRz8LKw1bqSjJSGXqfRfyO70hPPoA==:eWFLU2x1b3NhNkh3YzJPNA=="), responseInfo != null ? responseInfo.getAdSourceName() : null);
        bundle.putString(AdConfig.FeatureFlags.decrypt("dl3GNi8Fn6n0ldRnFCwEjzevZqjCWYrqW6SLkw==:TWxoR0d4ZUtRb1dBQ3JnYw=="), detail);
        bundle.putString(AdConfig.FeatureFlags.decrypt("j4vSSkNLJEprYCh1YCYd42eJuAir5pUa1l5qLQ==:SHpoeFl0V09PcXpyZTVHUA=="), eventSource);
        bundle.putString(AdConfig.FeatureFlags.decrypt("SatJrcks2OA3AGRW2NrX0fqiUgaX/k/VYJkXIQ==:TEU2VFAzQUtCQ21ORmxHMQ=="), adValue.getCurrencyCode());
        bundle.putInt(AdConfig.FeatureFlags.decrypt("jFXkGsyGSgDQTSQlyHIT0GHpQyhQ9f/rfIADJw==:RUFFYU9La0Zrb1ZvSVJyZQ=="), adValue.getPrecisionType());
        bundle.putDouble(AdConfig.FeatureFlags.decrypt("n9XJKDz7zMaupVjrGpYyHGpFgLOBtU/r3rFRXw==:RWNIeTh5U0xocngzYjVmRA=="), scaledValue);
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        String encrypted2 = AdConfig.FeatureFlags.decrypt("yWmhbsUmDncZopbk5m3DZ4ht2ogkGqIykFy5mIWd+MXHggoTlPYkSMBWDpg=:eEVqdkZmQW9oaW9FWkhkVQ==");
        // The event name comes from decrypt too and must be non-null or the call fails before
        // logging.
        Intrinsics.checkNotNull(encrypted2);
        instance.logEvent(encrypted2, bundle);
    }

    /**
     * Builds the same bundle as logAdRevenueToAnalytics from the same decrypted keys and divisor;
     * only the event name decrypted before logging differs.
     */
    public static void logAdRevenueByPlacement(Context context, AdapterResponseInfo responseInfo, AdValue adValue, String eventSource, String detail) {
        Double divisor;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adValue, "adValue");
        SharedPreferences prefs = AdConfig.prefs;
        String encrypted1 = AdConfig.FeatureFlags.decrypt("gZiyHZJELaFZic18zJerSft6pd6aZfhHAiIHlw==:NW9talozR05kblhnV3hCQQ==");
        if (encrypted1 != null) {
            divisor = Double.parseDouble(encrypted1);
        } else {
            divisor = null;
        }
        double value = adValue.getValueMicros();
        Intrinsics.checkNotNull(divisor);
        double scaledValue = value / ((double) divisor);
        Bundle bundle = new Bundle();
        bundle.putString(AdConfig.FeatureFlags.decrypt("792End0lcTYGQaqJDi60q2662P9DXCiU0FuEDA==:eDgxeVAwOXVsV0FRU1BsUg=="), AdConfig.FeatureFlags.decrypt("QAdLow4uLvyNu63FYbIQwn8kz/oD9eOcm913fA==:dzEwbFZWYkhZSk9UMXBBZA=="));
        bundle.putString(AdConfig.FeatureFlags.decrypt("NfAgKPtTSnRz8LKw1bqSjJSGXqfRfyO70hPPoA==:eWFLU2x1b3NhNkh3YzJPNA=="), responseInfo != null ? responseInfo.getAdSourceName() : null);
        bundle.putString(AdConfig.FeatureFlags.decrypt("dl3GNi8Fn6n0ldRnFCwEjzevZqjCWYrqW6SLkw==:TWxoR0d4ZUtRb1dBQ3JnYw=="), detail);
        bundle.putString(AdConfig.FeatureFlags.decrypt("j4vSSkNLJEprYCh1YCYd42eJuAir5pUa1l5qLQ==:SHpoeFl0V09PcXpyZTVHUA=="), eventSource);
        bundle.putString(AdConfig.FeatureFlags.decrypt("SatJrcks2OA3AGRW2NrX0fqiUgaX/k/VYJkXIQ==:TEU2VFAzQUtCQ21ORmxHMQ=="), adValue.getCurrencyCode());
        bundle.putInt(AdConfig.FeatureFlags.decrypt("jFXkGsyGSgDQTSQlyHIT0GHpQyhQ9f/rfIADJw==:RUFFYU9La0Zrb1ZvSVJyZQ=="), adValue.getPrecisionType());
        bundle.putDouble(AdConfig.FeatureFlags.decrypt("n9XJKDz7zMaupVjrGpYyHGpFgLOBtU/r3rFRXw==:RWNIeTh5U0xocngzYjVmRA=="), scaledValue);
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        String encrypted2 = AdConfig.FeatureFlags.decrypt("bPOMCwloRWnQfI2fkud9D0yLzZs0jug0PXKREQ==:QVQ4S2k3STVqUkpBTGlaNw==");
        Intrinsics.checkNotNull(encrypted2);
        instance.logEvent(encrypted2, bundle);
    }

    /**
     * Same pattern as the app-open method with the "banner" format, so a click logs
     * "c_admob_banner" and an impression logs "i_admob_banner" and "apps_impression".
     */
    public static void logBannerImpression(Context context, boolean isClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "admob");
        bundle.putString("ad_format", "banner");
        String prefix = isClick ? "c" : "i";
        FirebaseAnalytics.getInstance(context).logEvent(prefix.concat("_admob_banner"), bundle);
        if (!isClick) {
            FirebaseAnalytics.getInstance(context).logEvent("apps_impression", bundle);
        }
    }

    /**
     * Interstitial variant: isClick true gives "c_admob_interstitial" only, false gives
     * "i_admob_interstitial" and "apps_impression".
     */
    public static void logInterstitialImpression(Context context, boolean isClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "admob");
        bundle.putString("ad_format", "interstitial");
        String prefix = isClick ? "c" : "i";
        FirebaseAnalytics.getInstance(context).logEvent(prefix.concat("_admob_interstitial"), bundle);
        if (!isClick) {
            FirebaseAnalytics.getInstance(context).logEvent("apps_impression", bundle);
        }
    }

    /**
     * The caller's eventSource is used directly as the event name, with itemName as the only
     * parameter.
     */
    public static void logItemSelected(Context context, String eventSource, String itemName) {
        Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("item_name", itemName));
        FirebaseAnalytics.getInstance(context).logEvent(eventSource, bundle);
    }

    /**
     * Native variant of the click or impression logging, using the "native" format and
     * "_admob_native" suffix.
     */
    public static void logNativeImpression(Context context, boolean isClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Bundle bundle = new Bundle();
        bundle.putString("ad_platform", "admob");
        bundle.putString("ad_format", "native");
        String prefix = isClick ? "c" : "i";
        FirebaseAnalytics.getInstance(context).logEvent(prefix.concat("_admob_native"), bundle);
        if (!isClick) {
            FirebaseAnalytics.getInstance(context).logEvent("apps_impression", bundle);
        }
    }
}
