/*
 * Holds ad unit id lists for six ad formats, each fixed to a single id, and a helper that turns a
 * stored string into such a list.
 */
package app.ads2;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

public final class AdUnitIds {

    // Parses a JSON array of unit ids; if parsing fails, the raw string itself becomes a single-item list.
    public static java.util.List<String> parseUnitIds(String raw) {
        // A JSON array string such as ["a","b"] yields [a, b], and "[]" yields an empty list.
        try {
            JSONArray arr = new JSONArray(raw);
            int size = arr.length();
            java.util.ArrayList<String> out = new java.util.ArrayList<>(size);
            for (int i = 0; i < size; i++) out.add(arr.getString(i));
            return out;
        } catch (Exception e) {
            // Any parse or element failure, including plain text such as "abc", falls back to a
            // one-element list holding the raw input unchanged.
            return CollectionsKt.listOf(raw);
        }
    }

    public static final List<String> appOpenUnitIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/9257395921");
    public static final List<String> interstitialUnitIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/1033173712");
    public static final List<String> nativeUnitIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/9214589741");
    public static final List<String> bannerUnitIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/1044960115");
    public static final List<String> rewardedUnitIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/2247696110");
    public static final List<String> rewardedInterstitialUnitIds = CollectionsKt.listOf("ca-app-pub-3940256099942544/5224354917");
}
