/*
 * Routes a one-argument callback to one of three actions chosen by kind. With 0 it opens a contact
 * website in a Custom Tab from ContactInfoActivity. With 1 it updates open flags in preferences
 * and moves SplashActivity on. Any other kind calls the first phone number of a tapped favorite
 * contact. Both value and target are cast to the types each branch expects, so the kind given to
 * the constructor must match what the caller passes; ContactWebsiteLoader builds it with 0 and its
 * activity.
 */
package app.contacts.tasks

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.calls.helpers.getAppPreferences
import app.calls.helpers.callNumber
import app.calls.helpers.putBooleanPref
import app.calls.helpers.getStringPref
import app.contact.model.AppContact
import app.contact.model.ContactPhone
import app.contact.model.ContactWebsite
import app.contacts.ui2.FavoriteFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp

class ActionDispatcher(private val kind: Int, private val target: Any) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Contact link tapped (ContactInfoActivity)
                val url = (value as ContactWebsite).url
                val context = target as ContactInfoActivity
                try {
                    val builder = CustomTabsIntent.Builder().build()
                    builder.launchUrl(context, Uri.parse(url))
                } catch (e: Exception) { }
            }
            1 -> {
                // SplashActivity: update the open flags and continue
                val isFirstThreeLaunches = value as Boolean
                val activity = target as SplashActivity
                // Only a true value touches the flags: the first such call clears is_first_open,
                // and every later one clears is_second_open instead.
                if (isFirstThreeLaunches) {
                    if (activity.getAppPreferences().getBoolean("is_first_open", true)) {
                        activity.getAppPreferences().putBooleanPref("is_first_open", false)
                    } else {
                        activity.getAppPreferences().putBooleanPref("is_second_open", false)
                    }
                    if (activity.adsLoaded) {
                        // appopen_in_days_pref holds the name of another boolean preference. When
                        // ads have loaded and that name is non-empty, that preference is set to
                        // true.
                        val appOpenInDaysPref = activity.getAppPreferences().getStringPref("appopen_in_days_pref", "")
                        if (appOpenInDaysPref.length > 0) {
                            activity.getAppPreferences().putBooleanPref(appOpenInDaysPref, true)
                        }
                    }
                }
                // The app-open ad load depends only on the remote config flag
                // showAppOpenInBackground, whatever the value was.
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                if (remoteConfig.getBoolean("showAppOpenInBackground")) {
                    ContactsApp.loadAppOpenAd(activity.application as ContactsApp)
                }
                // Reached on every call of this branch, after any preference writes.
                activity.openActivity(isPermissionsRequired = false)
            }
            else -> {
                // Favorite contact row tapped (FavoriteFragment)
                val contact = value as AppContact
                (target as FavoriteFragment).mContext.callNumber((contact.contactPhones[0] as ContactPhone).number)
            }
        }
    }
}
