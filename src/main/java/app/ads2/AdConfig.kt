package app.ads2

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.calls.helpers.getAppPreferences
import app.calls.helpers.isNetworkAvailable
import m0.q_2
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import q5.a_2

object AdConfig {
    var cachedAdRemoved: Boolean? = null
    var prefs: SharedPreferences? = null
    var ready = false
    var defaultEnabled = true
    var loaded = false
    val counts = hashMapOf<String, Int>()
    var retryCount = 0
    var active = true
    var errorCount = 0

    var lastCheckTime = 0L
    var lastFetchTime = 0L
    var lastSaveTime = 0L

    object FeatureFlags {
        fun applyAdPreference() {

            val adPref = a_2.a().f("adPref")

            when {
                adPref.equals("meta", ignoreCase = true) -> {

                }

                adPref.equals("google", ignoreCase = true) -> {

                }
            }

            AdConfig.prefs?.apply {

            }

        }

        fun applyAdPreferenceDefault() {

            val adPref = a_2.a().f("adPref")

            when {
                adPref.equals("meta", ignoreCase = true) -> {

                }

                adPref.equals("google", ignoreCase = true) -> {

                }
            }

            AdConfig.prefs?.apply {

            }

        }

        fun isAdFeatureOn(): Boolean {
            val key = "IvVAFBnLTmDcsKIJOChiL3SQfGju1jLQUNNI6w==:MVE3Mkt1cjBEYkJjNERqVQ=="
            // If decryption fails, toString() turns the null into the text "null", and that is
            // what is looked up.
            val decryptKey = decrypt(key).toString()
            val enabled = a_2.a().c(decryptKey)
            return enabled
        }

        /**
         * The first 16 characters of [value] are the AES key, the rest is "data:iv" in Base64.
         */
        fun decrypt(value: String): String? {
            val keySize = 16
            // The key is the first 16 characters, or the whole value if it is shorter; the rest is
            // taken as the encrypted part.
            var secretKey = value.substring(0, if (keySize > value.length) value.length else keySize)
            val encryptedData = value.drop(keySize)

            try {
                // Ensure secret key is the correct length
                if (secretKey.length < 16) {
                    secretKey += "0".repeat(16 - secretKey.length)
                } else if (secretKey.length > 16) {
                    secretKey = secretKey.substring(0, 16)
                }

                // Only the first two parts are read: index 0 is the ciphertext and index 1 the IV;
                // a value without a colon throws and ends in the null return.
                val parts = encryptedData.split(":").toTypedArray()
                val ivBytes = Base64.decode(parts[1], Base64.DEFAULT)
                val ivParameterSpec = IvParameterSpec(ivBytes)

                // ISO-8859-1 maps each character to one byte, so a 16-character key gives the 16
                // bytes AES-128 needs.
                val encKey = secretKey.toByteArray(StandardCharsets.ISO_8859_1)
                val secretKeySpec = SecretKeySpec(encKey, "AES")

                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)

                val decryptedBytes = cipher.doFinal(Base64.decode(parts[0], Base64.DEFAULT))
                return String(decryptedBytes, StandardCharsets.UTF_8)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }


        /**
         * A missing key counts as 0, so the first call stores 1.
         */
        fun incrementCounter(key: String) {
            val count = counts[key] ?: 0
            counts[key] = count + 1
        }

        fun isSplashScreenEnabled(context: Context, screenName: String): Boolean {
            if (!isAdsAllowed(context)) return false

            val json = a_2.a()
                .f("sn$screenName")

            // An empty value means off; a value that is not JSON or has no "enabled" field throws
            // JSONException.
            val status = if (json.isNotEmpty()) {
                JSONObject(json).getBoolean("enabled")
            } else false

            return status
        }

        fun isInterstitialScreenEnabled(context: Context, screenName: String): Boolean {
            if (!isAdsAllowed(context)) return false

            val json = a_2.a()
                .f("ib$screenName")

            val status = if (json.isNotEmpty()) {
                JSONObject(json).getBoolean("enabled")
            } else false

            return status
        }

        fun isBannerScreenEnabled(context: Context, screenName: String): Boolean {
            if (!isAdsAllowed(context)) return false

            val json = a_2.a()
                .f("b$screenName")

            val status = if (json.isNotEmpty()) {
                JSONObject(json).getBoolean("enabled")
            } else false

            return status
        }

        fun isNativeScreenEnabled(context: Context, screenName: String): Boolean {
            if (!isAdsAllowed(context)) return false

            val json = a_2.a()
                .f("n$screenName")

            val status = if (json.isNotEmpty()) {
                JSONObject(json).getBoolean("enabled")
            } else false

            return status
        }

        fun isRewardScreenEnabled(context: q_2, screenName: String): Boolean {
            if (!isAdsAllowed(context)) return false

            val json = a_2.a()
                .f("r$screenName")

            val status = if (json.isNotEmpty()) {
                JSONObject(json).getBoolean("enabled")
            } else false

            return status
        }

        /**
         * Each check can end the method early; the network is checked first, so offline never
         * reaches the config reads.
         */
        fun isAdsAllowed(context: Context): Boolean {

            // Check internet
            if (!context.isNetworkAvailable()) {
                return false
            }

            val prefs = context.getAppPreferences()
            val isRemote = prefs.getBoolean("remote_pref", false)

            if (!isRemote) {
                return false
            }


            val currentVersion = 8

            // Activated value first, then the default value, else 0
            val maxVersion = a_2.a().f.run {
                val activatedVersion = try {
                    c.c()?.b?.getDouble("maxVersion")
                } catch (e: JSONException) {
                    null
                }
                // The lookup of the activated value is repeated here only when a value was found.
                activatedVersion?.also { a("maxVersion", c.c()) }
                    ?: (try {
                        d.c()?.b?.getDouble("maxVersion")
                    } catch (e: JSONException) {
                        null
                    })
                    ?: 0.0
            }.toInt()

            // With maxVersion at 0 this returns false, because currentVersion 8 is greater.
            if (currentVersion > maxVersion) {
                return false
            }

            val excludedVersions = a_2.a().f("excludeVersions")
            // The list is comma-separated with no trimming, so "7, 8" does not match 8 because of
            // the space.
            val isVersionExcluded = excludedVersions.isNotEmpty()
                    && excludedVersions.split(",").contains(currentVersion.toString())

            if (!a_2.a().c("adEnabled")) {
                return false
            }

            // The ad_remove flag is read from disk only once and then held for the life of the
            // process.
            val adRemove = cachedAdRemoved ?: run {
                if (AdConfig.prefs == null) {
                    AdConfig.prefs = context.getSharedPreferences("ad_data", Context.MODE_PRIVATE)
                }
                AdConfig.prefs!!.getBoolean("ad_remove", false).also { cachedAdRemoved = it }
            }

            if (adRemove) {
                return false
            }

            if (isVersionExcluded) {
                return false
            }

            return true
        }
    }
}
