/*
 * Small Android helpers: extension functions for intent extras, resources, view visibility and
 * enabled state, network checks, date formatting, a ripple drawable built from a resource,
 * Firebase Remote Config loading, and typed access to the app's private SharedPreferences file.
 * The functions do not depend on one another in any order, except that the preference helpers
 * expect the SharedPreferences returned by getAppPreferences. The call-screen preference
 * properties at the end read and write fixed keys in that same file.
 */
package app.calls.helpers

import android.app.AppOpsManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.ads4.RemoteConfigFetchListener
import app.contacts.tasks.ExecutionRunnable
import app.contacts.tasks.ImmersiveActivity
import app.locale.AppLocaleUtils
import app.push.FailureListener
import app.ui2.HostActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.torteren.dialer.callscreen.contacts.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

/**
 * Deletes every whitespace character and then checks that nothing is left, so "" and " \t\n" give
 * true while " a " becomes "a" and gives false.
 */
fun String.isBlank(): Boolean {
    return Pattern.compile("\\s").matcher(this).replaceAll("").equals("", ignoreCase = true)
}

fun Int.intsEqual(integer2: Int): Boolean {
    return this == integer2
}

/**
 * Gives false when there is no intent or the key is absent; otherwise it returns the stored
 * boolean.
 */
fun HostActivity.getBooleanExtra(key: String): Boolean {
    this.intent ?: return false
    return if (this.intent.hasExtra(key)) {
        return this.intent.getBooleanExtra(key, false)
    } else false
}

/**
 * Gives "" when there is no intent or the key is absent.
 */
fun ImmersiveActivity.getStringExtra(key: String): String {
    this.intent ?: return ""
    return if (this.intent.hasExtra(key)) {
        "${this.intent.getStringExtra(key)}"

    } else ""
}

fun showToastResource(context: Context, @StringRes id: Int){
    Toast.makeText(context, context.getStringRes(id), Toast.LENGTH_SHORT).show()
}

fun showToastText(context: Context, text: String){
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}


fun Context.getStringRes(@StringRes id: Int): String = resources.getString(id)

fun Context.getColor(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Context.getDimen(@DimenRes id: Int): Float = resources.getDimension(id)

fun Context.getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

// Check if the application has been granted a permission
fun Context.hasPermission(permission: String): Boolean = ContextCompat.checkSelfPermission(
    this, permission) == PackageManager.PERMISSION_GRANTED


/**
 * Passing false hides the view but keeps its layout space (INVISIBLE), not GONE.
 */
fun View.setViewVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Passing false shows the view, so this is not the exact opposite of setViewVisible.
 */
fun View.setViewGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * showViews makes views VISIBLE, while hideViews uses GONE, so hidden views give up their layout
 * space.
 */
fun showViews(vararg views: View) {
    for(currViews in views) {
        currViews.visibility = View.VISIBLE
    }
}

fun hideViews(vararg views: View) {
    for(currViews in views) {
        currViews.visibility = View.GONE
    }
}

fun enableViews(vararg views: View) {
    for(currViews in views) {
        currViews.isEnabled = true
    }
}


/**
 * True only when an active network exists and the system still returns its capabilities; the kinds
 * of capability are not checked.
 */
val Context.isNetworkAvailable: Boolean
    get() {
        val connMngr: ConnectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return (connMngr.activeNetwork != null
                && connMngr.getNetworkCapabilities((connMngr.activeNetwork)) != null)
    }


// Intentionally does nothing with the message
fun <T : Any> T.log(message: String) {
}

/**
 * The rippleId resource must be a RippleDrawable with a LayerDrawable layer R.id.ripple_layer, or
 * a cast fails; the R.id.ripple_icon layer inside it is replaced by the drawableId drawable.
 */
fun HostActivity.createRippleDrawable(rippleId: Int, drawableId: Int): RippleDrawable {
    val rippleDrawable : RippleDrawable = ContextCompat.getDrawable(this, rippleId) as RippleDrawable
    val rippleLayers : LayerDrawable = rippleDrawable.findDrawableByLayerId(
        R.id.ripple_layer) as LayerDrawable
    rippleLayers.setDrawableByLayerId(R.id.ripple_icon, ContextCompat.getDrawable(this, drawableId))
    return rippleDrawable
}


/**
 * time is epoch milliseconds, read in the default time zone and formatted with the app's current
 * language. For example, pattern "HH:mm" with a time of 09:05 local gives "09:05".
 */
fun formatDate(pattern: String, time: Long): String {
    val calendar: Calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    val formatter = SimpleDateFormat(pattern, Locale.forLanguageTag(AppLocaleUtils.getCurrentLanguage()))
    return formatter.format(calendar.time)
}


fun Context.getAppOpsManager() =  getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager


fun String.parseUri(): Uri {
    val uri = Uri.parse(this)
    return uri
}

/**
 * A minimum fetch interval of 0 makes every call go to the server instead of reusing a cached
 * fetch.
 */
fun Context.loadRemoteData(callback: ExecutionRunnable?) {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.setMinimumFetchIntervalInSeconds(0L)
    val settings = builder.build()
    remoteConfig.setConfigSettingsAsync(settings)
    // Task completion also covers failure, so on a failed fetch both RemoteConfigFetchListener and
    // FailureListener receive the callback.
    FirebaseRemoteConfig.getInstance().fetchAndActivate()
        .addOnCompleteListener(RemoteConfigFetchListener(this, callback))
        .addOnFailureListener(FailureListener(callback))
}


fun Context.getAppPreferences(): SharedPreferences {
    // The file name is derived from the package, so package "a.b" uses "a.b_myprefs", private to
    // the app.
    val filename = packageName + "_myprefs"
    return getSharedPreferences(filename, Context.MODE_PRIVATE)
}

/**
 * apply updates memory at once and writes to disk in the background, so a read right after sees
 * the new value.
 */
fun SharedPreferences.putStringPref(key: String, value: String) {
    edit().putString(key, value).apply()
}

/**
 * Returns default when the key is absent.
 */
fun SharedPreferences.getStringPref(key: String, default: String): String {
    return getString(key, default)!!
}

fun SharedPreferences.putIntPref(key: String, value: Int) {
    edit().putInt(key, value).apply()
}

fun SharedPreferences.putBooleanPref(key: String, value: Boolean) {
    edit().putBoolean(key, value).apply()
}

fun Array<out View>.disableAll() {
    for (view in this) {
        view.isEnabled = false
    }
}

// Call forms used by the call-screen background and answer-button screens (CallBackgroundActivity,
// CallButtonActivity and their adapters).
fun View.setViewVisible() = setViewVisible(true)

fun View.setViewGone() = setViewGone(true)

/**
 * Plain-function form that delegates to the Context extension of the same name.
 */
fun blurBitmap(context: Context, bitmap: android.graphics.Bitmap): android.graphics.Bitmap = context.blurBitmap(bitmap)

// Choices of the call-screen wallpaper and answer buttons; CallScreenActivity reads the same keys.
var SharedPreferences.blur: Boolean
    get() = getBoolean("blur", false)
    set(value) = edit().putBoolean("blur", value).apply()

/**
 * Defaults to -3 when no position has been stored.
 */
var SharedPreferences.wallpaperPosition: Int
    get() = getInt("wallpaper_position", -3)
    set(value) = edit().putInt("wallpaper_position", value).apply()

/**
 * Defaults to "" when nothing has been stored.
 */
val SharedPreferences.unlockedWallpapers: String
    get() = getString("unlocked_wallpapers", "")!!

val SharedPreferences.callButtonPosition: Int
    get() = getInt("call_button_position", 0)

val SharedPreferences.swapButtons: Boolean
    get() = getBoolean("swap_buttons", false)
