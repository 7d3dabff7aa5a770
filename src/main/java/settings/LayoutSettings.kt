package settings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Layout switches read from remote config. useScrollLayout picks the in-scroll banner of the contact
 * details screen over the bottom one when remote config enables both; off by default.
 */
object LayoutSettings {
    @JvmField
    val useScrollLayout = Switch("useScrollLayout")

    class Switch(private val key: String) {
        // The value is read on each call, so a newly activated fetch takes effect at once. A
        // missing key gives false.
        fun isEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)
    }
}
