/*
 * Shows the device contacts in a list with alphabetical section headers and a letter side bar,
 * once contact and call permissions are held. The permission check either shows a permission
 * prompt or loads contacts and registers a content observer, and each observer change reloads the
 * list the same way. Loading runs searchContacts on an IO coroutine and publishes the result on
 * the main thread, either building the adapter on the first load or diffing into it afterwards.
 * The header callbacks read the shared contacts field, so headers always follow the list that was
 * last published. Denied permissions lead to a settings dialog whose result runs the check again.
 */
package com.torteren.dialer.callscreen.contacts.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.contacts.tasks.ActivityResultHandler
import app.contacts.tasks.ContactActionCallbacks
import app.contacts.tasks.ContactClickListener2
import app.contacts.tasks.ContactSearchListener
import app.contacts.tasks.ImmersiveActivity

import app.ui.callscreen.SectionedContactAdapter

import android.Manifest
import android.content.Intent
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import databinding.ActivityContactBinding

import app.calls.helpers.getStringRes
import app.calls.helpers.isBlank
import app.calls.helpers.searchContacts
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.calls.helpers.showViews

import app.contact.model.AppContact

import ui.sectionheader.SectionItemDecoration

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

import ads.consent.BannerAdManager

import app.ads3.InterstitialHelper

class ContactActivity : ImmersiveActivity() , EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    companion object {
        const val EMPTY_FLAG = 0
    }

    /**
     * Inflated on first access, so it must not be read before the activity has a layout inflater;
     * onCreate reads it first through setContentView.
     */
    val binding: ActivityContactBinding by lazy {
        ActivityContactBinding.inflate(layoutInflater)
    }
    var adapter: SectionedContactAdapter? = null
    /**
     * Assigned only when the adapter is first built, which is always the first completed load,
     * before initContacts adds or removes the decoration.
     */
    lateinit var sectionDecoration: SectionItemDecoration
    /**
     * Keeps the decoration from being added twice across reloads with a blank query.
     */
    var isSectionDecorationAdded = false
    /**
     * Bound to the main looper so observer callbacks, and the initContacts calls they make, start
     * on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val contactsObserver = ContactsObserver()

    /**
     * Replaced with a new list on each load rather than changed in place, and read by the header
     * callbacks.
     */
    var contacts = ArrayList<AppContact>()
    var searchQuery: String = ""
    val requiredPermissions = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.CALL_PHONE
    )

    /**
     * Triggers a full reload on any change under the contacts URI, including descendant URIs,
     * because registration passes true for that flag.
     */
    inner class ContactsObserver : ContentObserver(mainHandler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            initContacts()
        }
    }

    /**
     * EasyPermissions calls this method again once every permission for request code 123 is
     * granted, so the loaded state is reached without a separate callback.
     */
    @AfterPermissionGranted(123)
    private fun checkContactPermission() {
        // The search, list and side bar stay hidden until a load publishes a non-empty result.
        binding.searchView.setViewGone(true)
        binding.contactsList.setViewGone(true)
        binding.sideBar.setViewGone(true)
        if (EasyPermissions.hasPermissions(this, *requiredPermissions)) {
            binding.progressIndicator.show()
            binding.permissionGroup.setViewGone(true)
            initContacts()
            contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI,
                true,
                contactsObserver
            )
        } else {
            binding.progressIndicator.hide()
            binding.permissionGroup.setViewVisible(true)
        }
    }

    fun initContacts() {
        // The side bar is hidden during loading and shown again only when the finished load has a
        // blank query.
        binding.sideBar.setViewGone(true)
        CoroutineScope(Dispatchers.IO).launch {
            // A fresh list is built instead of clearing the old one, because the adapter may
            // still hold the previous list for the diff below. It is published on the main thread.
            val loaded = ArrayList(this@ContactActivity.searchContacts(searchQuery))

            withContext(Dispatchers.Main) {
                contacts = loaded
                binding.progressIndicator.hide()
                // With an empty result the list views stay hidden and only the empty text is
                // visible.
                if (contacts.isNotEmpty())
                    showViews(binding.searchView, binding.contactsList, binding.sideBar)
                binding.emptyText.setViewGone(contacts.isNotEmpty())
                binding.searchView.setHint(
                    String.format(
                        this@ContactActivity.getStringRes(2131951773),
                        contacts.size.toString()
                    )
                )
                // The search listener is set again on every load.
                binding.searchView.setOnSearchListener(ContactSearchListener(this@ContactActivity))
                val currentAdapter = adapter
                // The first load creates the adapter and layout manager, and each later load takes
                // the diff path.
                if (currentAdapter == null) {
                    adapter = SectionedContactAdapter(contacts, ActivityResultHandler(this@ContactActivity, 0))
                    sectionDecoration = SectionItemDecoration(this@ContactActivity, sectionCallbacks)
                    binding.contactsList.apply {
                        layoutManager = LinearLayoutManager(this@ContactActivity)
                        adapter = this@ContactActivity.adapter
                    }
                } else {
                    // The diff compares the items the adapter still holds with the new list, so it
                    // must be computed before contacts is replaced on the next line. Swapping
                    // the order first would make both sides the same list and dispatch no updates.
                    val diffCallback = SectionedContactAdapter.ContactDiffCallback(currentAdapter.contacts, contacts)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    currentAdapter.contacts = contacts
                    diffResult.dispatchUpdatesTo(currentAdapter)
                }
                // Section headers and the letter bar appear only for the unfiltered list, and a
                // search result is shown flat.
                if (searchQuery.isBlank()) {
                    binding.sideBar.setViewVisible(true)
                    if (!isSectionDecorationAdded) {
                        binding.contactsList.addItemDecoration(sectionDecoration)
                        isSectionDecorationAdded = true
                    }
                } else {
                    binding.sideBar.setViewGone(true)
                    binding.contactsList.removeItemDecoration(sectionDecoration)
                    isSectionDecorationAdded = false
                }
                // Headers are computed from contacts by position, so the decorations are redrawn
                // after every load.
                binding.contactsList.invalidateItemDecorations()
            }
        }
    }

    val sectionCallbacks = object : SectionItemDecoration.SectionCallback {
        override fun isHeaderPosition(position: Int): Boolean {
            if (position <= -1 || position >= contacts.size) return false
            // A header starts a group whenever the first character changes: for Anna, Ben, Bob,
            // positions 0 and 1 are headers and position 2 is not.
            return position == 0 || contacts[position].firstChar != contacts[position - 1].firstChar
        }

        override fun getHeaderTitle(position: Int): String {
            // Out-of-range positions give no header and an empty title.
            if (position <= -1 || position >= contacts.size) return ""
            return contacts[position].firstChar
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}

    override fun onRationaleAccepted(requestCode: Int) {}

    override fun onRationaleDenied(requestCode: Int) {}

    /**
     * Only denials for request code 123 are handled here.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 123) {
            showRationaleRequired(perms)
        }
    }

    private fun showRationaleRequired(permList: MutableList<String>) {
        val checker = PermissionHelper.newInstance(this)
        for (perm in permList) {
            // A permission for which the system will not show a rationale leads to the settings
            // dialog, and the break keeps it to one dialog however many permissions match.
            if (!checker.shouldShowRequestPermissionRationale(perm)) {
                AppSettingsDialog.Builder(this)
                    .setThemeResId(-1)
                    .setRationale(getString(2131952027))
                    .setTitle(getString(2131952097))
                    .setPositiveButton(getString(android.R.string.ok))
                    .setNegativeButton(getString(android.R.string.cancel))
                    .setRequestCode(16061)
                    .build().show()
                break
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the settings dialog, which uses request code 16061, checks the
        // permissions again and loads contacts if they are now granted.
        if (requestCode == 16061) {
            checkContactPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the ads and the permission check use views from the
        // binding.
        setContentView(binding.root)
        InterstitialHelper.showIfEligible(this)
        BannerAdManager(this, "ContactActivity", binding.bannerContainer, binding.bannerCard, lifecycle).loadAds()
        checkContactPermission()
        binding.sideBar.setOnTouchLetterChangeListener(
            ContactActionCallbacks(
                this,
            )
        )
        binding.permissionButton.setOnClickListener(ContactClickListener2(1, this))
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While a query is set, back clears the search input and reloads instead of
                    // leaving.
                    if (searchQuery.isNotEmpty()) {
                        binding.searchView.searchInput?.setText("")
                        initContacts()
                    } else {
                        InterstitialHelper.showInterstitial(
                            this@ContactActivity,
                            this@ContactActivity,
                            "ContactActivity",
                            null, {
                            // The activity finishes only when the interstitial helper invokes this
                            // callback.
                            finish()
                        }, 24)
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        // Unregistering before super stops observer callbacks from reloading into an activity that
        // is being destroyed.
        contentResolver.unregisterContentObserver(contactsObserver)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // EasyPermissions needs these results to call onPermissionsDenied and the annotated
        // permission check.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to the permission helper
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

}
