package com.torteren.dialer.callscreen.contacts.activities

import E3.g_2
import V2.K2_2
import V3.m_2
import W6.E_2
import W6.S_2
import W6.e_2
import ads.BannerAdLoader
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
import android.util.Log
import android.view.MenuItem
import base.BaseActivity
import base.ButtonClickListener
import base.LabelClickListener
import base.MissedCallsCountTask
import base.OverlayOpChangedListener
import base.OverlayPermissionResultCallback
import base.ReviewFlowCompleteListener
import base.ReviewRequestCompleteListener
import base.TextClickListener
import base.UpdateCheckCallback
import base.UpdateCheckListener
import base.UpdateResultCallback
import base.UpdateResumeCallback
import base.UpdateResumeListener
import c.y_2
import com.google.android.gms.common.api.Status
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.gson.Gson
import com.torteren.dialer.callscreen.contacts.R
import databinding.ActivityMainBinding
import events.GoToRecentEvent
import events.UpdateMissedCallsEvent
import extensions.ContextUtils
import extensions.InitialLoadTask
import extensions.TelecomUtils
import fragments.ContactFragment
import app.contacts.ui2.FavoriteFragment
import fragments.KeypadFragment
import app.contacts.ui2.RecentFragment
import app.contacts.ui2.SettingsFragment
import helpers.MarkCallsReadTask
import java.lang.reflect.Method
import java.util.Locale
import java.util.logging.Level
import kotlin.reflect.KClass
import m0.i
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.android.AndroidComponentsImpl
import p7.c_2

class MainActivity : BaseActivity(), g_2.b_2, c_2.a_2 {

    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    var hasMissedCall = false
    var dialNumber: String? = null
    var startupTab: String = ""
    var selectedTab = -1
    lateinit var overlayPermissionLauncher: e.g_2<Intent>
    val phonePermissions = arrayOf(Manifest.permission.READ_PHONE_STATE)
    val postNotificationPermissions =
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)


    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)


        setContentView(binding.root)
        // The number is taken only from a VIEW intent that carries data, and it keeps the part
        // after the scheme (for "tel:123" that is "123"). It is later handed to the keypad tab and
        // also makes it the startup tab.
        dialNumber = if (getIntent().getAction() == "android.intent.action.VIEW" && getIntent()
                .getData() != null
        ) {
            getIntent()?.getData()?.schemeSpecificPart
        } else {
            null
        }
        binding.autofitTextView.setOnClickListener(TextClickListener(2, this))
        binding.textView.setOnClickListener(LabelClickListener(3, this))
        binding.imageButton.setOnClickListener(ButtonClickListener(3, this))


        // Notification permission is requested only on API 33 and up, and only while it is not yet
        // granted. Request code 123 is matched again in i().
        if (Build.VERSION.SDK_INT >= 33 && !ContextUtils.hasPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            val permissions = postNotificationPermissions.copyOf()
            // Builds the permission request, falling back to default texts
            val helper = q7.d_2.c(this)
            val rationale = helper.b().getString(2131952009)
            val positiveText = helper.b().getString(2131951993)
            val negativeText = helper.b().getString(2131951744)
            // Each text falls back to a default when the helper returns null, so the request is
            // always built with non-null rationale and button labels.
            c_2.e(
                p7.d_2(
                    helper, permissions, 123,
                    rationale ?: helper.b().getString(2131952026),
                    positiveText ?: helper.b().getString(android.R.string.ok),
                    negativeText ?: helper.b().getString(android.R.string.cancel)
                )
            )
        }


        // This flag picks both the banner placement name and the startup tab below, so it has to
        // be read before either of them.
        hasMissedCall = ContextUtils.readFlag(this, "missed_call")



        if (hasMissedCall) {
            BannerAdLoader(this, "MissedCall", binding.adContainer, binding.adCard, adConfig).load()
        } else {
            BannerAdLoader(this, "MainActivity", binding.adContainer, binding.adCard, adConfig).load()
        }

        startupTab = ContextUtils.readString(this, "prefs")
        binding.bottomNavigation.setOnItemSelectedListener(this)


        // The item with id 2131362503 is shown only when no startup tab is stored. When one is
        // stored, the navigation lacks that item.
        binding.bottomNavigation.menu.findItem(2131362503).isVisible =
            startupTab.length == 0

        // Priority order: a stored startup tab, then a missed call (position 1), then the saved
        // position when no number was passed in. A passed number opens position 3.
        val selectedItemId = if (startupTab.length > 0) {
            if (startupTab == "keypad") 3 else 2
        } else if (hasMissedCall) {
            1
        } else if (dialNumber == null) {
            // Last opened tab, stored as an Int
            val preferences = ContextUtils.getPrefs(this)
            val defaultPosition = 1
            // The type is fixed to Int::class, so only the getInt branch runs, with 1 as the
            // default when nothing was saved.
            val type: KClass<*> = Int::class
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

        // Positions saved by g() map back to menu items here. Any value outside 0..3, such as the
        // 4 that g() saves, selects item 2131362503.
        binding.bottomNavigation.setSelectedItemId(
            when (selectedItemId) {
                0 -> 2131362119
                1 -> R.id.nav_recent
                2 -> R.id.nav_contact
                3 -> R.id.nav_keypad
                else -> 2131362503
            }
        )



        e_2.e(
            E_2.a(S_2.b), null, null,
            InitialLoadTask(this, null), 3
        )
        System.currentTimeMillis()


        val preferences = ContextUtils.getPrefs(this)
        // This reads the old value before it is overwritten below. isFirstOpen is true only on the
        // very first launch, and the review flow in g() is skipped while it is true.
        val firstOpen = preferences.getBoolean(
            "review_first_open",

            true
        )
        isFirstOpen = firstOpen

        val preferences2 = ContextUtils.getPrefs(this)
        val firstOpenValue = false
        val edit = preferences2.edit()
        val booleanType: KClass<*> = Boolean::class
        // Only the putBoolean branch runs, because the type is fixed to Boolean::class. Every
        // later launch reads false.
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
        val component = synchronized(V3.d_2::class.java) {
            if (V3.d_2.x == null) {
                val applicationContext = applicationContext
                V3.d_2.x = m_2(S1.j_2(applicationContext ?: this))
            }
            V3.d_2.x
        }

        val updateManager = (component.w as W3.c_2).a() as V3.b_2?
        appUpdateManager = updateManager

        val updateInfoTask = updateManager?.c()
        if (updateInfoTask != null) {
            val updateCheckCallback = UpdateCheckCallback(0, this)
            updateInfoTask.p(UpdateCheckListener(updateCheckCallback))
        }

        // The back-press callback is enabled from the start and finishes the activity instead of
        // popping fragments.
        a().a(object : y_2(true) {
            override fun b() {
                finish()
            }
        })

        val systemService =
            getSystemService("connectivity")

        val connectivityManager = systemService as ConnectivityManager
        // This callback is registered on every onCreate, and it calls back into this activity each
        // time a network becomes available.
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                ContextUtils.onNetworkAvailable(this@MainActivity, null)
            }

            override fun onLost(network: Network) {
            }
        })

        val updateContract = f.f_2()
        // Both launchers are registered during onCreate, as activity result registration must
        // happen before the activity is started.
        updateLauncher = y(UpdateResultCallback(), updateContract)
        val overlayContract = f.e_2()
        overlayPermissionLauncher = y(OverlayPermissionResultCallback(this), overlayContract)
    }

    private fun replaceFragment(fragment: i) {
        val fragmentManager = z()
        // The replace and the back-stack clearing run under one lock on the fragment manager, so a
        // concurrent call cannot interleave with them.
        synchronized(fragmentManager) {
            val transaction = m0.a_2(z())


            transaction.f(R.id.fragmentContainer, fragment, null, 2)


            // Clears the whole back stack before committing
            val manager = z()
            // The count includes the pending entry when h is set. For example, 2 stacked entries
            // plus a pending one give 3 pops, one per entry.
            val backStackCount = manager.d.size + (if (manager.h != null) 1 else 0)
            for (index in 0 until backStackCount) {
                val popManager = z()
                popManager.y(popManager.k_2(-1, 0), false)
            }
            // The transaction is committed only after the back stack is empty, so the new fragment
            // never lands on top of leftover entries.
            transaction.e(false, true)
        }
    }


    override fun onResume() {
        super.onResume()
        // The missed-call count is refreshed only when the call log can be read. Otherwise the
        // task is not started at all.
        if (TelecomUtils.canReadCallLog(this)) {
            e_2.e(
                E_2.a(S_2.b), null, null,
                MissedCallsCountTask(this, null), 3
            )
        }
        // This repeats the update check on each resume, using the manager that onCreate stored. It
        // does nothing if that manager was null.
        val updateManager = appUpdateManager
        if (updateManager != null) {
            val updateInfoTask = updateManager.c()
            if (updateInfoTask != null) {
                val updateResumeCallback = UpdateResumeCallback(1, this)
                updateInfoTask.p(UpdateResumeListener(updateResumeCallback))
            }
        }
    }

    override fun s(list: ArrayList<*>?) {
    }

    @m7.i(threadMode = ThreadMode.MAIN)
    fun goToRecent(event: GoToRecentEvent) {
        binding.bottomNavigation.setSelectedItemId(R.id.nav_recent)
    }

    @m7.i(threadMode = ThreadMode.MAIN)
    fun updateMissedCallsCount(event: UpdateMissedCallsEvent) {
        if (TelecomUtils.canReadCallLog(this)) {
            e_2.e(E_2.a(S_2.b), null, null, MissedCallsCountTask(this, null), 3)
        }
    }

    /**
     * Annotated with request code 456, which requestPhonePermission uses. Once phone state is
     * granted, it moves on to the overlay permission if that is still missing.
     */
    @p7.a_2(456)
    private fun checkPhonePermission() {
        if (ContextUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE) && !Settings.canDrawOverlays(this)) {
            requestOverlayPermission()
        }
    }

    fun requestPhonePermission() {
        val permissions = phonePermissions
        // When the phone permission is already granted, the flow goes straight to the overlay
        // step. Otherwise the request's result is matched by 456.
        if (c_2.a(this, *permissions)) {
            if (!Settings.canDrawOverlays(this)) {
                requestOverlayPermission()
            }
        } else {
            c_2.c(
                this,
                ContextUtils.getStringRes(this, 2131952010), 456, *permissions
            )
        }
    }

    private fun updateBannerVisibility() {
        // The permission banner hides when both permissions are held, when E4.b_2.y is set, or
        // when the "overlayPermission" switch is off. Any one of these is enough.
        ContextUtils.goneIf(
            binding.permissionLayout,
            (c_2.a(
                this,
                *phonePermissions
            ) && Settings.canDrawOverlays(this)) || E4.b_2.y || !q5.a_2.a().c("overlayPermission")
        )
    }

    private fun clearMissedCallBadge() {
        // Calls are marked read only when N.k_2.a allows it, and the system notification is
        // cancelled only with MODIFY_PHONE_STATE. The two checks are independent.
        if (N.k_2.a(this)) {
            e_2.e(E_2.a(S_2.b), null, null, MarkCallsReadTask(this, null), 3)
        }
        if (ContextUtils.hasPermission(this, Manifest.permission.MODIFY_PHONE_STATE)) {
            TelecomUtils.getTelecomManager(this).cancelMissedCallsNotification()
        }
        // Removes the badge of the recent calls item
        val menuView = binding.bottomNavigation.x

        // This finds the item view for 2131362463, the item that g() treats as recent calls, so
        // only that badge is removed.
        val itemViews = menuView.B
        var itemView: E3.a_2? = null

        if (itemViews != null) {
            for (view in itemViews) {
                if (view.getId() == 2131362463) {
                    itemView = view
                    break
                }
            }
        }
        if (itemView != null && itemView.e0 != null) {
            val iconView = itemView.J
            if (iconView != null) {
                itemView.setClipChildren(true)
                itemView.setClipToPadding(true)
                val badge = itemView.e0
                if (badge != null) {
                    // The badge is removed from the foreground when it has one, and from the icon
                    // overlay otherwise. Removing it from the wrong place would leave it drawn.
                    if (badge.d() != null) {
                        badge.d().setForeground(null)
                    } else {
                        iconView.getOverlay().remove(badge)
                    }
                }
            }
            itemView.e0 = null
        }
        // The stored badge entry is cleared as well, so the view does not bring the badge back.
        menuView.O.put(2131362463, null)
    }

    fun requestOverlayPermission() {
        // Mode watching starts before the settings screen opens, so the listener sees the change
        // whether or not the result callback fires.
        ContextUtils.getAppOpsManager(this).startWatchingMode(
            "android:system_alert_window",
            "com.torteren.dialer.callscreen.contacts", OverlayOpChangedListener(this)
        )
        val intent = Intent(
            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
            Uri.parse("package:com.torteren.dialer.callscreen.contacts")
        )
        overlayPermissionLauncher.a(intent)
        // The guide is started 500 ms later so that it opens over the settings screen, not under
        // it.
        Handler(Looper.getMainLooper()).postDelayed({
            val guideIntent = Intent(this, GuideActivity::class.java)
            guideIntent.setFlags(536870912)
            startActivity(guideIntent)
        }, 500L)
    }

    override fun g(item: MenuItem) {
        val itemId = item.getItemId()
        if (itemId == 2131362463) {
            // Re-selecting the current tab returns early, which avoids rebuilding the fragment and
            // rewriting the saved position.
            if (selectedTab == 1) {
                return
            }

            selectedTab = 1
            // The badge is cleared on entering recent calls. This happens before the position is
            // saved and the fragment is replaced.
            clearMissedCallBadge()
            val position = 1
            val editor = ContextUtils.getPrefs(this).edit()
            val type: KClass<*> = Int::class
            // Only the putInt branch runs, since the type is fixed to Int::class. The saved value
            // is what onCreate reads back.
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
            binding.bottomNavigation.setBackgroundColor(G.a_2.b_2.a(this, 2131100407))
            currentFragmentTag = "RecentFragment"
            updateBannerVisibility()

        } else if (itemId == 2131362119) {
            if (selectedTab == 0) {
                return
            }
            selectedTab = 0
            val position = 0
            val editor = ContextUtils.getPrefs(this).edit()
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
            binding.bottomNavigation.setBackgroundColor(G.a_2.b_2.a(this, 2131100407))
            currentFragmentTag = "FavoriteFragment"
            updateBannerVisibility()

        } else if (itemId == 2131362503) {
            if (selectedTab == 4) {
                return
            }
            // The review manager is created once. The request either fails at once with code -1
            // when there is no Play Store connection, or is posted to the service.
            if (reviewManager == null) {
                // Creates the review manager and requests the review flow
                val applicationContext = applicationContext
                val context = applicationContext ?: this
                val manager = Z3.f_2(Z3.i(context))
                reviewManager = manager
                val service = manager.a
                val logger = Z3.i.c
                logger.a("requestInAppReview (%s)", service.b)
                val connection = service.a
                val requestTask = if (connection == null) {
                    if (Log.isLoggable("PlayCore", 6)) {
                        a4.f_2.c(logger.a, "Play Store app is either not installed or not the official version")
                    }
                    val errorMessages = b4.a_2.a
                    val message = String.format(
                        Locale.getDefault(), "Review Error(%d): %s", -1,
                        if (!errorMessages.containsKey(-1)) ""
                        else (errorMessages.get(-1) as String?) +
                                " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                (b4.a_2.b.get(-1) as String?) + ")"
                    )
                    val status = Status(-1, message, null, null)
                    e3.l_2.d(Z3.a_2(status))
                } else {
                    val source = e3.j_2<Any?>()
                    val request = Z3.g_2(service, source, source)
                    connection.a().post(a4.i(connection, source, source, request))
                    source.a
                }
                // requestTask can be null here, and in that case no completion listener is
                // attached.
                requestTask?.b(ReviewRequestCompleteListener(this))
            }
            selectedTab = 4
            val position = 4
            val editor = ContextUtils.getPrefs(this).edit()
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
            binding.bottomNavigation.setBackgroundColor(G.a_2.b_2.a(this, 2131100407))
            // The review is shown only after the first launch and only once; reviewLaunched guards
            // against showing it again.
            if (!isFirstOpen && !reviewLaunched) {
                // Launches the review flow
                val info = reviewInfo
                if (info != null) {
                    val manager = reviewManager
                    if (manager != null) {
                        // When info.b() is true the launch completes at once with no UI. Otherwise
                        // a wrapper activity shows the review, and its result arrives through the
                        // receiver.
                        val launchTask = if (info.b()) {
                            e3.l_2.e(null)
                        } else {
                            val intent = Intent(this, PlayCoreDialogWrapperActivity::class.java)
                            intent.putExtra("confirmation_intent", info.a())
                            intent.putExtra("window_flags", window.decorView.windowSystemUiVisibility)
                            val source = e3.j_2<Any?>()
                            intent.putExtra("result_receiver", Z3.e_2(manager.b, source))
                            startActivity(intent)
                            source.a
                        }
                        launchTask?.b(ReviewFlowCompleteListener(this))
                    }
                }
            }
            currentFragmentTag = "SettingsFragment"
            // The permission banner is always hidden on the settings tab.
            ContextUtils.goneIf(binding.permissionLayout, true)

        } else if (itemId == 2131362274) {
            if (selectedTab == 3) {
                return
            }
            selectedTab = 3
            val position = 3
            val editor = ContextUtils.getPrefs(this).edit()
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
            // dialNumber is passed to each new keypad fragment as "number", and it may be null.
            val str = dialNumber
            val keypadFragment: i = KeypadFragment()
            val bundle = Bundle()
            bundle.putString("number", str)
            keypadFragment.O(bundle)
            replaceFragment(keypadFragment)
            binding.bottomNavigation.setBackgroundColor(G.a_2.b_2.a(this, 2131100469))
            currentFragmentTag = "KeypadFragment"
            // The keypad tab also always hides the banner and uses its own background color.
            ContextUtils.goneIf(binding.permissionLayout, true)

        } else if (itemId == 2131362045) {
            if (selectedTab == 2) {
                return
            }
            selectedTab = 2
            val position = 2
            val editor = ContextUtils.getPrefs(this).edit()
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
            replaceFragment(ContactFragment())
            binding.bottomNavigation.setBackgroundColor(G.a_2.b_2.a(this, 2131100407))
            currentFragmentTag = "ContactFragment"
            updateBannerVisibility()
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        c_2.b(requestCode, permissions, grantResults, this)
    }

    override fun i(requestCode: Int, perms: List<String>) {
        var str: String? = null
        // For 123, the settings dialog appears only when at least one permission was denied
        // without asking again. For 456 it always appears.
        if (requestCode == 123) {
            val helper = q7.d_2.c(this)
            var permanentlyDenied = false
            for (perm in perms) {
                if (!helper.d(perm)) {
                    permanentlyDenied = true
                    break
                }
            }
            if (permanentlyDenied) {
                // TextUtils.isEmpty(null) is always true, so every label falls back to its string
                // resource.
                val string = if (TextUtils.isEmpty(null)) getString(2131952027) else null
                val string2 = if (TextUtils.isEmpty(null)) getString(2131952097) else null
                val string3 = if (TextUtils.isEmpty(null)) getString(17039370) else null
                if (TextUtils.isEmpty(null)) {
                    str = getString(17039360)
                }
                p7.b_2(this, 2132017457, string, string2, string3, str, 123).b()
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
            p7.b_2(this, 2132017457, string, string2, string3, str, 456).b()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A result with 456 from the settings dialog re-checks the permissions on return.
        if (requestCode == 456) {
            checkPhonePermission()
        }
    }



    override fun onStart() {
        super.onStart()
        // Registers this activity as an event subscriber unless already registered
        val eventBus = m7.b_2.b()
        // This checks whether the activity is already registered, so onStart after onStop does not
        // register it twice.
        val registered = synchronized(eventBus) {
            eventBus.b_4.containsKey(this)
        }
        if (!registered) {
            val bus = m7.b_2.b()
            if (K2_2.d()) {
                try {
                    AndroidComponentsImpl.d
                } catch (exception: ClassNotFoundException) {
                    throw RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.")
                }
            }
            val finder = bus.i
            val cache = m7.l_2.b
            // Subscriber methods are found once per class and cached. Later starts skip the
            // reflection.
            var subscriberMethods = cache.get(MainActivity::class.java) as List<*>?
            if (subscriberMethods == null) {
                var pooledState: m7.l_2.a_2? = null
                // A finder state is borrowed from a pool of 4, or created when every slot is
                // empty. It goes back to the pool after use.
                synchronized(m7.l_2.c) {
                    for (index in 0 until 4) {
                        val pool = m7.l_2.c
                        val state = pool[index]
                        if (state != null) {
                            pool[index] = null
                            pooledState = state
                            break
                        }
                    }
                }
                val findState = pooledState ?: m7.l_2.a_2()
                findState.e = MainActivity::class.java
                findState.f = false
                findState.g = null
                while (findState.e != null) {
                    var info: o7.b_2? = null
                    val previousInfo = findState.g
                    // Index info for the superclass is reused when it matches the class being
                    // scanned, which avoids another index lookup.
                    if (previousInfo != null && previousInfo.c() != null) {
                        val superInfo = previousInfo.c()
                        if (findState.e == superInfo.b()) {
                            info = superInfo
                        }
                    }
                    if (info == null) {
                        val indexes = finder.a
                        if (indexes != null) {
                            for (index in indexes) {
                                info = (index as o7.c_2).a(findState.e)
                                if (info != null) {
                                    break
                                }
                            }
                        }
                    }
                    findState.g = info
                    if (info != null) {
                        for (subscriberMethod in info.a()) {
                            if (findState.a(subscriberMethod.a, subscriberMethod.c)) {
                                findState.a.add(subscriberMethod)
                            }
                        }
                    } else {
                        var declaredMethods: Array<Method>
                        try {
                            declaredMethods = findState.e.declaredMethods
                        } catch (exception: Throwable) {
                            try {
                                declaredMethods = findState.e.methods
                            } catch (error: LinkageError) {
                                val message = v.a_2.a(
                                    "Could not inspect methods of " + findState.e.name,
                                    ". Please make this class visible to EventBus annotation processor to avoid reflection."
                                )
                                throw m7.d_2(message, error)
                            }
                            findState.f = true
                        }
                        for (method in declaredMethods) {
                            val modifiers = method.modifiers
                            // A method qualifies only when its modifier bits pass both masks, it
                            // takes exactly one parameter and it carries the annotation. That
                            // parameter's type is the event type.
                            if ((modifiers and 1) != 0 && (modifiers and 0x1448) == 0) {
                                val parameterTypes = method.parameterTypes
                                if (parameterTypes.size == 1) {
                                    val annotation = method.getAnnotation(m7.i::class.java)
                                    if (annotation != null) {
                                        val eventType = parameterTypes[0]
                                        if (findState.a(method, eventType)) {
                                            val threadMode = annotation.threadMode
                                            findState.a.add(
                                                m7.k_2(method, eventType, threadMode, annotation.priority, annotation.sticky)
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (findState.f) {
                        findState.e = null
                        continue
                    }
                    findState.e = findState.e.superclass
                    val name = findState.e.name
                    // The walk stops at platform and library superclasses, so their methods are
                    // never scanned.
                    if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                        || name.startsWith("androidx.")
                    ) {
                        findState.e = null
                    }
                }
                val foundMethods = ArrayList<Any?>(findState.a)
                subscriberMethods = foundMethods
                // The state is reset fully before it goes back to the pool, so the next borrower
                // starts empty.
                findState.a.clear()
                findState.b.clear()
                findState.c.clear()
                findState.d.setLength(0)
                findState.e = null
                findState.f = false
                findState.g = null
                synchronized(m7.l_2.c) {
                    for (index in 0 until 4) {
                        val pool = m7.l_2.c
                        if (pool[index] == null) {
                            pool[index] = findState
                            break
                        }
                    }
                }
                // A class without annotated methods throws instead of being cached. Registering
                // would otherwise do nothing.
                if (foundMethods.isEmpty()) {
                    throw m7.d_2(
                        "Subscriber " + MainActivity::class.java +
                                " and its super classes have no public methods with the @Subscribe annotation"
                    )
                }
                cache.put(MainActivity::class.java, subscriberMethods)
            }
            synchronized(bus) {
                // Each method is subscribed under the bus lock, which keeps registration atomic
                // against posting and unregistering.
                for (subscriberMethod in subscriberMethods as List<m7.k_2>) {
                    bus.i(this, subscriberMethod)
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregisters this activity from all subscribed event types
        val eventBus = m7.b_2.b()
        // This runs under the bus lock, which mirrors the locking in registration.
        synchronized(eventBus) {
            val subscribedTypes = eventBus.b_4.get(this) as List<*>?
            if (subscribedTypes != null) {
                for (eventType in subscribedTypes as List<Class<*>>) {
                    val subscriptions = eventBus.a.get(eventType) as MutableList<*>?
                    if (subscriptions != null) {
                        var size = subscriptions.size
                        var index = 0
                        while (index < size) {
                            val subscription = subscriptions[index] as m7.m_2
                            if (subscription.a === this) {
                                // The subscription is marked inactive first, so an event that is
                                // already queued will skip it.
                                subscription.c = false
                                subscriptions.removeAt(index)
                                // After removeAt, index and size both step back, so the element
                                // that moved into this slot is checked next. For example, removing
                                // slot 1 of 3 checks the old slot 2 at index 1.
                                index--
                                size--
                            }
                            index++
                        }
                    }
                }
                // The subscriber entry is dropped only after all of its subscriptions are removed.
                // Unregistering a second time just logs a warning.
                eventBus.b_4.remove(this)
            } else {
                eventBus.q.b(
                    Level.WARNING,
                    "Subscriber to unregister was not registered before: " + MainActivity::class.java
                )
            }
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Exposed as a static field and set on each tab switch, so other code can read which
         * fragment is showing.
         */
        @JvmField
        var currentFragmentTag = ""
    }
}
