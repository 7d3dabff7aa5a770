package helpers

import android.content.Context
import android.content.SharedPreferences
import app.calls.helpers.getAppPreferences as appPreferences
import app.calls.helpers.getBooleanOrDefault as booleanOrDefault
import app.calls.helpers.log
import app.calls.helpers.putStringPref as putString
import org.json.JSONObject

// The app helpers of app.calls.helpers under the names and forms CallEndedAdsWorker calls them by.

fun Context.getAppPreferences(): SharedPreferences = appPreferences()

/**
 * The imported helper is called as an extension on SharedPreferences. This exposes it as a plain
 * function that takes prefs first.
 */
fun putStringPref(prefs: SharedPreferences, key: String, value: String) = prefs.putString(key, value)

/**
 * This is the reverse case: the imported helper takes the JSONObject as its first argument, and
 * this wraps it as an extension.
 */
fun JSONObject.getBooleanOrDefault(key: String, default: Boolean): Boolean = booleanOrDefault(this, key, default)

fun Any.logMessage(message: String) = log(message)
