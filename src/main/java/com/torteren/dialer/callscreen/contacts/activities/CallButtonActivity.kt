/*
 * Lets the user pick a call-screen button from a horizontal list, preview it, and optionally swap
 * its left and right sides. onCreate reads the saved position and swap flag from app preferences.
 * It builds the list of ids from a remote-config JSON string minus the ids stored as unlocked, and
 * passes both to the adapter. refreshButtons redraws the preview and moves the adapter's
 * highlight, and savePosition stores selectedPosition and closes the screen. lockedIds must be set
 * before loadUnlockedButtons runs, and the adapter must exist before refreshButtons can update it.
 */
package com.torteren.dialer.callscreen.contacts.activities

import app.ui.callscreen.CallButtonAdapter
import app.ads3.InterstitialHelper
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.consent.BannerAdManager
import com.torteren.dialer.callscreen.contacts.R
import databinding.ActivityBinding
import app.ads2.AdConfig
import app.calls.helpers.blurBitmap
import app.calls.helpers.createRippleDrawable
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getAvatarBackgroundRes
import app.calls.helpers.getAvatarIconRes
import app.calls.helpers.getStringRes
import app.calls.helpers.getWallpaperPath
import app.calls.helpers.hasPermission
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.calls.helpers.showToastResource
import org.json.JSONObject
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import app.contacts.tasks.CallScreenClickListener
import app.contacts.tasks.ContactClickListener
import app.contacts.tasks.ContactEditClickListener
import app.contacts.tasks.ImmersiveActivity
import app.contacts.tasks.SpeedDialConfirmCallback
import app.contacts.tasks.SwapButtonsCheckListener

class CallButtonActivity : ImmersiveActivity() {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race across threads;
     * here it happens in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBinding.inflate(layoutInflater) }
    @JvmField var callButtonAdapter: CallButtonAdapter? = null
    /**
     * The adapter receives this list object at construction, and loadUnlockedButtons assigns a new
     * list, so a later reload does not reach an adapter built earlier.
     */
    var unlockedButtons = arrayListOf<Int>()
    /**
     * refreshButtons uses selectedPosition - 1 as the resource index, so position 1 maps to index
     * 0.
     */
    @JvmField var selectedPosition = NO_POSITION
    @JvmField var isSwapped = false
    /**
     * Comma-separated integers; a piece that is not an Int makes loadUnlockedButtons throw
     * NumberFormatException.
     */
    var lockedIds = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        InterstitialHelper.showIfEligible(this)
        val adId = "CallButtonActivity"
        BannerAdManager(this,adId,binding.frameLayout,binding.bannerContainer,lifecycle).loadAds()

        // Read before the adapter is built, because the adapter takes isSwapped as a constructor
        // argument.
        isSwapped = getAppPreferences().getBoolean("swap_buttons", false)
        binding.switchSwap.isChecked = this.isSwapped
        binding.switchSwap.setOnCheckedChangeListener(SwapButtonsCheckListener(this))

        selectedPosition = getAppPreferences().getInt("call_button_position", NO_POSITION)
        val mainRemoteConfig =RemoteConfig.getInstance()
        val defLockedString = mainRemoteConfig.getString("callButtons")
        if (defLockedString.isNotEmpty()) {
            // A malformed string or a missing "defaultLocked" key throws JSONException, which is
            // not caught here.
            val jsonObject = JSONObject(defLockedString)
            lockedIds = if (AdConfig.FeatureFlags.isRewardScreenEnabled(this, "CallButtonActivity")) jsonObject.getString("defaultLocked") else "-1"
            loadUnlockedButtons()
            callButtonAdapter = CallButtonAdapter(this, selectedPosition, unlockedButtons, isSwapped, SpeedDialConfirmCallback(this))

            binding.listCallButton.apply {
                layoutManager = LinearLayoutManager(this@CallButtonActivity, RecyclerView.HORIZONTAL, false)
                adapter = callButtonAdapter
            }
            refreshButtons()
        } else {
            showToastResource(R.string.no_internet)
            // finish() does not return from onCreate, so the wallpaper and click-listener setup
            // below still runs.
            finish()
        }

        // -3 means no wallpaper, -2 the device wallpaper, other values a saved image
        val wallpaperPosition = getAppPreferences().getInt("wallpaper_position", -3)
        if (wallpaperPosition != -3) {
            try {
                var bitmap: Bitmap? = null
                if (wallpaperPosition != -2) {
                    // Position -1 passes true to getWallpaperPath and every other position passes
                    // false. decodeFile returns null for an unreadable file, and with blur on,
                    // bitmap!! then throws, which the catch below absorbs.
                    bitmap = BitmapFactory.decodeFile(getWallpaperPath(wallpaperPosition == -1))
                    if (getAppPreferences().getBoolean("blur", false)) {
                        bitmap = blurBitmap(this, bitmap!!)
                    }
                    binding.wallpaperImage.setImageBitmap(bitmap)
                } else if (hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                    // The system wallpaper is only read when the storage permission is held, and
                    // the drawable may be null.
                    bitmap = WallpaperManager.getInstance(this).drawable?.toBitmap()
                    if (bitmap != null) {
                        if (getAppPreferences().getBoolean("blur", false)) {
                            bitmap = blurBitmap(this, bitmap)
                        }
                        binding.wallpaperImage.setImageBitmap(bitmap)
                    }
                }
            } catch (ex: Exception) {
            }
        }

        binding.moveToCall.setOnClickListener(CallScreenClickListener(0, this))

        binding.speedDial.setOnClickListener(ContactClickListener(0, this))

        binding.cancelCallListing.setOnClickListener(ContactEditClickListener(0, this))

        // The activity closes only when showInterstitial invokes the finish lambda.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val adId="CallButtonActivity"
                InterstitialHelper.showInterstitial(this@CallButtonActivity,this@CallButtonActivity,adId, null, {
                    finish()
                }, 24)
            }
        })
    }

    // Keeps the buttons locked by default that the user has not unlocked yet
    fun loadUnlockedButtons() {
        // An empty preference is replaced by "-1", because "".split(",") yields [""], which toInt
        // rejects.
        val btnsUnlocked = getAppPreferences().getString("unlocked_call_buttons", "-1")!!.ifEmpty { "-1" }
        val tempLocked = lockedIds.split(",").map { it.toInt() }
        val tempUnlocked = btnsUnlocked.split(",").map { it.toInt() }
        unlockedButtons = ArrayList()
        // The list keeps lockedIds order and any duplicates. For example, "2,5,7" minus unlocked
        // "5" gives [2, 7]. With the reward screen off, lockedIds "-1" minus the default unlocked
        // "-1" gives an empty list.
        unlockedButtons.addAll(tempLocked.filter { !tempUnlocked.contains(it) })
    }

    fun savePosition() {
        // apply() writes asynchronously, but the value is already in the in-memory preferences
        // before finish runs.
        getAppPreferences().edit().putInt("call_button_position", selectedPosition).apply()
        showToastResource(R.string.call_screen_call_button_selected)
        finish()
    }

    fun refreshButtons() {
        // NO_POSITION shows the default layout; any other position shows the preview.
        if (selectedPosition == NO_POSITION) {
            setViewVisible(binding.defaultLayout, true)
            setViewGone(binding.defaultSelection, true)
        } else {
            setViewGone(binding.defaultLayout, true)
            setViewVisible(binding.defaultSelection, true)
            // Position 3 uses index 2. dark pairs button_oval_light with the icon resource, and
            // light pairs button_oval_dark with the background resource.
            val dark = createRippleDrawable(this, R.drawable.button_oval_light, getAvatarIconRes(selectedPosition - 1))
            val light = createRippleDrawable(this, R.drawable.button_oval_dark, getAvatarBackgroundRes(selectedPosition - 1))
            binding.leftButtonImage.setImageDrawable(dark)
            binding.rightButtonImage.setImageDrawable(light)
            // When swapped, the left side gets the light drawable and the message title, and the
            // right side gets the call title.
            if (isSwapped) {
                binding.leftButtonImage.setImageDrawable(light)
                binding.rightButtonImage.setImageDrawable(dark)
                binding.leftButtonTitle.text = getStringRes(R.string.message_text)
                binding.rightButtonTitle.text = getStringRes(R.string.call_text)
            } else {
                binding.leftButtonImage.setImageDrawable(dark)
                binding.rightButtonImage.setImageDrawable(light)
                binding.leftButtonTitle.text = getStringRes(R.string.call_text)
                binding.rightButtonTitle.text = getStringRes(R.string.message_text)
            }
        }

        // The swap switch is visible only once a button has been chosen.
        setViewVisible(binding.switchSwap, selectedPosition != NO_POSITION)

        // callButtonAdapter stays null when the remote-config string was empty.
        callButtonAdapter?.apply {
            val lastPosition = selectedIndex
            // The payload strings let the adapter rebind only the selection state. Moving from 2
            // to 4 notifies item 2 with "unselect_position", then item 4 with "select_position".
            notifyItemChanged(lastPosition, "unselect_position")
            selectedIndex = selectedPosition
            // NO_POSITION is 0, so it passes this check and item 0 is also notified.
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition, "select_position")
            }
        }
    }

    companion object {
        const val NO_POSITION = 0
    }
}
