/*
 * Static Java entry points that pass each call unchanged to the top-level function of the same
 * name in AndroidUtilsKt and return its result, so Java callers never name the Kotlin file class.
 * The class holds no state and needs no call order; the preference helpers take a
 * SharedPreferences, such as the one getAppPreferences returns.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.calls.helpers.AndroidUtilsKt;
import app.contacts.tasks.ImmersiveActivity;

/**
 * The after-call screen's name for the app helpers of app.calls.helpers.AndroidUtils.kt; each member hands over
 * to the helper of the same name.
 */
public final class AppUtils {
    /**
     * Private, so the class is never instantiated; every member is static.
     */
    private AppUtils() {
    }

    public static SharedPreferences getAppPreferences(Context context) {
        return AndroidUtilsKt.getAppPreferences(context);
    }

    public static String getStringPref(SharedPreferences prefs, String key, String defaultValue) {
        return AndroidUtilsKt.getStringPref(prefs, key, defaultValue);
    }

    public static void putStringPref(SharedPreferences prefs, String key, String value) {
        AndroidUtilsKt.putStringPref(prefs, key, value);
    }

    public static void putIntPref(SharedPreferences prefs, String key, int value) {
        AndroidUtilsKt.putIntPref(prefs, key, value);
    }

    public static void putBooleanPref(SharedPreferences prefs, String key, boolean value) {
        AndroidUtilsKt.putBooleanPref(prefs, key, value);
    }

    /**
     * Takes an ImmersiveActivity, not any Activity, because that is the receiver type the Kotlin
     * function accepts.
     */
    public static String getStringExtra(ImmersiveActivity activity, String key) {
        return AndroidUtilsKt.getStringExtra(activity, key);
    }

    public static String getStringRes(Context context, int id) {
        return AndroidUtilsKt.getStringRes(context, id);
    }

    public static String formatDate(String pattern, long time) {
        return AndroidUtilsKt.formatDate(pattern, time);
    }

    public static void setViewGone(View view, boolean gone) {
        AndroidUtilsKt.setViewGone(view, gone);
    }
}
