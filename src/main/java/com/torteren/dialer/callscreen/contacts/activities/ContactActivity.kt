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

import extensions.getStringRes
import extensions.isBlank
import extensions.searchContacts
import extensions.setViewGone
import extensions.setViewVisible
import extensions.showViews

import app.contact.model.AppContact

import decoration.SectionItemDecoration

import ads.consent.BannerAdManager

import app.ads3.InterstitialHelper

class ContactActivity : ImmersiveActivity() , p7.c_2.a_2, p7.c_2.b_2 {

    val binding: ActivityContactBinding by lazy {
        ActivityContactBinding.inflate(layoutInflater)
    }
    var adapter: SectionedContactAdapter? = null
    lateinit var sectionDecoration: SectionItemDecoration
    var isSectionDecorationAdded = false
    val mainHandler = Handler(Looper.getMainLooper())
    val contactsObserver = ContactsObserver()

    var contacts = ArrayList<AppContact>()
    var searchQuery: String = ""
    val requiredPermissions = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
        Manifest.permission.CALL_PHONE
    )

    /**
     * Changes are delivered on the main looper, and every change triggers a full reload.
     */
    inner class ContactsObserver : ContentObserver(mainHandler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            initContacts()
        }
    }

    @p7.a_2(123)
    private fun checkContactPermission() {
        // The search view, list and side bar are hidden before the permission check, so nothing
        // stale shows while contacts load or permission is missing.
        setViewGone(binding.searchView, true)
        setViewGone(binding.contactsList, true)
        setViewGone(binding.sideBar, true)
        if (p7.c_2.a(this, *requiredPermissions)) {
            binding.progressIndicator.show()
            setViewGone(binding.permissionGroup, true)
            initContacts()
            // The observer is only registered once the permissions are held. It watches descendant
            // URIs too, so any contact change reloads the list with the current query.
            contentResolver.registerContentObserver(
                ContactsContract.Contacts.CONTENT_URI,
                true,
                contactsObserver
            )
        } else {
            binding.progressIndicator.hide()
            setViewVisible(binding.permissionGroup, true)
        }
    }

    fun initContacts() {
        setViewGone(binding.sideBar, true)
        // Each call starts a new IO coroutine with its own scope, so overlapping calls from the
        // observer and from search can finish in any order. The last one to reach the main thread
        // decides what is shown.
        CoroutineScope(Dispatchers.IO).launch {
            // A fresh list is assigned instead of clearing the old one, because the adapter may
            // still hold the previous list for the diff below.
            contacts = ArrayList()
            contacts.addAll(searchContacts(this@ContactActivity, searchQuery))

            withContext(Dispatchers.Main) {
                binding.progressIndicator.hide()
                // The search view and list are only revealed when at least one contact was found.
                // With an empty result the empty text is shown instead, and the hint reports a
                // count of 0.
                if (contacts.isNotEmpty())
                    showViews(binding.searchView, binding.contactsList, binding.sideBar)
                setViewGone(binding.emptyText, contacts.isNotEmpty())
                binding.searchView.setHint(
                    String.format(
                        getStringRes(this@ContactActivity, 2131951773),
                        contacts.size.toString()
                    )
                )
                binding.searchView.setOnSearchListener(ContactSearchListener(this@ContactActivity))
                val currentAdapter = adapter
                if (currentAdapter == null) {
                    adapter = SectionedContactAdapter(contacts, ActivityResultHandler(this@ContactActivity, 0))
                    sectionDecoration = SectionItemDecoration(this@ContactActivity, sectionCallbacks)
                    binding.contactsList.apply {
                        layoutManager = LinearLayoutManager(this@ContactActivity)
                        adapter = this@ContactActivity.adapter
                    }
                } else {
                    // The diff compares the items the adapter still holds with the new list, so it
                    // must be computed before contactItems is replaced on the next line. Swapping
                    // the order first would make both sides the same list and dispatch no updates.
                    val diffCallback = SectionedContactAdapter.ContactDiffCallback(currentAdapter.contactItems, contacts)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    currentAdapter.contactItems = contacts
                    diffResult.dispatchUpdatesTo(currentAdapter)
                }
                if (isBlank(searchQuery)) {
                    setViewVisible(binding.sideBar, true)
                    // The flag stops the same decoration being added twice when contacts reload
                    // while the query stays blank. It is reset when the decoration is removed for
                    // a search.
                    if (!isSectionDecorationAdded) {
                        binding.contactsList.addItemDecoration(sectionDecoration)
                        isSectionDecorationAdded = true
                    }
                } else {
                    setViewGone(binding.sideBar, true)
                    // Section headers only make sense for the full sorted list, so they and the
                    // side bar are hidden while a query filters the results.
                    binding.contactsList.removeItemDecoration(sectionDecoration)
                    isSectionDecorationAdded = false
                }
                binding.contactsList.invalidateItemDecorations()
            }
        }
    }

    val sectionCallbacks = object : SectionItemDecoration.Callbacks {
        override fun isSectionStart(position: Int): Boolean {
            // Section start is judged against the previous item, so position 0 always starts a
            // section; out-of-range positions return false instead of throwing. The list must
            // already be sorted by first character, or a letter can head more than one section.
            if (position <= -1 || position >= contacts.size) return false
            return position == 0 || contacts[position].firstChar != contacts[position - 1].firstChar
        }

        override fun sectionTitle(position: Int): String {
            if (position <= -1 || position >= contacts.size) return ""
            return contacts[position].firstChar
        }
    }

    override fun s(perms: ArrayList<String>) {}

    override fun i(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 123) {
            showRationaleRequired(perms)
        }
    }

    private fun showRationaleRequired(permList: MutableList<String>) {
        val checker = q7.d_2.c(this)
        for (perm in permList) {
            // Only one rationale dialog is shown, for the first permission the checker reports on.
            // Its request code, 16061, brings control back to onActivityResult, which checks the
            // permissions again.
            if (!checker.d(perm)) {
                p7.b_2(
                    this,
                    -1,
                    getString(2131952027),
                    getString(2131952097),
                    getString(android.R.string.ok),
                    getString(android.R.string.cancel),
                    16061
                ).b()
                break
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 16061) {
            checkContactPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        InterstitialHelper.showIfEligible(this)
        BannerAdManager(this, "ContactActivity", binding.bannerContainer, binding.bannerCard, bannerOptions).loadAds()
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
                    // Back first clears an active search and reloads the full list; only with an
                    // empty query does it leave the screen, through the interstitial, which calls
                    // finish when it is done.
                    if (searchQuery.isNotEmpty()) {
                        binding.searchView.searchInput?.setText("")
                        initContacts()
                    } else {
                        InterstitialHelper.showInterstitial(
                            this@ContactActivity,
                            this@ContactActivity,
                            "ContactActivity",
                        ) {
                            finish()
                        }
                    }
                }
            }
        )
    }

    override fun onDestroy() {
        // The observer is unregistered here even if it was never registered, for example when
        // permission was denied.
        contentResolver.unregisterContentObserver(contactsObserver)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to the permission helper
        p7.c_2.b(requestCode, permissions, grantResults, this)
    }

}
