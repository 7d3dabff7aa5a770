/*
 * Works out the app's install age in whole days at startup, logs Firebase Analytics milestone
 * events for that age, then picks an app-open-ad day from Remote Config. Each of the fifteen
 * milestones has its own encrypted preference flag. An event is logged only when its age test
 * passes and its flag is false, and the flag is then set true, so later startups skip it. Five
 * milestones are one-week windows (days 1–7 up to 29–35) and ten are thresholds reached at days 1
 * to 7, 14, 21 and 30. Last, the comma-separated "appOpenAdInDays" list is searched for the entry
 * matching the age, and a key built from that entry is stored as a string preference.
 */
package com.torteren.dialer.callscreen.contacts.startup;

import app.ads.StringDecoder;

import androidx.core.os.BundleKt;

import androidx.startup.Initializer;

import app.ads2.AdConfig;

import kotlin.TuplesKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.calls.helpers.CallHelpersKt;
import app.calls.helpers.AndroidUtilsKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.collections.CollectionsKt;

public final class InstallInitializer implements Initializer {
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return EmptyList.INSTANCE;
    }

    @Override // startup.Initializer
    public final Object create(Context context) {
        long firstInstallTime;
        try {
            // firstInstallTime is in epoch milliseconds. The lookup is for this app's own package,
            // and a NameNotFoundException is rethrown unchecked because create declares no checked
            // exceptions, which fails the startup run.
            firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Math.abs keeps the age from going negative if the device clock is earlier than the
        // install time. toDays truncates, so 36 hours gives 1 and 23 hours gives 0. At age 0 no
        // milestone test passes, and only the Remote Config step runs.
        int iDays = (int) TimeUnit.MILLISECONDS.toDays(Math.abs(currentTimeMillis - firstInstallTime));
        SharedPreferences sharedPreferences = AdConfig.prefs;
        // The flag key is decrypted before the age test, so the decrypt call runs on every startup
        // even when the window does not apply.
        String strDecrypt = AdConfig.FeatureFlags.decrypt("elpGHInMQUPGObne3LO18KTqaHhwK5svQAd8PWUxEiwiYarpJYeCQQQ5Mk8=:Q1duWmx6b2xXQlJNcmpLWQ==");
        // Windows use an inclusive lower end and an exclusive upper end: ages 1 through 7 pass
        // here. If the app is not started during a window, that window's event is never logged,
        // because later ages fail the upper bound.
        if (1 <= iDays && iDays < 8 && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt, false)) {
            String strDecrypt2 = AdConfig.FeatureFlags.decrypt("DeruAPTtHDvJlJLI0Z5W1eaYrBZQCte3iWi8z7TYq6chuahQNF3zlilNAS4=:eHFKTG1oa0NpckFrQWJMbA==");
            // The item_name parameter comes from StringDecoder.decode applied to the decrypted
            // event name together with a second encoded string. Every milestone block builds its
            // bundle this way.
            Bundle bundleBuild = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt2, "ckCykbvrDjEqZufrzSOgqPHQGnG2uunfcDX05MuaYQ+huqj35ZUsvvA1v+g=:WWxKVWF3V1V2QldvdHlNVQ==")));
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(strDecrypt2, bundleBuild);
            // The flag is written only after logEvent returns, so an exception while building or
            // logging leaves the flag false and the event is tried again on the next startup.
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt, true);
        }
        String strDecrypt3 = AdConfig.FeatureFlags.decrypt("QzTHSKVnCEDgbtAn5CCIHlFrRR4pwR0i2wVOdEK6TUG5Kw+CaV2fj9JAooA=:T25YTGpmRkdlbU9LRGtjQw==");
        // The second window covers ages 8 through 14. With the first window, the windows tile days
        // 1 to 35 without overlap, so at most one window event can fire on a single startup.
        if (8 <= iDays && iDays < 15 && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt3, false)) {
            String strDecrypt4 = AdConfig.FeatureFlags.decrypt("lNIrNHJpqtquBylLt56fbqzish/uHU/tDtKH3GyNV2iwVeBODgfw7GHzWG0=:Z3lGc2Z5T3VWekNlelNZQw==");
            Bundle bundleBuild2 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt4, "QzEbnvhAQMWSsvMwr8zXKyXB+Bt05pSQNRvQklJEWcU5yenaoUg9sP2r/5Q=:Rm9DT3Z5aUxsdnR6cWtLUQ==")));
            FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics2.logEvent(strDecrypt4, bundleBuild2);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt3, true);
        }
        String strDecrypt5 = AdConfig.FeatureFlags.decrypt("lMseTFgDtWbGrdtxG6V6ToFo8aVWuYlW/ehikXD6OoANSoLYRyZcD9LDBTE=:Vll5VXVkUU9XZVhSSkNvWg==");
        // The third window covers ages 15 through 21.
        if (15 <= iDays && iDays < 22 && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt5, false)) {
            String strDecrypt6 = AdConfig.FeatureFlags.decrypt("gAXdxPHAWcBleSaozBCjOYTTjBZmRbOHE+x9r5Pe2CzpqNS/DE5Gu39WaK4=:aW1DVWpYYmJCcG5JbkFIVQ==");
            Bundle bundleBuild3 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt6, "bewtehHJQRdVZUJeux/uAgedZMXiEP4nSW0hMqIHwxMpHroUUtU0sipRJEs=:Qm16aGpPR2NHZ2NncmZYeg==")));
            FirebaseAnalytics firebaseAnalytics3 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics3.logEvent(strDecrypt6, bundleBuild3);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt5, true);
        }
        String strDecrypt7 = AdConfig.FeatureFlags.decrypt("XFRiOeVBXkIsZysubdlqgO10GDLqEtbwNVo7HDDDXZtBHkLuuxrlVBhB5/k=:aVJKSVBQWVhMUEd1T3lHQQ==");
        // The fourth window covers ages 22 through 28.
        if (22 <= iDays && iDays < 29 && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt7, false)) {
            String strDecrypt8 = AdConfig.FeatureFlags.decrypt("zDnhaGKJsFXccPFLU5MAcwQPvVN8YVA6Hl0eXtImpKND/t4NRs2h1Efg47I=:WkFJYWRycGdvREZiZFFzcw==");
            Bundle bundleBuild4 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt8, "kPwKqYvYUGVVRixeu098IJxTSc3RMS0OnXpdpUAuhtcJ/6ukoEnREhfiBf0=:TUhXR0dJbGRDYkhuTFd1RA==")));
            FirebaseAnalytics firebaseAnalytics4 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics4.logEvent(strDecrypt8, bundleBuild4);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt7, true);
        }
        String strDecrypt9 = AdConfig.FeatureFlags.decrypt("gmqwbgSArzYozewl0b/+lYpCQBDTm106t5U5YoVOnfz+dB42iDsUtImcDj8=:ak5FR25BY1dhTkxLWFpEaA==");
        // The fifth and last window covers ages 29 through 35. From age 36 on, no window event can
        // fire.
        if (29 <= iDays && iDays < 36 && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt9, false)) {
            String strDecrypt10 = AdConfig.FeatureFlags.decrypt("vLFxBRccHUmYOcwPR6SGWhjLj9e3eTR2kNeSc1VnGpR7CnYkb/wTiePagmk=:S3BCRGppdlJMRlZTRkRhUw==");
            Bundle bundleBuild5 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt10, "eCGKnNsNpDasZnHcbWMZhOSAjuyt3CcF7KcquhYD//RZpdXUfciDVgwE3wo=:clZ0dmtUVUphRFFPUGlySQ==")));
            FirebaseAnalytics firebaseAnalytics5 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics5.logEvent(strDecrypt10, bundleBuild5);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt9, true);
        }
        String strDecrypt11 = AdConfig.FeatureFlags.decrypt("GtzDPBBBSndXPyUHTWeeyKWkaV4inVIhp0GNgg==:THNHWllydmxkam9md09rag==");
        // From here the tests have no upper bound, so each threshold fires on the first startup at
        // or past its day. For example, a first startup at age 10 logs the 8–14 window event plus
        // all seven thresholds from day 1 to day 7 in one run, but not the day-14 threshold.
        if (1 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt11, false)) {
            String strDecrypt12 = AdConfig.FeatureFlags.decrypt("DJrHeKsluOgWmZYUJWaClb3aB3mckrKLQiZtS8B+FJvloE5hRsT0mnYMN+I=:RWtZdWxLblJxc0J3Y0hKWg==");
            Bundle bundleBuild6 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt12, "BeQviHVnbjLNTbLdgnqMhBLDVKDMu85VzIdWht1e6CFqO+pwV8NKw+qUkTo=:akt3Rkt0cHVmRldjd2VDSQ==")));
            FirebaseAnalytics firebaseAnalytics6 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics6.logEvent(strDecrypt12, bundleBuild6);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt11, true);
        }
        String strDecrypt13 = AdConfig.FeatureFlags.decrypt("EQxYMqFGiGLqmRaFKdjkG6Yyh/oWoxDiA31oosBhelBLJSC0IRxdIqejEDU=:U01KQnBTT3JkZ3doR25ieA==");
        // Threshold for day 2. It is tested independently of the day-1 flag, so thresholds do not
        // depend on one another being logged first.
        if (2 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt13, false)) {
            String strDecrypt14 = AdConfig.FeatureFlags.decrypt("lHfrTkPMUNMVKzYg76skjTgtFvk8deK/EN/dpFQNzXUz+NJROnXmH5rwzzc=:RnNyQ0NYVEZIaUhQeHlweg==");
            Bundle bundleBuild7 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt14, "WArbBWuIdpcaEafj5xUmQZd/9Nnb+vmvpDly1keeWEu0Gq7ShpZCaiyDr+s=:Z2tIRGtzV1BMT1RJVGlkcw==")));
            FirebaseAnalytics firebaseAnalytics7 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics7.logEvent(strDecrypt14, bundleBuild7);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt13, true);
        }
        String strDecrypt15 = AdConfig.FeatureFlags.decrypt("qspYYMykKCcwexPkjvMp9tgFe0PaRpuI1q8Wq4/ilXffO1GGYXmhHdX73Iw=:SkdQY2dqSGRNaVhTcEtxWg==");
        if (3 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt15, false)) {
            String strDecrypt16 = AdConfig.FeatureFlags.decrypt("YJWbksoGQraEWVDXaizf9rahqUksjolzHjvQhr2dDP6zsD4PgodRyealXkM=:UHBvZ0xRUGhZanFYZFNaQQ==");
            Bundle bundleBuild8 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt16, "XeknLhvKukweaQduoiPcSicRfhN2eMmVivU/usIeFAejgYjeKHTsslRwoDI=:a0NLZGxXSW95VHhNT3pyaA==")));
            FirebaseAnalytics firebaseAnalytics8 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics8.logEvent(strDecrypt16, bundleBuild8);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt15, true);
        }
        String strDecrypt17 = AdConfig.FeatureFlags.decrypt("VKKichZIzpuIBcgS+KVl/Y3l/XBfQXzfCTRI+I9K9i3s6nglob1TH0AU4AQ=:WXZHSFJBZXNjSE1yeGhRYw==");
        if (4 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt17, false)) {
            String strDecrypt18 = AdConfig.FeatureFlags.decrypt("mRBJaPHpbPdOpxAyBy0T936lp209QAeTzsDoX9pyHUgj5laITz5ehHTJ7Ok=:UEdyUURWbWhLZGlCcmFRbQ==");
            Bundle bundleBuild9 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt18, "sfizdsUrMdqxXlSiXZ1eyPdetz3VUhEqk66RTJ8lu8c9BaGs9LWbJgfsA8I=:V3hlQnJraGFGRWJlcHlXSw==")));
            FirebaseAnalytics firebaseAnalytics9 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics9.logEvent(strDecrypt18, bundleBuild9);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt17, true);
        }
        String strDecrypt19 = AdConfig.FeatureFlags.decrypt("HfWpRDuANOqkcfLPrpjLQ9lMaAftTbxrhJr0Mw0o1cD84VZatFYD8+s2eUg=:SkZuYVRnR3VtdGhBVWlrbQ==");
        if (5 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt19, false)) {
            String strDecrypt20 = AdConfig.FeatureFlags.decrypt("uQmzIQGUzsrRHJFYEL04Ql+HUFdDmeH/X7voKYToEZZRJqlo0HR+2zYs46s=:YXJkdUJpcVhGekxlenprcg==");
            Bundle bundleBuild10 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt20, "SQXHgZYOHhghrIEtayFHdKy8xj3bmx5Uzi1UUIPFlf4QCnbFjBwtPDxRdDA=:aGtkS0xkVWtuanpsTUJEaw==")));
            FirebaseAnalytics firebaseAnalytics10 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics10.logEvent(strDecrypt20, bundleBuild10);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt19, true);
        }
        String strDecrypt21 = AdConfig.FeatureFlags.decrypt("kCaCChsXfwSDKMauXYzjjZbgT9DMVmBcnU21iIjfi6mkqHDONYVqrBbQXDk=:WmduUG5XRWZPRXhDUmtkRw==");
        if (6 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt21, false)) {
            String strDecrypt22 = AdConfig.FeatureFlags.decrypt("eDRUFvwSJevpkdFrXQ/DOjBaPe8Zw0nmlfQWCqS7vXURNEuIeKl8t1X8o/0=:WkN3cUVJT1JtcXRIdHdQZA==");
            Bundle bundleBuild11 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt22, "zuTYzKihdURlwdCaGvkvfqUMw7F8OapAdBJ34pxPYFtv9RQQp6DrEB2RuH0=:YVNYeEJ2QVN3THpiTVBuVg==")));
            FirebaseAnalytics firebaseAnalytics11 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics11.logEvent(strDecrypt22, bundleBuild11);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt21, true);
        }
        String strDecrypt23 = AdConfig.FeatureFlags.decrypt("oUVyNnWNKUqUmxfnPZ3TCFwsktbcAOMbAfp2DU0cUH/coe0gEIbQBqc8BB4=:U2d4UmZPZ0VvUXVNeGVNWQ==");
        // Day 7 is the last consecutive threshold. After it, the thresholds jump to 14, 21 and 30.
        if (7 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt23, false)) {
            String strDecrypt24 = AdConfig.FeatureFlags.decrypt("hAbFzJovBAoYVuxkUYDihfwPWi/S760QV+6w5UGIgoCTXOi5GnY/aFW8624=:cU5TUk9ZcXNuWXV0ek1Dag==");
            Bundle bundleBuild12 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt24, "JpVjKuzFrrEZPyYf9DFbqqxmzp1M+bzhW5yY0trcL6AWLuZ1om1xJgzGAG4=:R1ZvaE9jQ3FXUU5HSmJ2SA==")));
            FirebaseAnalytics firebaseAnalytics12 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics12.logEvent(strDecrypt24, bundleBuild12);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt23, true);
        }
        String strDecrypt25 = AdConfig.FeatureFlags.decrypt("FqcOvwBZMxsblzUvzk7EPlxDf/kP6NsNPZulUWXuYBPZHNY3FiX0ZVhwktM=:bkVFc2dibE9Da1phVVBjVw==");
        // The day-14 threshold overlaps the 8–14 window at age 14, so a startup at exactly 14 days
        // can log both events.
        if (14 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt25, false)) {
            String strDecrypt26 = AdConfig.FeatureFlags.decrypt("MGKfthAPkUAGBEmzl1FSKwBNc3UTkPQ+MBzga7kfnytDPtSJDwjNN4LQdiU=:am1zTFhtcXNFak94Q01VVA==");
            Bundle bundleBuild13 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt26, "bTVijGyvfTYDFmCniMtCWVbuiIQOjtj0X3oZpbRBzBEqiSKKpOUciCGVYLU=:c1pYbUtrQmdoeFdJZmJ5Tg==")));
            FirebaseAnalytics firebaseAnalytics13 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics13.logEvent(strDecrypt26, bundleBuild13);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt25, true);
        }
        String strDecrypt27 = AdConfig.FeatureFlags.decrypt("thVHurbWNCwZsFcuZgVEDFSQPWtS9xSsuZso/CpOWr4V04E06adlvcMET8o=:SWd1S1VGSW1kQWxZQkdobQ==");
        if (21 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt27, false)) {
            String strDecrypt28 = AdConfig.FeatureFlags.decrypt("loCdTayAHePVMGnc7iExM5wfdy062W1YgtY2zNi1BqKhubNM+otYnEbR7Yk=:aHdjWnJaaUJ6WWFpYXllQQ==");
            Bundle bundleBuild14 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt28, "RrvbwgHAjsYhiFzKNBChLj7Nor33NkUK3bvVLe6ZnfvyXkOqFXYJUaEb+vk=:ZEh5anVhT1JuaHBqR2dvSg==")));
            FirebaseAnalytics firebaseAnalytics14 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics14.logEvent(strDecrypt28, bundleBuild14);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt27, true);
        }
        String strDecrypt29 = AdConfig.FeatureFlags.decrypt("nnLTiZCwMxrYhbmbjot/3CHuPiG7Ft5SCQNVta5M3ksh4/oc3HDpXtDG3tw=:d29ueWltYkNIV3RucW1TUg==");
        // Day 30 is the last threshold. At age 29 the fifth window can fire, but this one cannot
        // yet.
        if (30 <= iDays && !AndroidUtilsKt.getAppPreferences(context).getBoolean(strDecrypt29, false)) {
            String strDecrypt30 = AdConfig.FeatureFlags.decrypt("iZRwoqhnjFAzHGUnvXi80ZEXYvtkBFYGZDfWLmFpcwhgIeGX7oDTRPuPaeM=:alZUc05naXdJYkdNRHRibg==");
            Bundle bundleBuild15 = BundleKt.bundleOf(TuplesKt.to("item_name", StringDecoder.decode(strDecrypt30, "uUunifBVCmjzDnfaSOKs7assQkH5cPYkeKp0hUzKzq8vY/BZpOrcmVte/04=:cWNnUHVmWmdrRG1PcEh0Rw==")));
            FirebaseAnalytics firebaseAnalytics15 = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics15.logEvent(strDecrypt30, bundleBuild15);
            AndroidUtilsKt.putBooleanPref(AndroidUtilsKt.getAppPreferences(context), strDecrypt29, true);
        }
        // FirebaseRemoteConfig.getString returns an empty string when no value exists for the key.
        // That case is replaced with "0" so the split below yields one numeric part instead of an
        // empty one that parseInt would reject.
        String daysConfig = FirebaseRemoteConfig.getInstance().getString("appOpenAdInDays");
        if (daysConfig.length() == 0) {
            daysConfig = "0";
        }
        // Splits on commas with no limit, keeping empty parts. A value such as "0,,7" or "0,x"
        // makes Integer.parseInt throw NumberFormatException, which propagates out of create.
        Iterable<String> parts = StringsKt.split(daysConfig, new String[]{","}, false, 0);
        // collectionSizeOrDefault presizes the list to the part count when the split result is a
        // Collection, else to 10.
        ArrayList<Integer> dayValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator<String> partsIterator = parts.iterator();
        while (partsIterator.hasNext()) {
            // trim lets the config carry spaces, so "0, 3, 7" parses the same as "0,3,7".
            dayValues.add(Integer.valueOf(Integer.parseInt(partsIterator.next().trim())));
        }
        int size = dayValues.size();
        // The values are copied into a primitive array for the search below, keeping their
        // configured order, which is not sorted here.
        int[] days = new int[size];
        Iterator<Integer> valuesIterator = dayValues.iterator();
        int index = 0;
        while (valuesIterator.hasNext()) {
            days[index] = ((Number) valuesIterator.next()).intValue();
            index++;
        }
        // Finds the configured day that equals the install age or starts the range containing it.
        Integer matchedDay;
        int position = 0;
        while (true) {
            // matchedDay is reset to null on every pass, so leaving the loop through the bound
            // check below always yields null.
            matchedDay = null;
            // Only positions before the last are examined. The final value acts only as the
            // exclusive upper end of the previous range. A list with one value, including the "0"
            // default, therefore never matches.
            if (position >= size - 1) {
                break;
            }
            int day = days[position];
            // The equality test matches even when the next value is not larger. For example, with
            // {5,3} an age of 5 matches 5, although the range test would fail because 5 < 3 is
            // false.
            if (iDays == day) {
                matchedDay = Integer.valueOf(day);
                break;
            }
            int nextPosition = position + 1;
            // The lower end is inclusive and the upper end exclusive. With days {0,3,7}, an age
            // of 3 matches 3 at its own position, 5 matches 3, and 8 matches nothing.
            if (iDays < days[nextPosition] && day <= iDays) {
                matchedDay = Integer.valueOf(day);
                break;
            }
            position = nextPosition;
        }
        // A null here means no configured day applies, and the stored preference is left as it
        // was.
        Integer dayFilter = matchedDay;
        if (dayFilter != null) {
            // For a matched day of 3 the key is "appopen_in_days_3_shown".
            String shownKey = "appopen_in_days_" + dayFilter + "_shown";
            if (!AndroidUtilsKt.getAppPreferences(context).getBoolean(shownKey, false)) {
                // The key name itself is stored as the value of "appopen_in_days_pref", and only
                // while that key's boolean is still false. If it is already true, the earlier
                // stored value stays in place.
                AndroidUtilsKt.putStringPref(AndroidUtilsKt.getAppPreferences(context), "appopen_in_days_pref", shownKey);
            }
        }
        // create returns Unit because this initializer produces no component for other
        // initializers to use.
        return Unit.INSTANCE;
    }
}
