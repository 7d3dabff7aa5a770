/*
 * Shows the speed dial screen with a banner ad, navigation icons and a bottom sheet for a numbered
 * slot. onCreate wires every control and registers contactLauncher, whose results go to
 * SpeedDialResultHandler. showSpeedDialOptions records the slot's preference key in speedDialKey,
 * reads any saved contact under it and builds the sheet text from whether one exists. Leaving the
 * screen goes through an interstitial helper that is handed the call to finish.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import ads.consent.BannerAdManager
import app.contacts.tasks.CallActionClickListener
import app.contacts.tasks.CallScreenClickListener
import app.contacts.tasks.ConfirmActionClickListener
import app.contacts.tasks.ContactClickListener
import app.contacts.tasks.ContactEditClickListener
import app.contacts.tasks.ContactOptionClickListener
import app.contacts.tasks.DialpadClickListener
import app.contacts.tasks.ImmersiveActivity
import app.contacts.tasks.MenuClickListener
import base.NoOpClickListener
import app.contacts.tasks.SettingsClickListener
import base.SpeedDialOptionClickListener
import app.contacts.tasks.SpeedDialResultHandler
import base.SpeedDialSlotClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.ActivitySpeedDialBinding
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getStringRes
import app.ads3.InterstitialHelper
import sheetbinding.SpeedDialSheetBinding

class SpeedDialActivity : ImmersiveActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val binding: ActivitySpeedDialBinding by lazy {
        ActivitySpeedDialBinding.inflate(layoutInflater)
    }

    /**
     * Holds the preference key of the slot last opened by showSpeedDialOptions; it stays at the
     * bare prefix until a slot is chosen.
     */
    var speedDialKey = "speed_dial"
    lateinit var contactLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        InterstitialHelper.showIfEligible(this)

        BannerAdManager(this, "SpeedDialActivity", binding.adParent, binding.shimmerContainer, lifecycle).loadAds()
        binding.ivSettings.setOnClickListener(SettingsClickListener(1, this))
        binding.ivDialer.setOnClickListener(DialpadClickListener(2, this))
        binding.ivContact.setOnClickListener(ContactOptionClickListener(3, this))
        binding.ivCallScreen.setOnClickListener(CallScreenClickListener(4, this))
        binding.ivSpeedDial.setOnClickListener(ContactClickListener(4, this))
        binding.ivMore.setOnClickListener(ContactEditClickListener(3, this))
        binding.tv2Button.setOnClickListener(SpeedDialSlotClickListener(1, this))
        binding.ivCall.setOnClickListener(CallActionClickListener(1, this))
        binding.ivMenu.setOnClickListener(MenuClickListener(2, this))
        binding.llRoot.setOnClickListener(NoOpClickListener())
        binding.clMainView.setOnClickListener(NoOpClickListener())
        binding.tvSpeeddial.setOnClickListener(NoOpClickListener())
        // Registered inside onCreate because AndroidX requires result launchers to be registered
        // before the activity reaches STARTED.
        contactLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SpeedDialResultHandler(this))

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // finish is passed as a callback rather than called here, so the screen closes
                // only when InterstitialHelper invokes it.
                InterstitialHelper.showInterstitial(
                    this@SpeedDialActivity,
                    this@SpeedDialActivity,
                    "SpeedDialActivity",
                    null,
                    { finish() },
                    24
                )
            }
        })

    }

    fun showSpeedDialOptions(number: String) {
        // Example: number "3" gives the key "speed_dial_3"; it is stored in the field, so it
        // outlives this call.
        speedDialKey = "speed_dial_$number"
        val prefs = getAppPreferences()
        // The empty default makes an unassigned slot read as an empty string, which is what the
        // checks below test.
        val savedContact = prefs.getString(speedDialKey, "") as String

        val title = getStringRes(2131952086)
        // An empty slot gets a plain prompt; an assigned one gets a template filled with the saved
        // contact text through String.format.
        val message = if (savedContact.isNullOrEmpty()) {
            getStringRes(2131952089)
        } else {
            val template = getStringRes(2131952088)
            String.format(template, savedContact)
        }
        // The positive label also differs between an empty and an assigned slot, while the title
        // and negative label stay the same.
        val positiveBtn = if (savedContact.isNullOrEmpty()) {
            getStringRes(2131952061)
        } else {
            getStringRes(2131951796)
        }
        val negativeBtn = getStringRes(2131951744)

        val dialog = BottomSheetDialog(this)
        val dialogView = SpeedDialSheetBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(dialogView.root)
        dialogView.titleView.text = title
        dialogView.messageView.text = message
        dialogView.positiveButton.text = positiveBtn
        dialogView.negativeButton.text = negativeBtn
        dialogView.positiveButton.setOnClickListener(SpeedDialOptionClickListener(dialog, 0, this))
        dialogView.negativeButton.setOnClickListener(ConfirmActionClickListener(3, dialog))
        dialog.show()
    }
}
