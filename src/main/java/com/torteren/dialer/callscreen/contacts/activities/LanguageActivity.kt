/*
 * Lets the user pick an app language, loads one of three ad formats depending on how the screen
 * was opened, and then moves on to the next screen. onCreate reads the launch extras that drive
 * both the ad choice and the back behaviour, starts initLanguages off the main thread and wires
 * the done button. openNextScreen is the one exit toward MainActivity or SetDefaultActivity,
 * reached from back presses and from saveLanguageShown after the shown flag is stored.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import adsupport.AdHelper
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import ads.consent.BannerAdManager
import app.contacts.tasks.ConfirmActionClickListener
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getBooleanExtra
import app.calls.helpers.getStringExtra
import app.calls.helpers.isDefaultDialer
import app.contacts.tasks.ImmersiveActivity
import app.contacts.tasks.initLanguages
import app.ui.callscreen.LanguageAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import databinding.ActivityLanguageBinding
import app.ads3.InterstitialHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.AppLocaleUtils
import app.contact.model.AppLanguage
import app.ads4.AdMobSmallNativeAd
import app.ads4.NativeAdHolder2

class LanguageActivity : ImmersiveActivity() {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    val binding: ActivityLanguageBinding by lazy {
        ActivityLanguageBinding.inflate(layoutInflater)
    }

    lateinit var selectedLanguage: AppLanguage
    var languages: List<AppLanguage> = ArrayList()
    var languageAdapter: LanguageAdapter? = null
    var selectedIndex: Int = -1
    var openedFromSettings = false
    var fromSplash = false
    var adHelper: AdHelper? = null
    private var adType = "none"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The extras are read before loadAd and the back callback because both branch on these
        // values; a missing ad_type becomes "none", which sends loadAd to the banner path.
        openedFromSettings = getBooleanExtra("settings")
        fromSplash = getBooleanExtra("from_splash")
        adType = getStringExtra("ad_type").ifEmpty { "none" }

        // On API 33 and above with no per-app locale set yet, English is applied and no ad is
        // loaded in this pass; in every other case the ad loads right away.
        if (Build.VERSION.SDK_INT >= 33) {
            if (AppCompatDelegate.getApplicationLocales().isEmpty) {
                AppLocaleUtils.setAppLocale("en")
            } else
                loadAd()
        } else
            loadAd()

        if (openedFromSettings) {
            InterstitialHelper.showIfEligible(this)
        }

        // initLanguages runs on the Default dispatcher, so onCreate does not wait for it.
        CoroutineScope(Dispatchers.Default).launch { initLanguages() }
        binding.btnDone.setOnClickListener(ConfirmActionClickListener(2, this))

        // Back from settings just closes the screen; from any other entry it continues onward
        // through openNextScreen, the same exit saveLanguageShown uses.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (openedFromSettings) {
                    finish()
                } else {
                    openNextScreen()
                }
            }
        })

    }

    // Marks the language screen as shown, then continues to the next screen on the main thread.
    suspend fun saveLanguageShown() {
        val prefs = getAppPreferences()
        prefs.edit { putBoolean("language_shown", true) }
        withContext(Dispatchers.Main) {
            openNextScreen()
        }
    }

    fun openNextScreen() {
        // With setDefaultScreen off the user goes to MainActivity; with it on, to MainActivity
        // only if the app is already the default dialer, otherwise to SetDefaultActivity, which is
        // started without the language_code extra. selectedLanguage must already be assigned on
        // the MainActivity paths, since reading an unassigned lateinit property throws.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("setDefaultScreen"))
        {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("language_code", selectedLanguage.code)
            startActivity(intent)
            // finish is posted with zero delay, so it runs on a later main-loop turn, after
            // startActivity has returned.
            Handler(Looper.getMainLooper()).postDelayed({ finish() }, 0)

        }else{
            if (isDefaultDialer())
            {
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("language_code", selectedLanguage.code)
                startActivity(intent)
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 0)

            } else {
                startActivity(Intent(this, SetDefaultActivity::class.java))
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 0)

            }
        }
    }
    fun loadAd() {
        // Example: from_splash true with ad_type "n" loads NativeAdHolder2; any other value except
        // "none" shows AdMobSmallNativeAd; not from splash, or "none", falls back to the banner.
        if (fromSplash && adType != "none") {
            if (adType == "n") {
                NativeAdHolder2(this, binding.adParent, binding.shimmerContainer, lifecycle).loadAd("LanguageActivity")
            } else {
                AdMobSmallNativeAd(this, binding.adParent, binding.shimmerContainer, lifecycle).show("LanguageActivity")
            }
        } else {
            BannerAdManager(
                this,
                "LanguageActivity",
                binding.adParent,
                binding.shimmerContainer,
                lifecycle
            ).loadAds()
        }
    }
}
