/*
 * Hosts the app's main screen: it reads the launch intent, picks a starting bottom-navigation tab,
 * and swaps one fragment into the container each time a tab is chosen. The chosen tab index is
 * saved under "fragment_position" so a later plain launch reopens it. Around that flow the
 * activity also handles permission prompts, banner ads, in-app update and review flows,
 * missed-call badges, and a network callback that reloads remote data. onCreate must run before
 * any tab selection or permission request, because it sets up the launchers and the network
 * callback that later methods and onDestroy use. EventBus registration is added in onStart and
 * removed in onDestroy.
 */
package com.torteren.dialer.callscreen.contacts.activities

import ads.consent.BannerAdManager
import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.calls.helpers.getAppOpsManager
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getBooleanExtra
import app.calls.helpers.getStringExtra
import app.calls.helpers.getStringRes
import app.calls.helpers.getTelecomManager
import app.calls.helpers.hasPermission
import app.calls.helpers.loadRemoteData
import app.calls.helpers.log
import app.calls.helpers.setViewGone
import app.contacts.tasks.CallScreenClickListener
import app.contacts.tasks.ContactClickListener
import app.contacts.tasks.ContactOptionClickListener
import app.contacts.tasks.ContactPhotoHandler
import app.contacts.tasks.MainTaskResultListener
import app.contacts.tasks.OverlayOpChangeListener
import app.contacts.tasks.OverlayPermissionCallback
import app.contacts.tasks.ReviewDonePreferenceSaver
import app.contacts.tasks.showBadgeCoroutine
import app.state.SessionFlags
import base.BaseActivity
import com.google.android.material.navigation.NavigationBarView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.torteren.dialer.callscreen.contacts.R
import databinding.ActivityMainBinding
import events.GoToRecentEvent
import events.UpdateMissedCallsEvent
import extensions.initialLoad
import app.contacts.ui2.ContactListFragment
import app.contacts.ui2.FavoriteFragment
import app.contacts.ui2.DialpadFragment
import app.contacts.ui2.RecentFragment
import app.contacts.ui2.SettingsFragment
import app.calls.notification.clearMissedCallsContinuation
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * System permission results reach this class through onRequestPermissionsResult, which passes them
 * to EasyPermissions. EasyPermissions then calls onPermissionsGranted, onPermissionsDenied, or the
 * method annotated for the matching request code.
 */
class MainActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener, EasyPermissions.PermissionCallbacks {

    /**
     * The binding is inflated on first access. onCreate touches it first in setContentView, so
     * every later use shares that same view tree.
     */
    val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * Read from the "missed_call" extra in onCreate. When it is true, ads load with the
     * "MissedCall" placement and startup index 1 is chosen, unless a "prefs" extra overrides it.
     */
    var hasMissedCall = false
    /**
     * Set only for a VIEW intent that carries data, and holds the scheme-specific part of that
     * data: "tel:12345" gives "12345". Every keypad fragment built later receives it as its
     * "number" argument, null included.
     */
    var dialNumber: String? = null
    /**
     * Holds the "prefs" extra. When it is non-empty, the settings item is hidden and the startup
     * tab is forced: "keypad" gives index 3 and any other text gives index 2.
     */
    var startupTab: String = ""
    /**
     * Index of the shown tab (0 favorites, 1 recent, 2 contacts, 3 keypad, 4 settings). The same
     * numbers are saved under "fragment_position". Starting at -1 lets the first selection pass
     * every branch's "already selected" check.
     */
    var selectedTab = -1
    /**
     * Assigned at the end of onCreate, so requestOverlayPermission must not run before onCreate
     * has finished.
     */
    lateinit var overlayPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Created and registered in onCreate. onDestroy checks isInitialized before unregistering it,
     * which covers an activity destroyed before that point.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    /**
     * Used both to ask for the permission in requestPhonePermission and to decide, in
     * updateBannerVisibility, whether the permission banner is still needed.
     */
    val phonePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
    val postNotificationPermissions =
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)


    /**
     * Setup runs in this order: content view, dial number, click listeners, notification
     * permission, ads, startup tab, background load, first-open flag, update check, back handling,
     * network callback, result launchers. Selecting the startup tab here already builds the first
     * fragment.
     */
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)


        setContentView(binding.root)
        // Any action other than VIEW, or a VIEW intent without data, leaves dialNumber null. This
        // matters for the startup choice below.
        dialNumber = if (getIntent().getAction() == "android.intent.action.VIEW" && getIntent()
                .getData() != null
        ) {
            getIntent()?.getData()?.schemeSpecificPart
        } else {
            null
        }
        binding.autofitTextView.setOnClickListener(ContactOptionClickListener(2, this))
        binding.textView.setOnClickListener(CallScreenClickListener(3, this))
        binding.imageButton.setOnClickListener(ContactClickListener(3, this))


        // Notification permission is requested only on API 33 and up, and only while it is not yet
        // granted. Request code 123 is matched again in onPermissionsDenied().
        if (Build.VERSION.SDK_INT >= 33 && !hasPermission(
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            val permissions = postNotificationPermissions.copyOf()
            // Builds the permission request; the builder falls back to default texts for any
            // text left null.
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, 123, *permissions)
                    .setRationale(2131952009)
                    .setPositiveButtonText(2131951993)
                    .setNegativeButtonText(2131951744)
                    .build()
            )
        }


        hasMissedCall = getBooleanExtra("missed_call")



        if (hasMissedCall) {
            BannerAdManager(this, "MissedCall", binding.adContainer, binding.adCard, lifecycle).loadAds()
        } else {
            BannerAdManager(this, "MainActivity", binding.adContainer, binding.adCard, lifecycle).loadAds()
        }

        startupTab = getStringExtra("prefs")
        binding.bottomNavigation.setOnItemSelectedListener(this)


        // The item id here is the one onNavigationItemSelected routes to SettingsFragment. That
        // item is hidden whenever a "prefs" extra was supplied.
        binding.bottomNavigation.menu.findItem(2131362503).isVisible =
            startupTab.length == 0

        // Priority is: the "prefs" extra, then a missed call, then the saved tab when no number
        // was dialed, and otherwise the keypad. For example, a VIEW intent for "tel:555" with no
        // extras yields 3.
        val selectedItemId = if (startupTab.length > 0) {
            if (startupTab == "keypad") 3 else 2
        } else if (hasMissedCall) {
            1
        } else if (dialNumber == null) {
            // Last opened tab, stored as an Int
            val preferences = getAppPreferences()
            val defaultPosition = 1
            val type: KClass<*> = Int::class
            // Because type is Int::class, the getInt branch is the one taken. It reads the saved
            // index, defaulting to 1 when nothing was saved yet.
            val position: Int = if (type == Boolean::class) {
                preferences.getBoolean("fragment_position", false) as Int
            } else if (type == Float::class) {
                preferences.getFloat("fragment_position", 0.0f) as Int
            } else if (type == Int::class) {
                preferences.getInt("fragment_position", 1)
            } else if (type == Long::class) {
                preferences.getLong("fragment_position", 0L) as Int
            } else if (type == String::class) {
                preferences.getString("fragment_position", "") as Int
            } else {
                if ((defaultPosition as Any) !is Set<*>) {
                    throw Error("Unable to get shared preference with value type 'Integer'. Use getObject")
                }
                preferences.getStringSet("fragment_position", defaultPosition as Set<String>) as Int
            }
            position
        } else {
            3
        }

        // The index is mapped to a menu id. Any value outside 0 to 3, such as a saved 4, selects
        // the settings item. Setting the id triggers onNavigationItemSelected, which builds the
        // fragment.
        binding.bottomNavigation.setSelectedItemId(
            when (selectedItemId) {
                0 -> 2131362119
                1 -> R.id.nav_recent
                2 -> R.id.nav_contact
                3 -> R.id.nav_keypad
                else -> 2131362503
            }
        )



        // Runs on an IO scope that is not tied to this activity's lifecycle, so it keeps going
        // even if the activity finishes.
        CoroutineScope(Dispatchers.IO).launch { initialLoad() }
        System.currentTimeMillis()


        val preferences = getAppPreferences()
        // The default of true makes the very first launch read true. The write just below then
        // stores false, so every later launch reads false and isFirstOpen is true only once.
        val firstOpen = preferences.getBoolean(
            "review_first_open",

            true
        )
        // The settings branch of onNavigationItemSelected reads this to skip the review flow on
        // the first launch.
        isFirstOpen = firstOpen

        val preferences2 = getAppPreferences()
        val firstOpenValue = false
        val edit = preferences2.edit()
        val booleanType: KClass<*> = Boolean::class
        // booleanType is Boolean::class, so the putBoolean branch runs and stores false.
        if (booleanType == Boolean::class) edit.putBoolean("review_first_open", false) else if (booleanType == Float::class) edit.putFloat(
            "review_first_open",
            firstOpenValue as Float
        ) else if (booleanType == Int::class) edit.putInt("review_first_open", firstOpenValue as Int) else if (booleanType == Long::class) edit.putLong(
            "review_first_open",
            firstOpenValue as Long
        ) else if (booleanType == String::class) edit.putString("review_first_open", firstOpenValue as String) else if ((firstOpenValue as Any) is Set<*>) edit.putStringSet(
            "review_first_open",
            firstOpenValue as Set<String>
        ) else edit.putString(
            "review_first_open",
            Gson().toJson(firstOpenValue)
        )
        edit.apply()

        // Shared app update component, created once
        val updateManager = AppUpdateManagerFactory.create(applicationContext ?: this)
        // Kept so onResume can query the same update manager again.
        appUpdateManager = updateManager

        val updateInfoTask = updateManager?.appUpdateInfo
        if (updateInfoTask != null) {
            val updateCheckCallback = ContactPhotoHandler(0, this)
            // The callback receives the update info only when the query succeeds; a failed query
            // reaches no listener here.
            updateInfoTask.addOnSuccessListener { updateCheckCallback.invoke(it) }
        }

        // Back always finishes the activity. replaceFragment empties the fragment back stack on
        // every tab change, so there is nothing to pop anyway.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        val systemService =
            getSystemService("connectivity")

        val connectivityManager = systemService as ConnectivityManager
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Each time a default network becomes available, remote data is reloaded with a null
            // argument. Losing the network does nothing.
            override fun onAvailable(network: Network) {
                this@MainActivity.loadRemoteData(null)
            }

            override fun onLost(network: Network) {
            }
        }
        connectivityManager.registerDefaultNetworkCallback(networkCallback)

        val updateContract = ActivityResultContracts.StartIntentSenderForResult()
        // This launcher is passed to startUpdateFlowForResult in onResume. Any result other than
        // RESULT_OK is only logged.
        updateLauncher = registerForActivityResult(updateContract) { result ->
            if (result.resultCode != RESULT_OK) log("Update flow failed! Result code: " + result.resultCode)
        }
        val overlayContract = ActivityResultContracts.StartActivityForResult()
        // Receives the result when the user returns from the overlay settings screen opened by
        // requestOverlayPermission.
        overlayPermissionLauncher = registerForActivityResult(overlayContract, OverlayPermissionCallback(this))
    }

    /**
     * All tab changes go through here, so the container holds exactly one tab fragment and no
     * back-stack entries.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        synchronized(fragmentManager) {
            // Clears the whole back stack before committing, so the new fragment never lands on
            // top of leftover entries.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // commit() only schedules the transaction. The new fragment is attached later on the
            // main thread, not before this method returns.
            fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
        }
    }


    /**
     * On every return to the foreground, the missed-call badge is refreshed if the call log can be
     * read, and an interrupted immediate update is resumed.
     */
    override fun onResume() {
        super.onResume()
        if (hasPermission(Manifest.permission.READ_CALL_LOG)) {
            CoroutineScope(Dispatchers.IO).launch { showBadgeCoroutine() }
        }
        val updateManager = appUpdateManager
        if (updateManager != null) {
            val updateInfoTask = updateManager.appUpdateInfo
            if (updateInfoTask != null) {
                // An immediate update that was started and left is resumed.
                updateInfoTask.addOnSuccessListener { updateInfo ->
                    if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        // The launcher is the one registered in onCreate. IMMEDIATE options make
                        // the update resume as a full-screen flow.
                        updateManager.startUpdateFlowForResult(
                            updateInfo, updateLauncher as ActivityResultLauncher<IntentSenderRequest>,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        )
                    }
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, list: MutableList<String>) {
    }

    /**
     * Setting the recent item makes onNavigationItemSelected run the recent branch, which also
     * clears the missed-call badge. Nothing happens if that tab is already shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goToRecent(event: GoToRecentEvent) {
        binding.bottomNavigation.setSelectedItemId(R.id.nav_recent)
    }

    /**
     * Same badge refresh as in onResume, triggered by an event rather than a lifecycle change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMissedCallsCount(event: UpdateMissedCallsEvent) {
        if (hasPermission(Manifest.permission.READ_CALL_LOG)) {
            CoroutineScope(Dispatchers.IO).launch { showBadgeCoroutine() }
        }
    }

    /**
     * EasyPermissions calls this once every permission of request 456 is granted. onActivityResult
     * also calls it after the settings dialog for 456 returns. The overlay settings screen opens
     * only if drawing over other apps is not yet allowed.
     */
    @AfterPermissionGranted(456)
    private fun checkPhonePermission() {
        if (hasPermission(Manifest.permission.READ_PHONE_STATE) && !Settings.canDrawOverlays(this)) {
            requestOverlayPermission()
        }
    }

    /**
     * If the phone permission is already held, this goes straight to the overlay step. Otherwise
     * it asks with request code 456, whose grant leads to checkPhonePermission and whose denial
     * leads to onPermissionsDenied.
     */
    fun requestPhonePermission() {
        val permissions = phonePermissions
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission()
            }
        } else {
            EasyPermissions.requestPermissions(
                this,
                getStringRes(2131952010), 456, *permissions
            )
        }
    }

    /**
     * Called after the recent, favorites and contacts tabs are shown. The settings and keypad
     * branches hide the banner unconditionally instead.
     */
    private fun updateBannerVisibility() {
        // The permission banner hides when both permissions are held, when the user closed it in
        // this session, or when the "overlayPermission" switch is off. Any one of these is enough.
        binding.permissionLayout.setViewGone(
            (EasyPermissions.hasPermissions(
                this,
                *phonePermissions
            ) && Settings.canDrawOverlays(this)) || SessionFlags.bannerClosed || !FirebaseRemoteConfig.getInstance().getBoolean("overlayPermission")
        )
    }

    /**
     * Called from the recent-tab branch, so opening recent calls clears missed-call state.
     */
    fun clearMissedCallBadge() {
        // Calls are marked read only with WRITE_CALL_LOG, and the system notification is
        // cancelled only with MODIFY_PHONE_STATE. The two checks are independent.
        if (hasPermission(Manifest.permission.WRITE_CALL_LOG)) {
            CoroutineScope(Dispatchers.IO).launch { clearMissedCallsContinuation() }
        }
        if (hasPermission(Manifest.permission.MODIFY_PHONE_STATE)) {
            getTelecomManager().cancelMissedCallsNotification()
        }
        // Removes the badge of the recent calls item, the item that onNavigationItemSelected()
        // treats as recent calls, so only that badge is removed.
        binding.bottomNavigation.removeBadge(2131362463)
    }

    /**
     * First starts watching the overlay app-op for this package, then opens the system overlay
     * settings for it. After 500 ms it starts GuideActivity on top of that screen. The watcher is
     * not stopped within this method.
     */
    fun requestOverlayPermission() {
        getAppOpsManager().startWatchingMode(
            "android:system_alert_window",
            "com.torteren.dialer.callscreen.contacts", OverlayOpChangeListener(this)
        )
        val intent = Intent(
            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
            Uri.parse("package:com.torteren.dialer.callscreen.contacts")
        )
        overlayPermissionLauncher.launch(intent)
        // The delay lets the settings screen open before the guide activity is started.
        Handler(Looper.getMainLooper()).postDelayed({
            val guideIntent = Intent(this, GuideActivity::class.java)
            guideIntent.setFlags(536870912)
            startActivity(guideIntent)
        }, 500L)
    }

    /**
     * Each branch follows the same steps: return early if its tab is already shown, record
     * selectedTab, save the index, replace the fragment, color the bar, set currentFragmentTag,
     * then update or hide the banner. Returning true marks the item as selected, even for ids
     * matching no branch.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()
        if (itemId == 2131362463) {
            if (selectedTab == 1) {
                return true
            }

            // selectedTab is updated before the badge is cleared, so a second tap on this tab
            // returns early and skips all of this work.
            selectedTab = 1
            clearMissedCallBadge()
            val position = 1
            val editor = getAppPreferences().edit()
            // Fixed to Int::class, so putInt runs and saves 1. apply() writes to disk
            // asynchronously.
            val type: KClass<*> = Int::class
            if (type == Boolean::class) {
                editor.putBoolean("fragment_position", position as Boolean)
            } else if (type == Float::class) {
                editor.putFloat("fragment_position", position as Float)
            } else if (type == Int::class) {
                editor.putInt("fragment_position", position)
            } else if (type == Long::class) {
                editor.putLong("fragment_position", position as Long)
            } else if (type == String::class) {
                editor.putString("fragment_position", position as String)
            } else if ((position as Any) is Set<*>) {
                editor.putStringSet("fragment_position", position as Set<String>)
            } else {
                editor.putString("fragment_position", Gson().toJson(position))
            }
            editor.apply()
            replaceFragment(RecentFragment())
            binding.bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, 2131100407))
            currentFragmentTag = "RecentFragment"
            updateBannerVisibility()

        } else if (itemId == 2131362119) {
            if (selectedTab == 0) {
                return true
            }
            selectedTab = 0
            val position = 0
            val editor = getAppPreferences().edit()
            // Fixed to Int::class, so putInt saves 0 for this tab.
            val type: KClass<*> = Int::class
            if (type == Boolean::class) {
                editor.putBoolean("fragment_position", position as Boolean)
            } else if (type == Float::class) {
                editor.putFloat("fragment_position", position as Float)
            } else if (type == Int::class) {
                editor.putInt("fragment_position", position)
            } else if (type == Long::class) {
                editor.putLong("fragment_position", position as Long)
            } else if (type == String::class) {
                editor.putString("fragment_position", position as String)
            } else if ((position as Any) is Set<*>) {
                editor.putStringSet("fragment_position", position as Set<String>)
            } else {
                editor.putString("fragment_position", Gson().toJson(position))
            }
            editor.apply()
            replaceFragment(FavoriteFragment())
            binding.bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, 2131100407))
            currentFragmentTag = "FavoriteFragment"
            updateBannerVisibility()

        } else if (itemId == 2131362503) {
            // Being already on settings returns early, so the review manager is created and the
            // review shown at most once per visit.
            if (selectedTab == 4) {
                return true
            }
            // The review manager is created once. The request either fails when there is no Play
            // Store connection, or is posted to the service.
            if (reviewManager == null) {
                // Creates the review manager and requests the review flow
                val applicationContext = applicationContext
                val context = applicationContext ?: this
                val manager = ReviewManagerFactory.create(context)
                reviewManager = manager
                val requestTask = manager.requestReviewFlow()
                // requestReviewFlow is asynchronous. Its result goes to MainTaskResultListener, so
                // on this first visit reviewInfo may still be null when the launch check below
                // runs.
                requestTask.addOnCompleteListener(MainTaskResultListener(this))
            }
            selectedTab = 4
            val position = 4
            val editor = getAppPreferences().edit()
            // Fixed to Int::class, so putInt saves 4. On the next plain launch, 4 falls to the
            // else mapping and reopens settings.
            val type: KClass<*> = Int::class
            if (type == Boolean::class) {
                editor.putBoolean("fragment_position", position as Boolean)
            } else if (type == Float::class) {
                editor.putFloat("fragment_position", position as Float)
            } else if (type == Int::class) {
                editor.putInt("fragment_position", position)
            } else if (type == Long::class) {
                editor.putLong("fragment_position", position as Long)
            } else if (type == String::class) {
                editor.putString("fragment_position", position as String)
            } else if ((position as Any) is Set<*>) {
                editor.putStringSet("fragment_position", position as Set<String>)
            } else {
                editor.putString("fragment_position", Gson().toJson(position))
            }
            editor.apply()
            replaceFragment(SettingsFragment())
            binding.bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, 2131100407))
            // The review is shown only after the first launch and only once; reviewFlowStarted
            // guards against showing it again.
            if (!isFirstOpen && !reviewFlowStarted) {
                // Launches the review flow
                val info = reviewInfo
                // The flow launches only when both reviewInfo and reviewManager are non-null.
                // Otherwise nothing happens until a later visit to this tab.
                if (info != null) {
                    val manager = reviewManager
                    if (manager != null) {
                        val launchTask = manager.launchReviewFlow(this, info)
                        launchTask?.addOnCompleteListener(ReviewDonePreferenceSaver(this))
                    }
                }
            }
            currentFragmentTag = "SettingsFragment"
            // The permission banner is always hidden on the settings tab, whatever permissions are
            // held.
            binding.permissionLayout.setViewGone(true)

        } else if (itemId == 2131362274) {
            if (selectedTab == 3) {
                return true
            }
            selectedTab = 3
            val position = 3
            val editor = getAppPreferences().edit()
            // Fixed to Int::class, so putInt saves 3 for the keypad.
            val type: KClass<*> = Int::class
            if (type == Boolean::class) {
                editor.putBoolean("fragment_position", position as Boolean)
            } else if (type == Float::class) {
                editor.putFloat("fragment_position", position as Float)
            } else if (type == Int::class) {
                editor.putInt("fragment_position", position)
            } else if (type == Long::class) {
                editor.putLong("fragment_position", position as Long)
            } else if (type == String::class) {
                editor.putString("fragment_position", position as String)
            } else if ((position as Any) is Set<*>) {
                editor.putStringSet("fragment_position", position as Set<String>)
            } else {
                editor.putString("fragment_position", Gson().toJson(position))
            }
            editor.apply()
            // A new fragment is built on each selection and given the current dialNumber. A null
            // number is stored under "number" as well.
            val str = dialNumber
            val keypadFragment: Fragment = DialpadFragment()
            val bundle = Bundle()
            bundle.putString("number", str)
            keypadFragment.arguments = bundle
            replaceFragment(keypadFragment)
            // The keypad tab uses a different bar color resource from the other tabs.
            binding.bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, 2131100469))
            currentFragmentTag = "KeypadFragment"
            binding.permissionLayout.setViewGone(true)

        } else if (itemId == 2131362045) {
            if (selectedTab == 2) {
                return true
            }
            selectedTab = 2
            val position = 2
            val editor = getAppPreferences().edit()
            // Fixed to Int::class, so putInt saves 2 for contacts.
            val type: KClass<*> = Int::class
            if (type == Boolean::class) {
                editor.putBoolean("fragment_position", position as Boolean)
            } else if (type == Float::class) {
                editor.putFloat("fragment_position", position as Float)
            } else if (type == Int::class) {
                editor.putInt("fragment_position", position)
            } else if (type == Long::class) {
                editor.putLong("fragment_position", position as Long)
            } else if (type == String::class) {
                editor.putString("fragment_position", position as String)
            } else if ((position as Any) is Set<*>) {
                editor.putStringSet("fragment_position", position as Set<String>)
            } else {
                editor.putString("fragment_position", Gson().toJson(position))
            }
            editor.apply()
            replaceFragment(ContactListFragment())
            binding.bottomNavigation.setBackgroundColor(ContextCompat.getColor(this, 2131100407))
            currentFragmentTag = "ContactFragment"
            updateBannerVisibility()
        }
        return true
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, none of the EasyPermissions callbacks or the
        // @AfterPermissionGranted(456) method would ever run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * For request 123 (notifications), the settings dialog appears only when a permission was
     * permanently denied. For request 456 (phone state), it appears after any denial.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        var str: String? = null
        if (requestCode == 123) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // TextUtils.isEmpty(null) is true, so each dialog text is always loaded with
                // getString here.
                val string = if (TextUtils.isEmpty(null)) getString(2131952027) else null
                val string2 = if (TextUtils.isEmpty(null)) getString(2131952097) else null
                val string3 = if (TextUtils.isEmpty(null)) getString(17039370) else null
                if (TextUtils.isEmpty(null)) {
                    str = getString(17039360)
                }
                // The dialog carries code 123. onActivityResult acts only on 456, so returning
                // from settings for notifications triggers no follow-up.
                AppSettingsDialog.Builder(this).setThemeResId(2132017457).setRationale(string).setTitle(string2)
                    .setPositiveButton(string3).setNegativeButton(str).setRequestCode(123).build().show()
            }
            return
        }
        if (requestCode == 456) {
            val string = if (TextUtils.isEmpty(null)) getString(2131952027) else null
            val string2 = if (TextUtils.isEmpty(null)) getString(2131952097) else null
            val string3 = if (TextUtils.isEmpty(null)) getString(17039370) else null
            if (TextUtils.isEmpty(null)) {
                str = getString(17039360)
            }
            // With code 456, returning from the settings screen goes through onActivityResult to
            // checkPhonePermission.
            AppSettingsDialog.Builder(this).setThemeResId(2132017457).setRationale(string).setTitle(string2)
                .setPositiveButton(string3).setNegativeButton(str).setRequestCode(456).build().show()
        }
    }

    /**
     * Only 456 is handled. It re-checks the phone permission after the user returns from the
     * settings screen opened by the denial dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == 456) {
            checkPhonePermission()
        }
    }



    override fun onStart() {
        super.onStart()
        // Registers this activity as an event subscriber unless already registered, so onStart
        // after onStop does not register it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Registration happens in onStart but removal happens only here, so events are still delivered
     * while the activity is stopped.
     */
    override fun onDestroy() {
        // Unregisters this activity from all subscribed event types
        EventBus.getDefault().unregister(this)
        // The network callback is unregistered only if it was ever created.
        // unregisterNetworkCallback is called with the same instance that was registered.
        if (::networkCallback.isInitialized) {
            (getSystemService("connectivity") as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * A single static value shared by every instance. It holds the last shown tab's tag and
         * keeps it after this activity is destroyed.
         */
        @JvmField
        var currentFragmentTag = ""
    }
}
