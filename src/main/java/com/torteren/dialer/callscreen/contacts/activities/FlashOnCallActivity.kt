/*
 * Runs the settings screen for flashing the light on incoming calls. onCreate restores the master
 * switch, three contact-filter switches and two blink times from app preferences, then hands each
 * control a listener object that holds the activity. It fills the contact list on an IO coroutine
 * and registers a result launcher. The binding, adapter, times and launcher are public, so those
 * helper objects can reach them. Back navigation stops any running flash before it passes the
 * interstitial helper the action that finishes the activity.
 */
package com.torteren.dialer.callscreen.contacts.activities

import app.ads3.InterstitialHelper
import app.ui.callscreen.FlashContactAdapter
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import ads.consent.BannerAdManager
import com.torteren.dialer.callscreen.contacts.R
import databinding.ActivityFlashBinding
import entities.FlashContact
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getPhoneDao
import app.calls.helpers.getStringRes
import app.calls.helpers.setViewGone
import app.flash.FlashController
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.contact.model.AppContact
import app.contacts.tasks.AddNumberToDatabaseCoroutine
import app.contacts.tasks.ButtonClickListener
import app.contacts.tasks.ContactLoadHandler
import app.contacts.tasks.FlashAllSwitchListener
import app.contacts.tasks.FlashContactResultCallback
import app.contacts.tasks.FlashContactsLoader
import app.contacts.tasks.FlashFavoritesCheckedListener
import app.contacts.tasks.FlashOffTimeListener
import app.contacts.tasks.FlashOnScrollListener
import app.contacts.tasks.FlashOnTimeListener
import app.contacts.tasks.FlashToggleListener
import app.contacts.tasks.FlashUnknownCheckedListener
import app.contacts.tasks.ImmersiveActivity
import app.contacts.tasks.ViewClickListener

class FlashOnCallActivity : ImmersiveActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Inflated lazily on first access; setContentView in onCreate is that first access, so every
     * later use shares one view tree.
     */
    public val binding by lazy { ActivityFlashBinding.inflate(layoutInflater) }
    /**
     * Read once from "flash_enabled" in onCreate, defaulting to false, so a fresh install starts
     * with the settings and fab hidden.
     */
    public var flashEnabled = false

    /**
     * Assigned in onCreate before the loader coroutine starts; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var adapter: FlashContactAdapter

    @JvmField
    public var flashOnTime: Long = 500L
    @JvmField
    public var flashOffTime: Long = 500L
    /**
     * Registered in onCreate because registerForActivityResult must run before the activity
     * reaches STARTED.
     */
    public lateinit var requestLauncher: ActivityResultLauncher<Intent>


    // Stops a running flash and resets the action button label
    fun updateFlashStatus() {
        // When no flash is running, neither the controller nor the button label is touched.
        if (FlashController.running) {
            FlashController.stop()
            binding.actionButton.text = getStringRes(R.string.start_flash)
        }
    }

    // The sliders call this before storing a new time: a running test flash still blinks with the old times.
    fun updateFlashPreview() = updateFlashStatus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        InterstitialHelper.showIfEligible(this)
        BannerAdManager(this, FlashOnCallActivity::class.java.simpleName, binding.adContainer, binding.adCard, lifecycle).loadAds()

        flashEnabled = getAppPreferences().getBoolean("flash_enabled", false)
        binding.flashSwitch.isChecked = flashEnabled
        // Both the settings group and the fab are hidden whenever flashing is off, so no setting
        // can be changed while disabled.
        binding.settingsGroup.setViewGone(!flashEnabled)
        binding.fab.setViewGone(!flashEnabled)
        flashOnTime = getAppPreferences().getLong("flash_on_time", 500)
        flashOffTime = getAppPreferences().getLong("flash_off_time", 500)
        // Slider value is the stored time divided by 100, for example 500 gives 5.0 and 1250 gives
        // 12.5.
        binding.onTimeSlider.setValue((flashOnTime / 100.0).toFloat())
        binding.offTimeSlider.setValue((flashOffTime / 100.0).toFloat())

        // All three filters default to true when nothing is stored.
        binding.unknownSwitch.isChecked = getAppPreferences().getBoolean("flash_unknown", true)
        binding.favoritesSwitch.isChecked = getAppPreferences().getBoolean("flash_favorites", true)
        binding.allSwitch.isChecked = getAppPreferences().getBoolean("flash_all", true)

        // Listeners are attached only after the stored states and slider values are set, so
        // restoring them fires no callbacks.
        binding.flashSwitch.setOnCheckedChangeListener(FlashToggleListener(0, this))
        binding.unknownSwitch.setOnCheckedChangeListener(FlashUnknownCheckedListener(this))
        binding.favoritesSwitch.setOnCheckedChangeListener(FlashFavoritesCheckedListener(this))
        binding.allSwitch.setOnCheckedChangeListener(FlashAllSwitchListener(this))

        binding.onTimeSlider.addOnChangeListener(FlashOnTimeListener(this))
        binding.offTimeSlider.addOnChangeListener(FlashOffTimeListener(this))

        // Start/Stop Flashlight
        binding.actionButton.setOnClickListener(ViewClickListener(2, this))
        binding.fab.setOnClickListener(ButtonClickListener(2, this))

        // The adapter is created before the RecyclerView receives it and before the loader is
        // launched, so both see an initialized property.
        adapter = FlashContactAdapter(ContactLoadHandler(1, this))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FlashOnCallActivity)
            adapter = this@FlashOnCallActivity.adapter
        }

        binding.scrollView.setOnScrollChangeListener(FlashOnScrollListener(this))

        // lifecycleScope cancels this load if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) { FlashContactsLoader(this@FlashOnCallActivity).load() }

        requestLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                FlashContactResultCallback(this)
            )

        // Enabled from the start, so it replaces the default back handling and the activity closes
        // only through FinishActivityAction.
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    FlashController.stop()
                    InterstitialHelper.showInterstitial(
                        this@FlashOnCallActivity,
                        this@FlashOnCallActivity,
                        FlashOnCallActivity::class.java.simpleName,
                        null,
                        FinishActivityAction(this@FlashOnCallActivity),
                        24
                    )
                }
            },
        )
    }

    /**
     * Uses a standalone CoroutineScope rather than lifecycleScope, so the insert is not cancelled
     * with the activity; defaults are a null contact and an empty caller tag.
     */
    fun launchAction(contact: AppContact? = null, callingFrom: String = "") {
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(block = AddNumberToDatabaseCoroutine(contact, this, callingFrom, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Function object that calls finish on the given activity when invoked.
     */
    internal class FinishActivityAction(private val activity: FlashOnCallActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    internal class FlashSyncCoroutine(
        private val activity: FlashOnCallActivity,
        private val contact: FlashContact
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // The !! throws NullPointerException for a contact whose id is null, before the DAO is
            // called.
            activity.getPhoneDao().deleteFlashContact(contact.id!!)
        }
    }

}
