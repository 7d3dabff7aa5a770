/*
 * Holds the splash screen for the remote-config "splashTime" value in milliseconds. If
 * "showAppOpenInBackground" is true, it starts loading an app-open ad. In either case it then
 * opens the next activity with false.
 */
package app.contacts.tasks

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp
import kotlinx.coroutines.delay

class SplashAdTask(private val a: SplashActivity) {
    suspend fun execute() {
        val t1 = FirebaseRemoteConfig.getInstance().getLong("splashTime")

        delay(t1)
        val doShow = FirebaseRemoteConfig.getInstance().getBoolean("showAppOpenInBackground")

        if (doShow) {
            ContactsApp.loadAppOpenAd(a.application as ContactsApp)
        }
        a.openActivity(false)
    }
}
