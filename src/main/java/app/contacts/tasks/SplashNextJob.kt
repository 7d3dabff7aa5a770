/*
 * Collects the ad view model's flow, and for each true value decides whether the splash screen
 * routes on at once or first starts an app-open timeout and a splash ad load. collectLatest
 * cancels a block that is still running when a newer value arrives. The decision depends on a
 * remote config mode and on the is_first_open and is_second_open preferences, which this code
 * clears as launches go by.
 */
package app.contacts.tasks

import androidx.lifecycle.lifecycleScope
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getStringPref
import app.calls.helpers.isBlank
import app.calls.helpers.putBooleanPref
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun splashNextJob(activity: SplashActivity){

 activity.getAdViewModel().adFlow.collectLatest { allowed ->
                if (allowed) {

                    val allowedDays = activity.getAppPreferences().getStringPref("appopen_in_days_pref", "")
                    // The stored string is itself used as a preference key, so adsLoaded is true
                    // only when that key name is non-empty and its boolean is still false.
                    activity.adsLoaded = !allowedDays.isBlank() && !activity.getAppPreferences().getBoolean(allowedDays, false)
                    // A zero from remote config, which is also what an unset key gives, falls back
                    // to mode 1.
                    val value = FirebaseRemoteConfig.getInstance().getLong("appOpenOnSplash").takeIf { it != 0L }?.toInt() ?: 1

                    // For example, with mode 2 on a fresh install is_first_open defaults to true,
                    // so showAppOpen is true; with mode 1 it stays false until is_first_open has
                    // been cleared.
                    val showAppOpen = when (value) {
                        1 -> !activity.getAppPreferences().getBoolean("is_first_open", true)
                        2 -> !activity.getAppPreferences().getBoolean("is_second_open", true) || activity.getAppPreferences().getBoolean("is_first_open", true)
                        3 -> false
                        else -> true
                    }

                    if (showAppOpen && !activity.adsLoaded) {

                        // The first pass through here clears is_first_open, and every later pass
                        // clears is_second_open.
                        if (activity.getAppPreferences().getBoolean("is_first_open", true)) {
                            activity.getAppPreferences().putBooleanPref("is_first_open", false)
                        } else {
                            activity.getAppPreferences().putBooleanPref("is_second_open", false)
                        }
                        if (FirebaseRemoteConfig.getInstance().getBoolean("showAppOpenInBackground")) {
                            // The app-level ad is loaded here only when the remote flag
                            // showAppOpenInBackground is on.
                            ContactsApp.loadAppOpenAd(activity.application as ContactsApp)
                        }
                        activity.checkLanguageAndRoute()
                        activity.openActivity(true)
                    } else {
                        // The job is kept on the activity in appOpenTimeoutJob, and it runs in the
                        // activity's lifecycle scope.
                        activity.appOpenTimeoutJob = activity.lifecycleScope.launch {
                            activity.awaitAppOpenTimeout()
                        }
                        // checkLanguageAndRoute is called both from the loader callback and
                        // straight after it, so the language screen's ad can be preloaded twice.
                        activity.AppOpenAdController().loadSplash(false) {
                            activity.checkLanguageAndRoute()
                        }
                        activity.checkLanguageAndRoute()
                    }
                }
            }
}
