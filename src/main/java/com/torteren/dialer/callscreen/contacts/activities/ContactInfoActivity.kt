/*
 * Contact details screen that shows either a saved contact or a single number from a recent call,
 * chosen from the launch intent. onCreate first uses a remote-config JSON and stored counters to
 * decide whether leaving should pass through an interstitial. It then runs checkContactPermission,
 * which resolves the contact, picks one of two banner layouts, starts background loaders that fill
 * the views through this activity's public fields, and wires the click listeners. Block state
 * comes from the system blocked-number list only when this app is the default dialer. Every back
 * press goes through finishWithResult, which waits on the interstitial when shouldShowPrompt is
 * set.
 */
package com.torteren.dialer.callscreen.contacts.activities

import android.Manifest.permission.CALL_PHONE
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_CONTACTS
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.BlockedNumberContract
import android.provider.ContactsContract
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdConfig
import app.ads3.InterstitialHelper
import ads.consent.BannerAdManager
import app.calls.helpers.callNumber
import app.calls.helpers.findContactByLookupKey
import app.calls.helpers.getPhoneLocation
import app.calls.helpers.getStringRes
import app.calls.helpers.isDefaultDialer
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.calls.helpers.hideViews
import app.calls.helpers.isBlank
import app.calls.helpers.getAppPreferences
import app.contact.model.AppContact
import app.contact.model.ContactEmail
import app.contact.model.ContactPhone
import app.contact.model.RecentCall2
import tasks.BlockNumberClickListener
import app.contacts.tasks.ActivityFinisher
import app.contacts.tasks.CallAnswerClickListener
import app.contacts.tasks.CallControlClickListener
import app.contacts.tasks.CallLogLoadTask
import app.contacts.tasks.CallNowClickListener
import app.contacts.tasks.CallScreenClickListener
import app.contacts.tasks.ClickCountResetter
import app.contacts.tasks.ConfirmActionClickListener
import app.contacts.tasks.ContactActionDispatcher
import app.contacts.tasks.ContactActionHandler
import app.contacts.tasks.ContactClickListener
import app.contacts.tasks.ContactDetailLoadTask
import app.contacts.tasks.ContactEventLoader
import app.contacts.tasks.ContactEditClickListener
import app.contacts.tasks.ContactInfoClickListener
import app.contacts.tasks.ContactLoadHandler
import tasks.ContactMessageClickListener
import app.contacts.tasks.ContactNoteLoader
import app.contacts.tasks.ContactOptionClickListener
import app.contacts.tasks.ContactPhotoLoader
import app.contacts.tasks.ContactRelationLoader
import app.contacts.tasks.ContactWebsiteLoader
import app.contacts.tasks.DialpadClickListener
import app.contacts.tasks.ImmersiveActivity
import app.contacts.tasks.loadContactEmailsJob
import app.contacts.tasks.MainClickListener
import app.contacts.tasks.SetDefaultEmailClickListener
import app.contacts.ui.ContactPhonesAdapter
import app.contacts.ui.ContactStringsAdapter
import app.locale.AppLocaleUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import com.torteren.dialer.callscreen.contacts.R
import databinding.ContactInfoBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import settings.LayoutSettings

/**
 * Implements both EasyPermissions callback interfaces so the requests with codes 123 and 456
 * report back here; of these results it reacts only to denials of 123.
 */
class ContactInfoActivity : ImmersiveActivity(), EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Inflated on first access; onCreate passes it to setContentView before anything else, so
     * every later view access works on that same tree.
     */
    val binding: ContactInfoBinding by lazy {
        ContactInfoBinding.inflate(layoutInflater)
    }

    /**
     * Guards the calls at the end of checkContactPermission that read appContact, which is
     * lateinit and throws if read before being set.
     */
    @JvmField var hasAppContact = false
    lateinit var appContact: AppContact
    lateinit var phoneAdapter: ContactPhonesAdapter
    /**
     * Set in onCreate when the remote-config counters say this visit should end with an
     * interstitial; read by finishWithResult.
     */
    var shouldShowPrompt = false

    /**
     * Call passed in the "recent_call" extra; when no contact is resolved, its number stands in
     * for the name and drives the block-status card.
     */
    @JvmField var recentCall: RecentCall2? = null
    /**
     * Blocked state of recentCall's number, refreshed by updateBlockedState; stays false when the
     * block list is never queried.
     */
    @JvmField var numberBlocked = false

    /**
     * Number that checkCallPermission dials; it must be set before callNow, because after a grant
     * the rerun reads it again.
     */
    @JvmField var dialNumber: String = ""

    /**
     * EasyPermissions calls this again once all permissions of request 123 are granted, so the
     * whole setup below runs either on a start with permissions already held or right after the
     * grant.
     */
    @AfterPermissionGranted(123)
    private fun checkContactPermission() {
        // Contacts read and write plus CALL_PHONE must all be held; otherwise the else branch at
        // the bottom only requests them and nothing is shown.
        if (EasyPermissions.hasPermissions(this, *contactPermissions)) {
            // Launched from a quick-contact badge or a VIEW intent, the contact must come from the
            // data URI's lookup key, and any failure on the way closes the screen.
            if (intent.action == ContactsContract.QuickContact.ACTION_QUICK_CONTACT || intent.action == Intent.ACTION_VIEW) {
                val uri = intent.data
                if (uri != null) {
                    when {
                        // A path without "lookup" cannot carry a lookup key, so the screen closes.
                        uri.path.isNullOrEmpty() || !uri.path!!.contains("lookup") -> finish()
                        else -> {
                            // The key is the third path segment: a path /contacts/lookup/KEY/123
                            // gives segments [contacts, lookup, KEY, 123], so KEY is taken and
                            // re-encoded. A URI ending in "encoded" or with fewer than three
                            // segments yields no key.
                            val lookupKey = if (uri.lastPathSegment != "encoded" && uri.pathSegments.size >= 3) {
                                Uri.encode(uri.pathSegments[2])
                            } else null
                            if (lookupKey == null) {
                                finish()
                            } else {
                                // A key that matches no contact also closes the screen.
                                val contact = findContactByLookupKey(lookupKey)
                                if (contact == null) finish()
                                else {
                                    hasAppContact = true
                                    appContact = contact
                                }
                            }
                        }
                    }
                } else finish()
            } else {
                // Launches from inside the app pass the contact and the call as parcelable extras;
                // either one may be absent.
                val contact = intent.getParcelableExtra<AppContact>("app_contact")
                val call = intent.getParcelableExtra<RecentCall2>("recent_call")
                if (call != null) recentCall = call
                // With no contact extra the screen shows only the call's number, if a call was
                // passed.
                if (contact == null) {
                    hasAppContact = false
                } else {
                    hasAppContact = true
                    appContact = contact
                }
            }
            // banner ad placement
            val hasSplash = AdConfig.FeatureFlags.isSplashScreenEnabled(this, "ContactInfoScrollActivity")
            // Flags keyed "ContactInfoScrollActivity" enable the scroll banner layout, and native
            // or interstitial flags for that key count toward it too; flags keyed
            // "ContactInfoActivity" enable the normal one.
            val hasNativeOrInterstitial = AdConfig.FeatureFlags.isNativeScreenEnabled(this, "ContactInfoScrollActivity") || AdConfig.FeatureFlags.isInterstitialScreenEnabled(this, "ContactInfoScrollActivity")
            val hasOldSplash = AdConfig.FeatureFlags.isSplashScreenEnabled(this, "ContactInfoActivity")
            val hasOldBanner = AdConfig.FeatureFlags.isBannerScreenEnabled(this, "ContactInfoActivity")

            val newLayout = hasSplash || hasNativeOrInterstitial
            val oldLayout = hasOldSplash || hasOldBanner

            val shouldShowScroll = newLayout
            val shouldShowNormal = oldLayout

            // When both layouts are enabled, the LayoutSettings switch breaks the tie, and with
            // neither enabled both ad views are hidden. For example, splash on for the scroll key,
            // banner on for the normal key and the switch off shows the normal banner.
            when {
                shouldShowScroll && shouldShowNormal -> {
                    if (LayoutSettings.useScrollLayout.isEnabled()) {
                        showScrollTutorialOverlay()
                    } else {
                        showTutorialOverlay()
                    }
                }
                shouldShowScroll -> showScrollTutorialOverlay()
                shouldShowNormal -> showTutorialOverlay()
                else -> {
                    hideViews(binding.scrollAdView, binding.adView)
                }
            }
            // Each loader runs in its own IO coroutine with no ordering between them, and each
            // gets this activity to fill its own part of the screen.
            if (hasAppContact) {
                updateBlockButtonText()
                checkBlockNumbers()
                CoroutineScope(Dispatchers.IO).launch { ContactEventLoader(this@ContactInfoActivity).execute() }
                CoroutineScope(Dispatchers.IO).launch { ContactDetailLoadTask(this@ContactInfoActivity).run() }
                CoroutineScope(Dispatchers.IO).launch { loadContactEmailsJob(this@ContactInfoActivity) }
                CoroutineScope(Dispatchers.IO).launch { ContactNoteLoader(this@ContactInfoActivity).execute() }
                CoroutineScope(Dispatchers.IO).launch { ContactPhotoLoader(this@ContactInfoActivity).execute() }
                CoroutineScope(Dispatchers.IO).launch { ContactRelationLoader(this@ContactInfoActivity).load() }
                CoroutineScope(Dispatchers.IO).launch { ContactWebsiteLoader(this@ContactInfoActivity).load() }
            } else {
                showEmptyState()
            }

            // The email card needs a contact, so it is hidden whenever none was resolved.
            binding.emailCard.setViewGone(!hasAppContact)

            // The call-log section appears only when a recent call was passed, and CallLogLoadTask
            // fills it in the background.
            if (recentCall == null) binding.recentCallSection.setViewGone(true)
            else {
                binding.recentCallSection.setViewVisible(true)
                CoroutineScope(Dispatchers.IO).launch { CallLogLoadTask(this@ContactInfoActivity).run() }
            }
            // The mail card starts disabled with the closed icon until something calls
            // updateMailButton(true).
            updateMailButton(false)
            // The title falls back to the call's number, then to an empty string when there is
            // neither a contact nor a call.
            binding.nameText.text = if (hasAppContact) appContact.name else recentCall?.number ?: ""
            val call = recentCall
            // A location is only worked out for an unsaved number whose call has no name, using
            // the app's current language; otherwise the text stays empty and the view is hidden.
            val locationNumber = if (!hasAppContact && call != null && !call.hasName) {
                call.number.getPhoneLocation(AppLocaleUtils.getCurrentLanguage())
            } else ""
            binding.phoneLocationText.apply {
                text = locationNumber
                setViewGone(hasAppContact || locationNumber.isBlank())
            }
            // These sections need a contact and are hidden without one, while contactSection is
            // shown only in that case.
            binding.emailSection.setViewGone(!hasAppContact)
            binding.phoneListContainer.setViewGone(!hasAppContact)
            binding.callSection.setViewGone(!hasAppContact)
            binding.contactSection.setViewGone(hasAppContact)
            if (!hasAppContact) {
                // Without a contact, blocking is offered for the call's number only when this app
                // is default dialer and the user may block numbers; the status card needs only
                // default-dialer status.
                binding.blockCard.setViewGone(!isDefaultDialer() || !BlockedNumberContract.canCurrentUserBlockNumbers(this))
                binding.blockStatusCard.setViewGone(!isDefaultDialer())
                binding.blockHint.setViewGone(true)
                // updateBlockedState reads recentCall, so with no call passed this leaves the
                // status text untouched.
                if (isDefaultDialer() && BlockedNumberContract.canCurrentUserBlockNumbers(this))  updateBlockedState()
            }
            // Listeners are attached after all visibility is set, whether or not a contact was
            // found, so hidden cards still carry handlers.
            binding.callCard.setOnClickListener(CallControlClickListener(1, this))
            binding.messageCard.setOnClickListener(CallAnswerClickListener(1, this))
            binding.callNowCard.setOnClickListener(CallNowClickListener(1, this))
            binding.dialpadCard.setOnClickListener(DialpadClickListener(1, this))
            binding.cardMail.setOnClickListener(ContactOptionClickListener(1, this))
            binding.smsCard.setOnClickListener(CallScreenClickListener(2, this))
            binding.whatsappCard.setOnClickListener(ContactClickListener(2, this))
            binding.emailSection.setOnClickListener(ContactEditClickListener(2, this))
            binding.blockButton.setOnClickListener(BlockNumberClickListener(0, this))
            binding.shareCard.setOnClickListener(MainClickListener(1, this))
            binding.blockStatusText.setOnClickListener(ConfirmActionClickListener(1, this))
        } else EasyPermissions.requestPermissions(this, getStringRes(R.string.contact_permission_title), 123, *contactPermissions)
    }

    /**
     * With shouldShowPrompt set, the result and finish wait for the interstitial to be closed (or
     * to fail), and showing it resets the click count; otherwise they happen at once.
     */
    fun finishWithResult() {
        if (shouldShowPrompt) {
            InterstitialHelper.showInterstitial(this@ContactInfoActivity, this@ContactInfoActivity, null,
                ClickCountResetter(this@ContactInfoActivity) as () -> Unit, ActivityFinisher(this@ContactInfoActivity, 0) as () -> Unit, 0)
        } else {
            // Without a pending prompt, the caller gets RESULT_OK before the activity closes.
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Fills each ContactPhone's isBlocked flag in an IO coroutine and then builds the phone list
     * on the main thread with blocking enabled; when the block list can't be read, the list is
     * built at once without it. It needs appContact set, and each element of contactPhones must be
     * a ContactPhone or the cast throws.
     */
    fun checkBlockNumbers() {
        updateBlockButtonText()
        if (isDefaultDialer() && BlockedNumberContract.canCurrentUserBlockNumbers(this)) {
            CoroutineScope(Dispatchers.IO).launch {
                appContact.contactPhones.forEach {
                    it as ContactPhone
                    // Each isBlocked call is a provider query per number, which is why the loop
                    // runs off the main thread.
                    it.isBlocked = BlockedNumberContract.isBlocked(this@ContactInfoActivity, it.number)
                }
                // Building the adapter touches views, so it switches back to the main thread.
                withContext(Dispatchers.Main) { showPhoneList(true) }
            }
        } else showPhoneList(false)
    }

    /**
     * The label follows the blocked-number list: "unblock" while any of the contact's numbers is
     * blocked, which only this app as default dialer can read.
     */
    fun updateBlockButtonText() {
        binding.blockButton.text = if (contactBlocked()) getStringRes(R.string.unblock) else getStringRes(R.string.label_block)
    }

    /**
     * Short-circuits before any query: without default-dialer status or block permission it
     * returns false, and otherwise it stops at the first blocked number. The queries run on the
     * calling thread.
     */
    fun contactBlocked(): Boolean = isDefaultDialer() && BlockedNumberContract.canCurrentUserBlockNumbers(this) &&
        appContact.contactPhones.any { BlockedNumberContract.isBlocked(this, (it as ContactPhone).number) }

    /**
     * Uses recentCall's number, not the contact's; with no call passed it does nothing, leaving
     * numberBlocked and the status text unchanged.
     */
    fun updateBlockedState() {
        recentCall?.let {
            numberBlocked = BlockedNumberContract.isBlocked(this, it.number)
            binding.blockStatusText.text = getStringRes(if (numberBlocked) R.string.unblock_this_number else R.string.block_this_number)
        }
    }

    /**
     * Each call replaces phoneAdapter with a new adapter, so running checkBlockNumbers again after
     * a block change rebuilds the list. isDefault is true only when the block flags were just
     * read.
     */
    fun showPhoneList(isDefault: Boolean) {
        binding.phoneListContainer.setViewVisible(true)
        phoneAdapter = ContactPhonesAdapter(this@ContactInfoActivity, appContact.contactPhones, isDefault).apply {
            onCallClick = ContactLoadHandler(0, this@ContactInfoActivity)
            onMessageClick = ContactMessageClickListener(1, this@ContactInfoActivity)
            // Row taps, message taps and long presses go to separate handlers that each get this
            // activity.
            onItemLongClick = ContactActionHandler(0, this@ContactInfoActivity)
        }
        binding.phoneRecycler.apply {
            layoutManager = LinearLayoutManager(this@ContactInfoActivity)
            adapter = phoneAdapter
        }
    }

    /**
     * Used when no contact was resolved: it clears emptyText and swaps the content layout for the
     * empty-state view.
     */
    fun showEmptyState() {
        binding.apply {
            emptyText.text = ""
            contentLayout.setViewGone(true)
            emptyState.setViewVisible(true)
        }
    }

    /**
     * Normal banner: hides the scroll ad view and loads ads for the "ContactInfoActivity" key into
     * adContainer, bound to this activity's lifecycle.
     */
    fun showTutorialOverlay() {
        binding.scrollAdView.setViewGone(true)
        binding.adView.setViewVisible(true)
        BannerAdManager(this, "ContactInfoActivity", binding.adContainer, binding.adView, lifecycle).loadAds()
    }

    /**
     * EasyPermissions reruns this once request 456 is granted; it dials dialNumber only if both
     * call permissions are held, and otherwise does nothing.
     */
    @AfterPermissionGranted(456)
    private fun checkCallPermission() {
        if (EasyPermissions.hasPermissions(this, *callPermissions))  callNumber(dialNumber)
    }

    companion object {
        const val EMPTY_FLAG = 0
    }

    /**
     * All three must be granted for checkContactPermission to go on; requested with code 123.
     */
    val contactPermissions = arrayOf(READ_CONTACTS, WRITE_CONTACTS, CALL_PHONE)
    /**
     * Requested with code 456 by callNow and checked again in checkCallPermission.
     */
    val callPermissions = arrayOf(CALL_PHONE, READ_PHONE_STATE)

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}

    /**
     * Only denials of the contact request are handled; denials of the call permissions are ignored
     * here.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 123) {
            val rationaleChecker = PermissionHelper.newInstance(this)
            // Only a permanently denied permission sends the user to the app settings
            if (perms.all { rationaleChecker.shouldShowRequestPermissionRationale(it) }) return

            // For example, if READ_CONTACTS still shows a rationale but CALL_PHONE does not, all()
            // is false and the settings dialog opens; the user comes back through
            // onActivityResult.
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {}

    override fun onRationaleDenied(requestCode: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 16061 is the default request code of AppSettingsDialog, so coming back from the settings
        // screen checks the contact permissions again and builds the screen if they are now
        // granted.
        if (requestCode == 16061) checkContactPermission()
    }
    /**
     * from picks both the list and the header. "email" in any case lists the contact's emails and
     * anything else its phone numbers, but the header matches "sms", "call" and "whatsapp"
     * exactly. So "Email" shows emails under the generic title. It needs appContact to be set.
     */
    fun showContactActionSheet(from: String) {
        val dialog = BottomSheetDialog(this)
        val view = this.layoutInflater.inflate(R.layout.bottomsheet_actions, null, false)
        // Requested before setContentView, because window features must be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.setCancelable(true)

        val contacts = ArrayList<String>()

        if (from.equals("email", true)) {
            appContact.contactEmails.forEach { contacts.add((it as ContactEmail).email) }
        } else {
            appContact.contactPhones.forEach { contacts.add((it as ContactPhone).number) }
        }
        val headerTitle = when (from) {
            "sms" -> getStringRes(R.string.select_contact_to_send_sms)
            "call" -> getStringRes(R.string.choose_contact)
            "whatsapp" -> getStringRes(R.string.select_contact_whatsapp_message)
            else -> getStringRes(R.string.title_contact_chooser)
        }

        view.findViewById<MaterialTextView>(R.id.headerTitle)!!.text = headerTitle

        // The dispatcher gets from, this activity and the dialog, so a picked row's handler knows
        // which action and which sheet it belongs to.
        val adapter = ContactStringsAdapter(contacts, ContactActionDispatcher(from, this, dialog))

        view.findViewById<RecyclerView>(R.id.action_recycler)!!.apply {
            layoutManager = LinearLayoutManager(this@ContactInfoActivity)
            this.adapter = adapter
        }

        dialog.show()
    }

    /**
     * Scroll banner, mirroring showTutorialOverlay with the "ContactInfoScrollActivity" key and
     * the scroll ad views.
     */
    fun showScrollTutorialOverlay() {
        binding.adView.setViewGone(true)
        binding.scrollAdView.setViewVisible(true)
        BannerAdManager(this, "ContactInfoScrollActivity", binding.scrollAdContainer, binding.scrollAdView, lifecycle).loadAds()
    }

    /**
     * hasDetails sets both the icon and whether the mail card accepts clicks.
     */
    fun updateMailButton(hasDetails: Boolean) {
        binding.mailIcon.setImageDrawable(ContextCompat.getDrawable(this, if (hasDetails) R.drawable.ic_mail_open else R.drawable.ic_mail_close))
        binding.cardMail.isEnabled = hasDetails
    }

    /**
     * With permissions held, it dials through checkCallPermission. Otherwise it requests them
     * under 456, and after the grant the annotation reruns checkCallPermission with whatever
     * dialNumber holds then.
     */
    fun callNow()= if (EasyPermissions.hasPermissions(this, *callPermissions)) {
            checkCallPermission()
        } else {
            EasyPermissions.requestPermissions(this, getStringRes(R.string.allow_phone_call), 456, *callPermissions)
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // An empty config string skips all gating and leaves shouldShowPrompt false; a non-empty
        // one must be JSON with enabled, skip and clickInterval, or the get calls throw.
        val config = FirebaseRemoteConfig.getInstance().getString("iContactInfoActivity")
        if (config.isNotEmpty()) {
            val json = JSONObject(config)
            val enabled = json.getBoolean("enabled")
            val skip = json.getInt("skip")
            val maxCount = json.getInt("clickInterval")

            if (enabled) {

                var isFirst = getAppPreferences().getBoolean("contact_info_is_first", true)

                var skipCount = getAppPreferences().getInt("contact_info_skip", 0)

                var clickCount = getAppPreferences().getInt("contact_info_click_count", 0)

                // Every enabled open counts, even after the threshold. With skip = 2, the first
                // two opens only count, and the third (skipCount 3) is the first that can prompt.
                skipCount++
                getAppPreferences().edit { putInt("contact_info_skip", skipCount) }

                if (skipCount > skip) {

                    // The first eligible open always prompts and clears the first-time flag, so
                    // later opens go through the click interval.
                    if (isFirst) {

                        getAppPreferences().edit { putBoolean("contact_info_is_first", false) }

                        shouldShowPrompt =true

                        InterstitialHelper.showIfEligible(this)

                    }else {

                        // Later opens count up to clickInterval and then prompt, until a shown
                        // interstitial resets the counter (ClickCountResetter); an interval of 0
                        // prompts on every open.
                        if (maxCount != 0 && clickCount != maxCount) {

                            // With clickInterval 3 and the counter at 0, the next three opens
                            // raise it to 1, 2 and 3, and the fourth sees 3 and prompts. The
                            // counter then stays at 3, so every open prompts until
                            // ClickCountResetter resets it.
                            clickCount++

                            getAppPreferences().edit { putInt("contact_info_click_count", clickCount) }

                        } else {

                            shouldShowPrompt =true

                            InterstitialHelper.showIfEligible(this)

                        }

                    }

                }

            }

        }
        // Builds the whole screen, or starts the permission request and leaves the screen empty
        // until the grant reruns it.
        checkContactPermission()
        binding.backButton.setOnClickListener(ContactInfoClickListener(0, this))
        binding.headerTitle.setOnClickListener(SetDefaultEmailClickListener(0, this))

        // Back presses, including the system back gesture, go through finishWithResult so that a
        // pending interstitial holds back closing too.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult()
            }
        })
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

}
