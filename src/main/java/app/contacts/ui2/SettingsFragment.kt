/*
 * Builds the settings screen from a layout, checks that the expected child views exist, and fills
 * a SettingsBinding with the rows, switches and label it uses later. Android calls onAttach,
 * onCreate, onCreateView and onViewCreated in that order, so mContext is set before anything reads
 * it, and binding is set before onViewCreated loads stored preferences into the switches and wires
 * each row to its listener. The listeners receive the fragment itself. launchSelectedScreen opens
 * an activity chosen by pendingTarget, and showThemeDialog offers a theme choice based on
 * appTheme. The back button finishes the host activity.
 */
package app.contacts.ui2

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.callback.ui.ActionClickListener
import app.callback.ui.OptionClickListener
import app.calls.helpers.getAppPreferences
import app.calls.helpers.getStringRes
import app.calls.helpers.setViewGone
import app.calls.helpers.setViewVisible
import app.contacts.tasks.ActionClickListener3
import app.contacts.tasks.CallAnswerClickListener
import app.contacts.tasks.CallScreenClickListener
import app.contacts.tasks.ConfirmActionClickListener
import app.contacts.tasks.ContactClickListener
import app.contacts.tasks.ContactOptionClickListener
import app.contacts.tasks.MenuClickListener
import app.contacts.tasks.MiscClickListener
import app.contacts.tasks.NavigationClickListener
import app.contacts.tasks.ShareAppClickListener
import app.contacts.tasks.VoicemailClickListener
import app.databinding.SettingsBinding
import app.ads.ThemeDialogBinding
import app.ads2.AdConfig.FeatureFlags
import app.dialog.ClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.torteren.dialer.callscreen.contacts.R
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView
import org.json.JSONObject

class SettingsFragment : Fragment() {
    /**
     * Set in onAttach from the host; reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: FragmentActivity
    /**
     * Assigned at the end of onCreateView; onViewCreated reaches every row, switch and label
     * through it.
     */
    lateinit var binding: SettingsBinding

    @JvmField var pendingTarget = -1
    /**
     * Hour count from the remote config entry, stored only when the callback row is shown;
     * otherwise it is not updated.
     */
    @JvmField var callbackHours = 0
    /**
     * Copied from the "app_theme" preference in onViewCreated, with 1 as the default, and read by
     * showThemeDialog to pick the checked button.
     */
    @JvmField var appTheme = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mContext.let {
            // Logs a screen view event each time the view is created, so returning to this screen
            // logs it again.
            FirebaseAnalytics.getInstance(it).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.SCREEN_NAME, "SettingsFragment")
                    putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SettingsFragment")
                })
        }


        // The switches are set from preferences before their change listeners are attached below,
        // so loading these values does not fire the listeners. Keypad tone defaults to on and
        // fullscreen defaults to off.
        binding.keypadToneSwitch.isChecked=mContext.getAppPreferences().getBoolean(
            "enable_keypad_tone",
            true
        )
        binding.fullscreenSwitch.isChecked=mContext.getAppPreferences().getBoolean(
            "fullscreen_calls",
            false
        )


        // The label is picked once, from the stored value, at view creation.
        var text = if (binding.fullscreenSwitch.isChecked)mContext.getStringRes(R.string.n0065) else mContext.getStringRes(R.string.n0115)
        binding.fullscreenText.text =text


        // Decides whether the callback row appears at all; when it is hidden, callbackHours and
        // the callback switch are left untouched.
        val shouldShow = FeatureFlags.isRewardScreenEnabled(mContext, "CallBackActivity")
        if (shouldShow) {
            binding.callbackRow.setViewVisible(true)
            // 0 when no reward has been recorded, which makes the elapsed time the whole epoch
            // time and turns the switch on.
            val lastRewardTime = mContext.getAppPreferences().getLong(
                "callback_reward_last_timestamp",
                0L
            )

            // Expects the remote value to be a JSON object with an integer "hour"; JSONObject
            // throws JSONException if the string isn't valid JSON or lacks that key.
            val targetHour = JSONObject(FirebaseRemoteConfig.getInstance().getString("rCallBackActivity")).getInt("hour")

            // 60L makes the product a Long, so large hour values don't overflow Int. Example: hour
            // 5 gives 5 × 3,600,000 = 18,000,000 ms, so a reward 20,000,000 ms ago checks the
            // switch and one 10,000,000 ms ago leaves it off.
            val isFiveHoursPassed = (System.currentTimeMillis() - lastRewardTime) > (targetHour * 60L * 60 * 1000)

            callbackHours=targetHour
            binding.callbackSwitch.isChecked=isFiveHoursPassed
        } else {
            binding.callbackRow.setViewGone(true)
        }

        appTheme= mContext.getAppPreferences().getInt("app_theme", 1)

        // Each listener is given the fragment so it can reach its fields and methods; the integer
        // passed to most of them is handled inside each listener and is not read here.
        binding.settingsRow.setOnClickListener { showThemeDialog() }
        binding.menuRow.setOnClickListener(  MenuClickListener(5, this))
        binding.callbackSwitch.setOnCheckedChangeListener( CallbackToggleListener( this))
        binding.confirmActionRow.setOnClickListener(  ConfirmActionClickListener(5, this))
        binding.callAnswerRow.setOnClickListener( CallAnswerClickListener(3, this))
        binding.keypadToneSwitch.setOnCheckedChangeListener( KeypadToneToggleListener( this))
        binding.fullscreenSwitch.setOnCheckedChangeListener( FullscreenToggleListener( this))
        binding.contactOptionRow.setOnClickListener( ContactOptionClickListener(5, this))
        binding.callScreenRow.setOnClickListener(  CallScreenClickListener(6, this))
        binding.contactRow.setOnClickListener(  ContactClickListener(5, this))
        binding.callbackActionRow.setOnClickListener(  ActionClickListener(1, this))
        binding.optionRow.setOnClickListener( OptionClickListener(2, this))
        binding.extraActionRow.setOnClickListener(  ActionClickListener3(3, this))
        binding.voicemailRow.setOnClickListener(  VoicemailClickListener(3, this))
        // Written with its full package because the imported ActionClickListener used for
        // callbackActionRow comes from app.callback.ui and is a different class with the same
        // name.
        binding.actionRow.setOnClickListener( app.contacts.tasks.ActionClickListener(2, this))
        binding.navigationRow.setOnClickListener( NavigationClickListener(2, this))
        binding.miscRow.setOnClickListener(  MiscClickListener(4, this))
        binding.shareAppRow.setOnClickListener( ShareAppClickListener(3, this))

    }

    /**
     * Opens the activity chosen by pendingTarget, whose default of -1 and unlisted values such as
     * 4 open nothing. Only the language screen gets the "settings" extra. The screens are named by
     * class name, so this tab builds and opens them whether or not they are in the build yet.
     */
    fun launchSelectedScreen() {
        // The value is read when the method runs, so pendingTarget must be set before this call.
        when (pendingTarget) {
            1 -> {
                val intent = screenIntent("LanguageActivity")
                intent.putExtra("settings", true)
                mContext.startActivity(intent)
            }
            2 -> mContext.startActivity(screenIntent("CallBackgroundActivity"))
            3 -> mContext.startActivity(screenIntent("CallButtonActivity"))
            5 -> mContext.startActivity(screenIntent("SpeedDialActivity"))
            6 -> mContext.startActivity(screenIntent("QuickResponseActivity"))
            7 -> mContext.startActivity(screenIntent("BlockedNumberActivity"))
            8 -> mContext.startActivity(screenIntent("FlashOnCallActivity"))
        }
    }

    /**
     * Builds an explicit intent: the package comes from mContext, and the class name is the fixed
     * activities package plus the given simple name, such as "SpeedDialActivity".
     */
    private fun screenIntent(activity: String): Intent =
        Intent().setClassName(mContext, "com.torteren.dialer.callscreen.contacts.activities.$activity")

    /**
     * Opens the theme sheet with the stored theme's button checked; its apply button saves and
     * applies the choice through app.dialog.ClickListener.
     */
    fun showThemeDialog() {
        val dialogBinding = ThemeDialogBinding.inflate(layoutInflater)
        // UiModeManager.MODE_NIGHT_NO is 1 and MODE_NIGHT_YES is 2, so the default stored theme of
        // 1 checks the light button. Any other value, including MODE_NIGHT_AUTO (0), checks the
        // system button.
        dialogBinding.radioGroup.check(
            when (appTheme) {
                UiModeManager.MODE_NIGHT_NO -> R.id.btn_light
                UiModeManager.MODE_NIGHT_YES -> R.id.btn_dark
                else -> R.id.btn_system
            }
        )
        // Built on the activity context; the apply listener receives the fragment, the dialog
        // binding and the dialog itself.
        val dialog = BottomSheetDialog(mContext)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.applyButton.setOnClickListener(ClickListener(this, dialogBinding, dialog, 1))
        dialog.show()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host isn't a FragmentActivity; later code
        // relies on mContext being the host activity.
        this.mContext=context as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // this fragment is at least started and is removed when it is destroyed. Because it is
        // enabled from the start, back closes the whole activity instead of popping the fragment
        // back stack.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                this@SettingsFragment.activity?.finish()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every view creation, so the status bar turns white whenever this screen is
        // shown; nothing here restores the previous color.
        activity?.window?.statusBarColor = ContextCompat.getColor(mContext,R.color.kWhiteFFFFFF)

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.row_settings,container,false)

        // Every view below must be in the layout; the first missing one is reported by its resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val actionRow= requireChild(2131361920) as ConstraintLayout
        val contactRow= requireChild(2131361930) as ConstraintLayout
        val confirmActionRow= requireChild(2131361932) as ConstraintLayout
        val callAnswerRow= requireChild(2131361933) as ConstraintLayout
        val callbackRow= requireChild(2131361936) as ConstraintLayout
        val callbackActionRow= requireChild(2131361942) as ConstraintLayout
        // These results are discarded: the lookups and casts only assert that the views exist with
        // these types, and a view of another type throws ClassCastException.
        requireChild(2131361943) as ConstraintLayout
        requireChild(2131361953) as ConstraintLayout
        val menuRow= requireChild(2131361954) as ConstraintLayout
        val navigationRow= requireChild(2131361971) as ConstraintLayout
        val callScreenRow= requireChild(2131361972) as ConstraintLayout
        val miscRow= requireChild(2131361973) as ConstraintLayout
        val shareAppRow= requireChild(2131361983) as ConstraintLayout
        val extraActionRow= requireChild(2131361984) as ConstraintLayout
        val optionRow= requireChild(2131361986) as ConstraintLayout
        val contactOptionRow= requireChild(2131361987) as ConstraintLayout
        val settingsRow= requireChild(2131361990) as ConstraintLayout
        val voicemailRow= requireChild(2131361991) as ConstraintLayout
        requireChild(2131362198) as AppCompatImageView
        requireChild(2131362199) as AppCompatImageView
        requireChild(2131362204) as AppCompatImageView
        requireChild(2131362205) as AppCompatImageView
        requireChild(2131362206) as AppCompatImageView
        requireChild(2131362207) as AppCompatImageView
        requireChild(2131362208) as AppCompatImageView
        requireChild(2131362209) as AppCompatImageView
        requireChild(2131362210) as AppCompatImageView
        requireChild(2131362220) as AppCompatImageView
        requireChild(2131362221) as AppCompatImageView
        requireChild(2131362223) as AppCompatImageView
        requireChild(2131362227) as AppCompatImageView
        requireChild(2131362228) as AppCompatImageView
        requireChild(2131362229) as AppCompatImageView
        requireChild(2131362237) as AppCompatImageView
        requireChild(2131362238) as AppCompatImageView
        requireChild(2131362239) as AppCompatImageView
        requireChild(2131362240) as AppCompatImageView
        requireChild(2131362241) as AppCompatImageView
        requireChild(2131362242) as AppCompatImageView
        requireChild(2131362246) as AppCompatImageView
        requireChild(2131362247) as AppCompatImageView
        requireChild(2131362249) as AppCompatImageView
        requireChild(2131362250) as AppCompatImageView
        requireChild(2131362251) as AppCompatImageView
        requireChild(2131362252) as AppCompatImageView
        requireChild(2131362253) as AppCompatImageView
        requireChild(2131362254) as AppCompatImageView
        requireChild(2131362255) as AppCompatImageView
        requireChild(2131362256) as AppCompatImageView
        requireChild(2131362259) as AppCompatImageView
        requireChild(2131362260) as AppCompatImageView
        val callbackSwitch= requireChild(2131362552) as SwitchMaterial
        val fullscreenSwitch= requireChild(2131362555) as SwitchMaterial
        val keypadToneSwitch= requireChild(2131362556) as SwitchMaterial
        requireChild(2131362618) as MaterialTextView
        requireChild(2131362619) as MaterialTextView
        requireChild(2131362633) as MaterialTextView
        requireChild(2131362635) as MaterialTextView
        requireChild(2131362636) as MaterialTextView
        requireChild(2131362645) as MaterialTextView
        requireChild(2131362659) as MaterialTextView
        requireChild(2131362660) as AutofitTextView
        val fullscreenText= requireChild(2131362661) as AutofitTextView
        requireChild(2131362662) as MaterialTextView
        requireChild(2131362671) as MaterialTextView
        requireChild(2131362673) as MaterialTextView
        requireChild(2131362711) as MaterialTextView
        requireChild(2131362712) as MaterialTextView
        requireChild(2131362713) as MaterialTextView
        requireChild(2131362714) as MaterialTextView
        requireChild(2131362722) as MaterialTextView
        requireChild(2131362728) as MaterialTextView
        requireChild(2131362729) as MaterialTextView
        requireChild(2131362730) as MaterialTextView
        requireChild(2131362732) as MaterialTextView
        requireChild(2131362734) as AutofitTextView
        requireChild(2131362737) as MaterialTextView

        // The layout's root must itself be a ConstraintLayout, or this cast throws.
        val root=view as ConstraintLayout

        // The arguments are positional, so their order must match the SettingsBinding constructor;
        // this assignment is what makes binding usable in onViewCreated.
        binding=SettingsBinding(root,actionRow,contactRow,confirmActionRow,callAnswerRow,callbackRow,callbackActionRow,
            menuRow,navigationRow,callScreenRow,miscRow,shareAppRow,
            extraActionRow,optionRow,contactOptionRow,settingsRow,voicemailRow,
            callbackSwitch,fullscreenSwitch,keypadToneSwitch,fullscreenText)


// The returned view becomes the fragment's view and is the one passed to onViewCreated.
return root
    }

}
