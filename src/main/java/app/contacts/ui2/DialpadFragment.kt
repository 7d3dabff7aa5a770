/*
 * Runs a keypad screen that builds its own view binding, keeps the entered number mirrored in
 * GuardHelper.defaultMessage, and places calls behind a runtime permission check. In order,
 * onAttach sets mContext, onCreate reads the "number" argument and registers the contact picker,
 * onCreateView assigns binding, and onViewCreated restores the number and attaches listeners.
 * showNumber and deleteDigit rewrite binding.q's text and, unless it became empty, launch
 * findNumber. Dialing runs from dialWithPermission through EasyPermissions request code 123 to
 * checkCallPermission. A permanent denial offers the app settings screen, and the return from it
 * comes back through onActivityResult.
 */
package app.contacts.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.calls.helpers.callNumber
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getStringRes
import app.calls.helpers.makeInvisible
import app.calls.helpers.setViewVisible
import app.callback.ui.OptionClickListener
import app.contact.model.AppContact
import app.contacts.tasks.ActionClickListener2
import app.contacts.tasks.ActionClickListener3
import app.contacts.tasks.CallAnswerClickListener
import app.contacts.tasks.CallNowClickListener
import app.contacts.tasks.CallScreenClickListener
import app.contacts.tasks.ContactEditClickListener
import app.contacts.tasks.ContactOptionClickListener
import app.contacts.tasks.ConfirmActionClickListener
import app.contacts.tasks.DialogActionClickListener
import app.contacts.tasks.DialpadClickListener
import app.contacts.tasks.MenuClickListener
import app.contacts.tasks.MultiPurposeClickListener
import app.contacts.tasks.SettingsClickListener
import app.contacts.tasks.ViewClickListener
import app.contacts.tasks.VoicemailClickListener
import E4.GuardHelper
import app.ui.binding.FragmentKeypadBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.activities.ContactActivity
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView
import androidx.core.content.ContextCompat
import sheetbinding.SpeedDialSheetBinding
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import androidx.activity.OnBackPressedCallback

/**
 * Implementing PermissionCallbacks lets EasyPermissions report grant and denial back to
 * onPermissionsGranted and onPermissionsDenied, using the fragment instance passed in
 * onRequestPermissionsResult.
 */
class DialpadFragment : Fragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Only onCreateView assigns this. Calling showNumber, deleteDigit or dialWithPermission before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentKeypadBinding
    /**
     * The same array is used both to check and to request, so a call is placed only when both
     * permissions are held.
     */
    private val callPermissions =
        arrayOf(
            android.Manifest.permission.CALL_PHONE,
            android.Manifest.permission.READ_PHONE_STATE,
        )
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The result is handed to EasyPermissions with this fragment as the callbacks target.
        // That is how onPermissionsDenied and the method annotated for code 123 get reached.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


    /**
     * Only onAttach assigns this. onCreate, onCreateView and onViewCreated all read it, so none of
     * them can run before attachment.
     */
    lateinit var mContext: FragmentActivity
    /**
     * Registered in onCreate, because AndroidX requires registerForActivityResult to be called
     * before the fragment is started. openContacts is its only caller here.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Nullable so that playDtmfTone's calls do nothing until onViewCreated has created a
     * generator.
     */
    private var toneGenerator: ToneGenerator? = null
    /**
     * Starts as true and is re-read from the "enable_keypad_tone" preference on every
     * onViewCreated, where a missing key also gives true.
     */
    private var keypadToneEnabled = true

    var resultList = ArrayList<AppContact>()

    /**
     * Filled from the fragment arguments in onCreate and stays null when no "number" argument was
     * given.
     */
    var phoneNumber: String? = null
    /**
     * showSpeedDialOptions overwrites this with the key of the sheet it opens, for example digit
     * "5" gives "speed_dial_5". The value stays after the sheet is dismissed.
     */
    var speedDialKey: String = "speed_dial"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        keypadToneEnabled = mContext.getAppPreferences()
            .getBoolean("enable_keypad_tone", true)
        // ToneGenerator volume runs from 0 to 100, so 50 is half volume on the DTMF stream. A new
        // generator is built on each view creation.
        toneGenerator = ToneGenerator(AudioManager.STREAM_DTMF, 50)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "KeypadFragment")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, "KeypadFragment")
        }
        // Logs a screen_view event with the bundle above, once per view creation.
        FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        // isDigit defaults to false, so the argument replaces whatever text binding.q had.
        phoneNumber?.let { showNumber(it) }
        // binding.q gets only a long-click handler here, no click handler.
        binding.q.setOnLongClickListener(PasteMenuLongClick(this))
        // When both values are present, this second showNumber replaces the first. An argument of
        // "555" with a stored defaultMessage of "12" ends up showing "12".
        if(GuardHelper.defaultMessage.isNotEmpty()){
            showNumber(GuardHelper.defaultMessage)
        }

        // Every listener is constructed with this fragment, and each setOnClickListener replaces
        // any earlier click listener on the same view.
        binding.b.setOnClickListener(MultiPurposeClickListener(4, this))
        binding.c.setOnClickListener(MenuClickListener(4, this))
        binding.d.setOnClickListener(DialogActionClickListener(2, this))
        binding.e.setOnClickListener(ConfirmActionClickListener(4, this))
        binding.f.setOnClickListener(CallAnswerClickListener(2, this))
        binding.g.setOnClickListener(CallNowClickListener(2, this))
        binding.h.setOnClickListener(DialpadClickListener(4, this))
        binding.i.setOnClickListener(ContactOptionClickListener(4, this))
        binding.j.setOnClickListener(CallScreenClickListener(5, this))
        binding.k.setOnClickListener(ContactEditClickListener(5, this))
        binding.m.setOnClickListener(OptionClickListener(1, this))
        binding.l.setOnClickListener(ActionClickListener3(2, this))
        binding.n.setOnClickListener(VoicemailClickListener(2, this))
        // Long-click handlers go on b through k and n, which also have click handlers. Views a, l,
        // m, o and p get only a click handler.
        binding.c.setOnLongClickListener(GroupLongClickListener(this))
        binding.d.setOnLongClickListener(LabelLongClickListener(this))
        binding.e.setOnLongClickListener(OrganizationLongClickListener(this))
        binding.f.setOnLongClickListener(WebsiteLongClickListener(this))
        binding.g.setOnLongClickListener(NameLongClickListener(this))
        binding.h.setOnLongClickListener(PhoneLongClickListener(this))
        binding.i.setOnLongClickListener(EmailLongClickListener(this))
        binding.j.setOnLongClickListener(AddressLongClickListener(this))
        binding.k.setOnLongClickListener(NoteLongClickListener(this))
        binding.b.setOnLongClickListener(FavoriteLongClickListener(this))
        binding.n.setOnLongClickListener(SelectAllLongClickListener(this))
        binding.o.setOnClickListener(ActionClickListener2(4, this))
        binding.a.setOnClickListener(ViewClickListener(6, this))
        binding.p.setOnClickListener(SettingsClickListener(3, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes other than 16061 get nothing beyond the super call.
        when (requestCode) {
            // Returning from the app settings screen opened by the permission dialog
            16061 -> checkCallPermission()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws ClassCastException unless the host context is a FragmentActivity. Every
        // later use of mContext depends on this cast, starting with onCreate.
        mContext = context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A "number" argument is only stored here. It is shown in onViewCreated, where
            // GuardHelper.defaultMessage can still replace it.
            phoneNumber = it.getString("number")
        }
        // On RESULT_OK the selected contact fields in GuardHelper are reset to the _null string,
        // even when the result has no URI. Only a non-null URI starts fetchContacts.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val uri = result.data?.data
                    GuardHelper.selectedContactId = mContext.getStringRes(R.string._null)
                    GuardHelper.selectedContactName =
                        mContext.getStringRes(R.string._null)
                    if (uri != null) {
                        // Dispatchers.Main dispatches the launched block instead of running it
                        // inline, so the ContactPickResultHandler call below runs before
                        // fetchContacts begins.
                        CoroutineScope(Dispatchers.Main).launch {
                            fetchContacts(uri)
                        }
                    }
                }
                // This handler receives every result, cancelled ones included, not just RESULT_OK.
                ContactPickResultHandler(this).onActivityResult(result)
            }
        // The callback is tied to this fragment's lifecycle and is enabled from the start. Back
        // therefore finishes the whole host activity instead of popping the fragment.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }

        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The status bar color is set each time the view is created, before inflation.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(
                mContext,
                R.color.key4,
            )
        val view = inflater.inflate(R.layout.fragment_keypad, container, false)
        // Each required lookup throws NullPointerException naming the missing resource. A layout
        // without any of these views therefore fails here, while the view is being created, rather
        // than later on first use.
        val p1 = view.findViewById<AppCompatImageButton>(2131361931) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361931)}"
        )
        val p2 = view.findViewById<AppCompatImageButton>(2131361958) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361958)}"
        )
        val p3 = view.findViewById<AppCompatImageButton>(2131361959) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361959)}"
        )
        val p4 = view.findViewById<AppCompatImageButton>(2131361960) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361960)}"
        )
        val p5 = view.findViewById<AppCompatImageButton>(2131361961) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361961)}"
        )
        val p6 = view.findViewById<AppCompatImageButton>(2131361962) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361962)}"
        )
        val p7 = view.findViewById<AppCompatImageButton>(2131361963) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361963)}"
        )
        val p8 = view.findViewById<AppCompatImageButton>(2131361964) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361964)}"
        )
        val p9 = view.findViewById<AppCompatImageButton>(2131361965) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361965)}"
        )
        val p10 = view.findViewById<AppCompatImageButton>(2131361966) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361966)}"
        )
        val p11 = view.findViewById<AppCompatImageButton>(2131361967) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361967)}"
        )
        val p12 = view.findViewById<AppCompatImageButton>(2131361968) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361968)}"
        )
        val p13 = view.findViewById<AppCompatImageButton>(2131361969) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131361969)}"
        )
        // The root is cast directly, so a layout whose root is not a ConstraintLayout throws
        // ClassCastException. The same object becomes the binding root and the returned view.
        val p14 = view as ConstraintLayout
        val p15 = view.findViewById<AppCompatImageButton>(2131362213) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362213)}"
        )
        val p16 = view.findViewById<MaterialTextView>(2131362626) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362626)}"
        )
        val p17 = view.findViewById<MaterialTextView>(2131362677) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362677)}"
        )
        // These views are not kept in the binding but must still be present in the layout
        view.findViewById<MaterialTextView>(2131362701) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362701)}"
        )
        view.findViewById<MaterialTextView>(2131362702) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362702)}"
        )
        view.findViewById<MaterialTextView>(2131362684) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362684)}"
        )
        view.findViewById<MaterialTextView>(2131362685) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362685)}"
        )
        view.findViewById<MaterialTextView>(2131362686) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362686)}"
        )
        view.findViewById<MaterialTextView>(2131362687) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362687)}"
        )
        view.findViewById<MaterialTextView>(2131362688) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362688)}"
        )
        view.findViewById<MaterialTextView>(2131362689) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362689)}"
        )
        view.findViewById<MaterialTextView>(2131362690) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362690)}"
        )
        view.findViewById<MaterialTextView>(2131362691) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362691)}"
        )
        view.findViewById<MaterialTextView>(2131362692) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362692)}"
        )
        view.findViewById<MaterialTextView>(2131362693) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362693)}"
        )
        view.findViewById<MaterialTextView>(2131362694) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362694)}"
        )
        view.findViewById<MaterialTextView>(2131362695) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362695)}"
        )
        view.findViewById<MaterialTextView>(2131362696) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362696)}"
        )
        view.findViewById<MaterialTextView>(2131362697) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362697)}"
        )
        view.findViewById<MaterialTextView>(2131362698) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362698)}"
        )
        view.findViewById<MaterialTextView>(2131362699) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362699)}"
        )
        view.findViewById<MaterialTextView>(2131362700) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362700)}"
        )
        view.findViewById<MaterialTextView>(2131362703) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362703)}"
        )
        view.findViewById<MaterialTextView>(2131362704) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362704)}"
        )
        val p18 = view.findViewById<AutofitTextView>(2131362705) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(2131362705)}"
        )
        // Arguments are positional: the root first, then p1 to p13, then p15 to p18. Reordering
        // them would bind views to the wrong properties. This assignment must finish before
        // onViewCreated reads binding.
        binding = FragmentKeypadBinding(
            p14, p1, p2, p3, p4, p5,
            p6, p7, p8, p9, p10, p11,
            p12, p13
            , p15, p16, p17, p18
        )
        return p14
    }
    /**
     * With isDigit true the value is appended to the current text, otherwise it replaces it. For
     * example, "12" with "3" gives "123" when isDigit is true, and just "3" when it is false.
     * Every call, including the restore in onViewCreated, launches a new findNumber lookup.
     */
    fun showNumber(number: String, isDigit: Boolean = false) {
        // Only q and n are shown here. o and p are left as they were, while deleteDigit hides all
        // four once the text is empty.
        binding.q.setViewVisible(true)
        binding.n.setViewVisible(true)
        val curr = binding.q.text.toString()
        val newVal = if (isDigit) curr + number else number
        binding.q.text = newVal
        // Mirroring the text into GuardHelper.defaultMessage is what onViewCreated reads back to
        // restore the number when the view is rebuilt.
        GuardHelper.defaultMessage = binding.q.text.toString()
        CoroutineScope(Dispatchers.Main).launch {
            findNumber()
        }
    }

    /**
     * With isEmpty true the text is cleared, otherwise its last character is removed. For example
     * "123" becomes "12" and "1" becomes "". The result is also written to
     * GuardHelper.defaultMessage so that a rebuilt view restores the same text.
     */
    fun deleteDigit(isEmpty: Boolean) {
        val newVal = when(isEmpty){
            true -> {""}
            else -> if (binding.q.text.toString().length > 1){
                binding.q.text.toString().substring(
                    0, binding.q.text.length - 1
                )
            }else ""
        }
        binding.q.text = newVal
        GuardHelper.defaultMessage = newVal
        // An empty result hides q, n, o and p and skips the findNumber lookup. Any other result
        // keeps the views and looks the shortened number up again.
        if (newVal.isEmpty()) {
            binding.q.makeInvisible()
            binding.n.makeInvisible()
            binding.o.makeInvisible()
            binding.p.makeInvisible()
        }else{
            CoroutineScope(Dispatchers.Main).launch {
                findNumber()
            }
        }
    }

    /**
     * Nothing plays when the preference is off or before onViewCreated has created the generator.
     * Otherwise the tone starts now and a main-looper Handler stops it 75 ms later.
     */
    fun playDtmfTone(dtmfTone: Int) {
        if (!keypadToneEnabled) return
        toneGenerator?.startTone(dtmfTone)
        Handler(Looper.getMainLooper()).postDelayed({ toneGenerator?.stopTone() }, 75)
    }

    /**
     * The picked result arrives in the callback registered in onCreate, not in onActivityResult.
     */
    fun openContacts() {
        activityResultLauncher.launch(Intent(mContext, ContactActivity::class.java))
    }

    /**
     * The stored number under the per-digit key picks all texts. For digit "2" with nothing saved,
     * the sheet shows assign_speed_dial with assign and cancel. With a number saved, it shows
     * speed_dial_message with that number and the change_number and clear buttons.
     */
    fun showSpeedDialOptions(digit: String) {
        speedDialKey = "speed_dial_$digit"
        val prefs = mContext.getAppPreferences()
        // A missing key yields the default "", which the isEmpty checks below treat as unassigned.
        val savedPhone = prefs.getString(speedDialKey, "") as String
        val title = mContext.getStringRes(R.string.speed_dial)
        val message = if (savedPhone.isEmpty()) {
            mContext.getStringRes(R.string.assign_speed_dial)
        } else {
            // String.format substitutes savedPhone into the placeholder of the speed_dial_message
            // resource.
            String.format(mContext.getStringRes(R.string.speed_dial_message), savedPhone)
        }
        val positiveText = if (savedPhone.isEmpty()) {
            mContext.getStringRes(R.string.assign)
        } else {
            mContext.getStringRes(R.string.change_number)
        }
        val negativeText = if (savedPhone.isEmpty()) {
            mContext.getStringRes(R.string.cancel)
        } else {
            mContext.getStringRes(R.string.clear)
        }


        // Each call builds a fresh BottomSheetDialog and inflates a new sheet into it.
        val dialog = BottomSheetDialog(mContext)
        val sheet = SpeedDialSheetBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(sheet.root)

        sheet.titleView.text = title
        sheet.messageView.text = message
        sheet.positiveButton.text = positiveText
        sheet.negativeButton.text = negativeText

        // Both button listeners get the dialog, the savedPhone read when the sheet opened, and
        // this fragment. A later change to the preference is not reflected in an already open
        // sheet.
        sheet.positiveButton.setOnClickListener(
            DialClickListener(dialog, savedPhone, this)
        )
        sheet.negativeButton.setOnClickListener(
            ClearClickListener(dialog, savedPhone, this)
        )
        dialog.show()
    }
    /**
     * Left empty because, once every requested permission is granted, EasyPermissions invokes the
     * method annotated with code 123.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {}

    /**
     * Also called directly from dialWithPermission and after returning from settings. It checks
     * the permissions again and dials the current text of binding.q only if both are held, so a
     * return from settings without granting does nothing.
     */
    @AfterPermissionGranted(123)
    private fun checkCallPermission() {
        if (EasyPermissions.hasPermissions(mContext, *callPermissions)) {
            mContext.callNumber(binding.q.text.toString())
        }
    }
    fun dialWithPermission() {
        if (binding.q.text.toString().isNotEmpty()) {
            if (EasyPermissions.hasPermissions(mContext, *callPermissions)) checkCallPermission()
            else EasyPermissions.requestPermissions(
                this,
                mContext.getStringRes(R.string._call_permission_must),
                123,
                *callPermissions
            )
        }
    }


    /**
     * Only request 123 is handled, and only a permanent denial shows the settings dialog. A plain
     * denial does nothing, so the next dialWithPermission asks again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 123) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                val dialogContext = requireContext()
                // TextUtils.isEmpty(null) returns true, so each of these four values is the
                // resource string.
                val message = if (TextUtils.isEmpty(null)) dialogContext.getString(R.string.rationale_ask_again) else null
                val title = if (TextUtils.isEmpty(null)) dialogContext.getString(R.string.title_settings_dialog) else null
                val positiveText = if (TextUtils.isEmpty(null)) dialogContext.getString(android.R.string.ok) else null
                val negativeText = if (TextUtils.isEmpty(null)) dialogContext.getString(android.R.string.cancel) else null
                // Its result comes back to onActivityResult with request code 16061
                AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(message).setTitle(title)
                    .setPositiveButton(positiveText).setNegativeButton(negativeText).setRequestCode(16061).build().show()
            }
        }
    }
    /**
     * Adds nothing beyond the superclass behavior.
     */
    override fun onStart() {
        super.onStart()
    }
}
