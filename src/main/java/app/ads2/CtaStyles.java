/*
 * Maps style keys to pairs of a native ad layout resource and a dimension resource, fixed once
 * when the class loads and read by key elsewhere. The two maps overlap on "cta_b_f" but point it
 * at different layouts, so which map a caller reads decides the layout.
 */
package app.ads2;

import com.torteren.dialer.callscreen.contacts.R;

import java.util.Collections;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

/**
 * Pairs pair a native ad layout with its minimum height (a dimension), both resource ids.
 */
public final class CtaStyles {

    /**
     * Same pair that ctaStylesByKey stores under "cta_b_f".
     */
    public static final Pair<Integer, Integer> primaryCtaStyle;
    /**
     * Same pair that ctaStyleList stores under "cta_b_f".
     */
    public static final Pair<Integer, Integer> secondaryCtaStyle;
    public static final Map<String, Pair<Integer, Integer>> ctaStylesByKey;
    public static final Map<String, Pair<Integer, Integer>> ctaStyleList;

    static {
        primaryCtaStyle = new Pair<>(R.layout.ad_native_layout_full_1, R.dimen.bg_button_ad_1);
        secondaryCtaStyle = new Pair<>(R.layout.ad_native_layout_full_2, R.dimen.bg_button_ad_r);
        // The single-entry map cannot be changed; "cta_b_f" here means layout 1, not layout 2 as
        // in ctaStyleList.
        Map<String, Pair<Integer, Integer>> single = Collections.singletonMap("cta_b_f", new Pair<>(R.layout.ad_native_layout_full_1, R.dimen.bg_button_ad_1));
        Intrinsics.checkNotNullExpressionValue(single, "singletonMap(...)");
        ctaStylesByKey = single;

        // Three keys map to layouts 2, 3 and 4.
        ctaStyleList = MapsKt.mapOf(new Pair[]{new Pair<>("cta_b_f", new Pair(R.layout.ad_native_layout_full_2, R.dimen.bg_button_ad_r)), new Pair<>("cta_b_s", new Pair(R.layout.ad_native_layout_full_3, R.dimen.bg_button_ad_3)), new Pair<>("cta_b_sm", new Pair(R.layout.ad_native_layout_full_4, R.dimen.bg_button_ad_4))});
    }
}
