/*
 * Decides whether an ad may be shown for a given screen and placement by combining Firebase Remote
 * Config values with local preferences and network state. Each placement check first calls
 * isAdsAllowed. That method requires a network connection, the "remote_pref" flag, a version no
 * higher than "maxVersion" and not in "excludeVersions", "adEnabled", and no "ad_remove" flag. The
 * check then reads a JSON string stored under a placement prefix plus the screen name and returns
 * its "enabled" field. The object also holds shared mutable state: the cached ad_remove value and
 * its preferences, per-key counters and timestamps.
 */
package app.ads2

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.calls.helpers.getAppPreferences
import app.calls.helpers.isNetworkAvailable
import androidx.fragment.app.FragmentActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AdConfig {
    /**
     * Null until isAdsAllowed first reads "ad_remove". After that, the cached value is used and
     * the preference is not read again while this stays non-null.
     */
    @JvmField var cachedAdRemoved: Boolean? = null
    /**
     * Filled lazily by isAdsAllowed with the "ad_data" preferences file, but only if it is still
     * null.
     */
    @JvmField var prefs: SharedPreferences? = null
    @JvmField var ready = false
    @JvmField var defaultEnabled = true
    @JvmField var loaded = false
    /**
     * Per-key counts kept by incrementCounter. A key that was never incremented is absent from the
     * map rather than stored as 0.
     */
    @JvmField val counts = hashMapOf<String, Int>()
    @JvmField var retryCount = 0
    @JvmField var active = true
    @JvmField var errorCount = 0

    @JvmField var lastCheckTime = 0L
    @JvmField var lastFetchTime = 0L
    @JvmField var lastSaveTime = 0L
    /**
     * Both recordNativeShown and recordSmallNativeShown write this one field, so either kind of
     * native ad resets the same time.
     */
    @JvmField var lastNativeAdTime = 0L

    object FeatureFlags {
        @JvmStatic
        fun applyAdPreference() {

            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")

            when {
                adPref.equals("meta", ignoreCase = true) -> {

                }

                adPref.equals("google", ignoreCase = true) -> {

                }
            }

            AdConfig.prefs?.apply {

            }

        }

        @JvmStatic
        fun applyAdPreferenceDefault() {

            val adPref = FirebaseRemoteConfig.getInstance().getString("adPref")

            when {
                adPref.equals("meta", ignoreCase = true) -> {

                }

                adPref.equals("google", ignoreCase = true) -> {

                }
            }

            AdConfig.prefs?.apply {

            }

        }

        @JvmStatic
        fun isAdFeatureOn(): Boolean {
            // Has the layout decrypt expects; the Remote Config key looked up below is whatever
            // this decrypts to.
            val key = "IvVAFBnLTmDcsKIJOChiL3SQfGju1jLQUNNI6w==:MVE3Mkt1cjBEYkJjNERqVQ=="
            // When decrypt returns null, toString() yields the text "null", and that text is used
            // as the key.
            val decryptKey = decrypt(key).toString()
            val enabled = FirebaseRemoteConfig.getInstance().getBoolean(decryptKey)
            return enabled
        }

        /**
         * The first 16 characters of [value] are the AES key, the rest is "data:iv" in Base64.
         */
        @JvmStatic
        fun decrypt(value: String): String? {
            val keySize = 16
            // Takes at most the first 16 characters. For a 10-character value, the key is the
            // whole string and drop leaves empty data, so parts[1] below throws and the result is
            // null.
            var secretKey = value.substring(0, if (keySize > value.length) value.length else keySize)
            val encryptedData = value.drop(keySize)

            try {
                // Ensure secret key is the correct length
                if (secretKey.length < 16) {
                    // Pads a short key with '0' characters, so "abc" becomes "abc0000000000000".
                    secretKey += "0".repeat(16 - secretKey.length)
                } else if (secretKey.length > 16) {
                    secretKey = secretKey.substring(0, 16)
                }

                // parts[0] is the ciphertext and parts[1] the IV. If the data has no ':', parts[1]
                // does not exist and the catch below returns null.
                val parts = encryptedData.split(":").toTypedArray()
                val ivBytes = Base64.decode(parts[1], Base64.DEFAULT)
                val ivParameterSpec = IvParameterSpec(ivBytes)

                // ISO_8859_1 maps each character to one byte, so the 16-character key becomes a
                // 16-byte AES key.
                val encKey = secretKey.toByteArray(StandardCharsets.ISO_8859_1)
                val secretKeySpec = SecretKeySpec(encKey, "AES")

                // CBC needs a 16-byte IV; an IV of any other length makes init throw, which the
                // catch handles.
                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

                val decryptedBytes = cipher.doFinal(Base64.decode(parts[0], Base64.DEFAULT))
                return String(decryptedBytes, StandardCharsets.UTF_8)

            } catch (e: Exception) {
                // Any failure (bad Base64, wrong key or bad padding) is printed here and falls
                // through to return null.
                e.printStackTrace()
            }

            return null
        }


        /**
         * A native ad was shown: its time is what the next native placement's nativeInterval is
         * counted from.
         */
        @JvmStatic
        fun recordNativeShown() {
            lastNativeAdTime = System.currentTimeMillis()
        }

        @JvmStatic
        fun recordSmallNativeShown() {
            lastNativeAdTime = System.currentTimeMillis()
        }

        @JvmStatic
        fun incrementCounter(key: String) {
            // A missing key counts from 0, so the first call stores 1.
            val count = counts[key] ?: 0
            counts[key] = count + 1
        }

        @JvmStatic
        fun isSplashScreenEnabled(context: Context, screenName: String): Boolean {
            // When the global gate fails, this returns false without reading the screen's value.
            if (!isAdsAllowed(context)) return false

            // The Remote Config key is "sn" plus the screen name, for example "snHome".
            val json = FirebaseRemoteConfig.getInstance()
                .getString("sn$screenName")

            // An empty value, a value that is not JSON, or one with no "enabled" field means off.
            val status = if (json.isNotEmpty()) {
                try { JSONObject(json).getBoolean("enabled") } catch (e: JSONException) { false }
            } else false

            return status
        }

        @JvmStatic
        fun isInterstitialScreenEnabled(context: Context, screenName: String): Boolean {
            if (!isAdsAllowed(context)) return false

            val json = FirebaseRemoteConfig.getInstance()
                .getString("ib$screenName")

            // Same rule as the splash check, read from the "ib" prefix.
            val status = if (json.isNotEmpty()) {
                try { JSONObject(json).getBoolean("enabled") } catch (e: JSONException) { false }
            } else false

            return status
        }

        @JvmStatic
        fun isBannerScreenEnabled(context: Context, screenName: String): Boolean {
            if (!isAdsAllowed(context)) return false

            val json = FirebaseRemoteConfig.getInstance()
                .getString("b$screenName")

            // Same rule, read from the "b" prefix.
            val status = if (json.isNotEmpty()) {
                try { JSONObject(json).getBoolean("enabled") } catch (e: JSONException) { false }
            } else false

            return status
        }

        @JvmStatic
        fun isNativeScreenEnabled(context: Context, screenName: String): Boolean {
            if (!isAdsAllowed(context)) return false

            val json = FirebaseRemoteConfig.getInstance()
                .getString("n$screenName")

            // Same rule, read from the "n" prefix.
            val status = if (json.isNotEmpty()) {
                try { JSONObject(json).getBoolean("enabled") } catch (e: JSONException) { false }
            } else false

            return status
        }

        @JvmStatic
        fun isRewardScreenEnabled(context: FragmentActivity, screenName: String): Boolean {
            if (!isAdsAllowed(context)) return false

            val json = FirebaseRemoteConfig.getInstance()
                .getString("r$screenName")

            val status = if (json.isNotEmpty()) {
                JSONObject(json).getBoolean("enabled")
            } else false

            return status
        }

        @JvmStatic
        fun isAdsAllowed(context: Context): Boolean {

            // Check internet
            if (!context.isNetworkAvailable) {
                return false
            }

            val prefs = context.getAppPreferences()
            // The default is false, so ads stay off until something stores true under
            // "remote_pref".
            val isRemote = prefs.getBoolean("remote_pref", false)

            if (!isRemote) {
                return false
            }


            // Compared with the remote limits below. For example, with maxVersion 7, 8 > 7 gives
            // false; with 8 or more, the check passes.
            val currentVersion = 8

            // A missing value reads as 0
            val maxVersion = FirebaseRemoteConfig.getInstance().getDouble("maxVersion").toInt()

            if (currentVersion > maxVersion) {
                return false
            }

            val excludedVersions = FirebaseRemoteConfig.getInstance().getString("excludeVersions")
            // For "5,8,10", splitting gives ["5","8","10"], which contains "8", so this version is
            // excluded. An entry written as " 8" with a space would not match.
            val isVersionExcluded = excludedVersions.isNotEmpty()
                    && excludedVersions.split(",").contains(currentVersion.toString())

            if (!FirebaseRemoteConfig.getInstance().getBoolean("adEnabled")) {
                return false
            }

            // On the first call this reads "ad_remove" from the "ad_data" preferences and caches
            // the result.
            val adRemove = cachedAdRemoved ?: run {
                if (AdConfig.prefs == null) {
                    AdConfig.prefs = context.getSharedPreferences("ad_data", Context.MODE_PRIVATE)
                }
                AdConfig.prefs!!.getBoolean("ad_remove", false).also { cachedAdRemoved = it }
            }

            if (adRemove) {
                return false
            }

            // Applied after the other checks, but every failing check returns false, so the order
            // does not change the result.
            if (isVersionExcluded) {
                return false
            }

            return true
        }
    }
}
