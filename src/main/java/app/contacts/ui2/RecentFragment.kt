/*
 * Shows the device's recent calls once the app is the default dialer, and otherwise keeps the list
 * hidden. onViewCreated depends on three earlier steps, in this order: onAttach sets mContext,
 * onCreate registers the result launcher and onCreateView sets binding. The chosen filter lives in
 * defaultRecent and in preferences. Changing it, changes to the call log and changes to contacts
 * start initRecent on an IO coroutine. Content observers are registered only for the default
 * dialer with the needed permissions, and onDestroyView removes them. A permanent denial opens a
 * settings dialog, whose result returns through onActivityResult to retry the observer setup.
 */
package app.contacts.ui2

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.telecom.TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
import android.telecom.TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.dialer.callscreen.contacts.R
import app.databinding.RecentFragmentBinding
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import app.util.InitializerRegistry
import app.contacts.tasks.ActionClickListener2
import app.contacts.tasks.ButtonClickListener
import app.contacts.tasks.CallControlClickListener
import app.contacts.tasks.ContactInfoClickListener
import app.contacts.tasks.MainClickListener
import app.contacts.tasks.ReviewPromptHandler
import app.contacts.tasks.RoleRequestHelper
import app.contacts.tasks.SetDefaultEmailClickListener
import app.contacts.tasks.ViewClickListener
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getRoleManager
import app.calls.helpers.getStringRes
import app.calls.helpers.hasCallLogPermissions
import app.calls.helpers.hasPermission
import app.calls.helpers.isDefaultDialer
import app.calls.helpers.makeInvisible
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.calls.helpers.showToastResource
import app.ui.callscreen.ContactsAdapter
import app.contact.model.RecentCall2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecentFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    lateinit var binding: RecentFragmentBinding

    lateinit var mContext: FragmentActivity
    lateinit var dialerResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Set by no code in this class.
     */
    @JvmField var readyToLoad: Boolean = false
    /**
     * Always the opposite of the last argument to setEmptyState, so true means the list is in
     * selection mode.
     */
    @JvmField var emptyShown: Boolean = false
    var unsetValue: Any = InitializerRegistry.unset
    /**
     * Either "all", which highlights the all button, or any other value, which highlights the
     * missed button. It is filled from preferences in onViewCreated.
     */
    @JvmField var defaultRecent: String = ""

    /** The calls of the last load, newest first, and the newest of the load before. */
    var contacts: List<RecentCall2> = ArrayList()
    var lastContact: RecentCall2? = null

    var recentCallsAdapter: RecentCall2? = null
    var listAdapter: ContactsAdapter? = null

    /**
     * Observer callbacks are posted to the main looper, so onChange and lastChangeMillis are only
     * used on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts at 0, so the first call-log change after creation always passes the throttle.
     */
    var lastChangeMillis: Long = 0
    val minChangeIntervalMillis = 500L

    @JvmField val requiredPermissions = arrayOf(
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.WRITE_CALL_LOG
    )

    val callLogObserver = CallLogObserver()
    val contactsObserver = ContactsObserver()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        FirebaseAnalytics.getInstance(mContext).logEvent("screen_view", Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "RecentFragment")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, "RecentFragment")
        })

        // Passes false so that no load starts here. When the app is the default dialer,
        // setDefaultRecent below starts one anyway, which avoids two loads at once.
        observeCallLog(false)

        // Starts outside selection mode, with the clear button hidden and any picked rows dropped.
        setEmptyState(true)

        val message = mContext.getStringRes(R.string.no_recent_calls)
        // The no-recent-calls text is a format string, and the recents menu title is inserted into
        // it.
        binding.emptyState.message.text = message.format(mContext.getStringRes(R.string.menu_recents))

        defaultRecent =
            mContext.getAppPreferences().getString("default_recent", "all") as String

        binding.allButton.setOnClickListener(CallControlClickListener(3, this))
        binding.missedButton.setOnClickListener(MainClickListener(4, this))
        binding.infoButton.setOnClickListener(ContactInfoClickListener(4, this))

        binding.emailButton.setOnClickListener(SetDefaultEmailClickListener(4, this))
        binding.actionButton.setOnClickListener(ActionClickListener2(5, this))
        binding.defaultButton.setOnClickListener(ViewClickListener(7, this))
        binding.clearButton.setOnClickListener(ButtonClickListener(5, this))

        // The spinner is only kept for the default dialer, where a load is about to run.
        binding.progressIndicator.setViewGone(!mContext.isDefaultDialer())

        if (mContext.isDefaultDialer()) {
            binding.dialerView.setViewVisible(true)
            binding.contentView.setViewGone(true)

            val granted = mContext.hasCallLogPermissions()
            // The permission prompt is shown only while call-log access is missing.
            binding.permissionGroup.setViewGone(granted)

            setDefaultRecent(defaultRecent)

        } else {
            // Invisible rather than gone, so the list keeps its space in the layout.
            binding.dialerView.makeInvisible()
        }
    }

    /** Shows the set-as-default prompt in place of the call list, or the list in its place. */
    fun showPrompt(show: Boolean) {
        binding.contentView.setViewGone(!show)
        binding.dialerView.setViewVisible(!show)
    }

    /**
     * After the app became the default dialer from this screen: watches the log, which
     * onViewCreated could not do, and loads the chosen list.
     */
    fun loadCalls(recent: String) {
        observeCallLog(false)
        setDefaultRecent(recent)
    }

    /**
     * The more button of a row (shown only in selection mode) and the panel behind its swipe pick
     * or unpick that call for the clear button.
     */
    fun showDetails(call: RecentCall2) {
        val adapter = listAdapter ?: return
        // remove returns false when the id was not picked, so one tap toggles it. For example,
        // with picked ids {5}, tapping id 5 leaves {} and tapping id 7 gives {5, 7}.
        if (!adapter.selectedIds.remove(call.contactId)) adapter.selectedIds.add(call.contactId)
        adapter.notifyItemChanged(adapter.items.indexOf(call))
    }

    fun requestDefaultDialer() {
        try {
            val intent: Intent
            // From Android Q the request goes through the role manager, and older versions use the
            // telecom change-default-dialer intent. Both results go to the launcher registered in
            // onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                val roleManager = mContext.getRoleManager()
                intent = RoleRequestHelper.createDialerRoleIntent(roleManager)
                dialerResultLauncher.launch(intent)

            } else {
                intent = Intent(ACTION_CHANGE_DEFAULT_DIALER)
                val packageName = "com.torteren.dialer.callscreen.contacts"
                // Names the package the system should make the default dialer.
                intent.putExtra(EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
                dialerResultLauncher.launch(intent)
            }

        } catch (e: Exception) {
            showToastResource(mContext, R.string.default_dialer_error)
        }
    }

    /**
     * EasyPermissions calls this once every permission asked under request code 123 is granted.
     * onActivityResult also calls it after the settings dialog. observeCallLog rechecks the
     * permission itself, so calling it while still denied just shows the prompt again.
     */
    @AfterPermissionGranted(123)
    private fun checkCallLogPermission() { observeCallLog(true) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 16061) {
            checkCallLogPermission()
        }
    }

    /**
     * Does nothing unless the app is the default dialer. With load true, such as after a grant, it
     * also starts a load once the call-log observer is in place.
     */
    fun observeCallLog(load: Boolean) {
        if (mContext.isDefaultDialer()) {
            val resolver: ContentResolver = mContext.contentResolver

            if (mContext.hasCallLogPermissions()) {
                binding.permissionGroup.setViewGone(true)
                resolver.registerContentObserver(
                    CallLog.CONTENT_URI,
                    true,
                    callLogObserver)

                if (load) { CoroutineScope(Dispatchers.IO).launch {
                    initRecent(false) } }

            } else { binding.permissionGroup.setViewVisible(true) }

            // Contact changes are only watched when both read and write contact access are held.
            // Without them, the call log is still watched.
            if (mContext.hasPermission(Manifest.permission.READ_CONTACTS) &&
                mContext.hasPermission(Manifest.permission.WRITE_CONTACTS)) {

                resolver.registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI,
                    true,
                    contactsObserver)
            }
        }
    }

    fun setEmptyState(show: Boolean) {
        // Called with true, the clear button is hidden and the second button offers number
        // management. Called with false, the list enters selection mode and that button clears the
        // picked rows.
        binding.clearButton.setViewGone(show)
        binding.defaultButton.text = if (show) mContext.getStringRes(R.string.manage_numbers)
        else mContext.getStringRes(R.string.clear_selected)
        emptyShown = !show
        // Leaving selection mode drops the picked rows.
        with(listAdapter) { this?.selectionMode = emptyShown; if (show) this?.selectedIds?.clear()
            this?.notifyDataSetChanged() }
    }

    fun setDefaultRecent(value: String) {
        defaultRecent = value
        // Saved first so that the next onViewCreated restores the same filter.
        mContext.getAppPreferences()
            .edit { putString("default_recent", defaultRecent) }

        val background1 = ContextCompat.getDrawable(mContext, R.drawable.a_selected_letter_bg)
        val background2 = ContextCompat.getDrawable(mContext, R.drawable.a_dialpad_side_button)

        // Only the exact value "all" selects the all button. Any other string is treated as the
        // missed filter.
        if (defaultRecent == "all") { binding.allButton.background = background1
            binding.missedButton.background = background2
        } else { binding.allButton.background = background2
            binding.missedButton.background = background1 }

        CoroutineScope(Dispatchers.IO).launch { initRecent(false) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and runs the matching @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // The settings dialog only appears for request code 123 when a permission was refused with
        // do-not-ask-again. A plain denial does nothing here.
        if (requestCode == 123 &&
            EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

            AppSettingsDialog.Builder(this)
                .setThemeResId(-1)
                .setRationale(getString(R.string.rationale_ask_again))
                .setTitle(getString(R.string.title_settings_dialog))
                .setPositiveButton(getString(android.R.string.ok))
                .setNegativeButton(getString(android.R.string.cancel))
                .setRequestCode(16061).build().show()
        }
    }

    inner class CallLogObserver : ContentObserver(mainHandler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            // Reload at most once per interval while the call log keeps changing
            val now = System.currentTimeMillis()
            // This uses a strict greater-than against 500 ms. With a load at t=1000, a change at
            // 1300 is skipped (300 ≤ 500) and one at 1501 loads again (501 > 500). A skipped
            // change starts no load of its own.
            if ((now - lastChangeMillis) > minChangeIntervalMillis) {
                lastChangeMillis = System.currentTimeMillis()
                // Only call-log changes pass true to initRecent. Every other caller passes false.
                CoroutineScope(Dispatchers.IO).launch { initRecent(true) }
            }
        }
    }

    inner class ContactsObserver : ContentObserver(mainHandler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            // Contact edits are not throttled, so each notification starts its own load.
            CoroutineScope(Dispatchers.IO).launch { initRecent(false) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to a context that is not a FragmentActivity.
        // Every later use of mContext relies on this assignment.
        this.mContext = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be registered here, before the fragment is started, for requestDefaultDialer to be
        // able to launch it.
        dialerResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ReviewPromptHandler(1, this))

        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            // Back finishes the whole activity instead of popping this fragment.
            override fun handleOnBackPressed() { activity?.finish() }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        with(activity) { this?.window?.apply {

            // Sets the status bar color each time the view is created, while the activity is
            // attached.
            statusBarColor = ContextCompat.getColor(mContext, R.color.status_bar_color) }
        }

        return RecentFragmentBinding
            .inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onDestroyView() {
        // Removes both observers when the view goes away, so no further change notifications start
        // reloads.
        with(mContext.contentResolver) {
            unregisterContentObserver(callLogObserver)
            unregisterContentObserver(contactsObserver)
        }
        super.onDestroyView()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {}
}
