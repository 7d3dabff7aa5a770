package com.torteren.dialer.callscreen.contacts.ads

import android.content.Context
import android.net.ConnectivityManager
import app.calls.helpers.getAppPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Remote Config values given as the test's own in-app defaults (the SDK's setDefaultsAsync); no fetch activates any. */
fun remoteDefaults(vararg values: Pair<String, Any>) {
    // Defaults are the lowest layer of Remote Config, so these values hold until the test sets
    // others.
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))
}

/** Values under which AdConfig.isAdsAllowed holds: this version (8) is served and ads are on. */
val adsServed = arrayOf<Pair<String, Any>>("maxVersion" to 8, "adEnabled" to true)

/** The device is online, and an earlier start fetched Remote Config (what RemoteConfigFetchListener records). */
fun onlineAfterAFetch(context: Context) {
    val cm = context.getSystemService(ConnectivityManager::class.java)!!
    // Gives the active network a capabilities object, so code that reads
    // getNetworkCapabilities(activeNetwork) gets a non-null value.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
    // commit rather than apply, so the flag is written before the caller builds any screen.
    context.getAppPreferences().edit().putBoolean("remote_pref", true).commit()
}
