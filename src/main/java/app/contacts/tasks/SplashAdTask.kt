package app.contacts.tasks

import app.config.RemoteConfig
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity
import com.torteren.dialer.callscreen.contacts.ads.app.ContactsApp
import kotlinx.coroutines.delay

class SplashAdTask(private val a: SplashActivity) {
    suspend fun execute() {
        val t1 = RemoteConfig.instance().getLong("splashTime")

        // splashTime is in milliseconds; zero or negative returns at once.
        delay(t1)
        val doShow = RemoteConfig.instance().getBoolean("showAppOpenInBackground")

        if (doShow) {
            (a.application as ContactsApp).loadAppOpenAd()
        }
        // Opens the next screen whether or not the ad was requested.
        a.openActivity(false)
    }
}
