/*
 * Handles two kinds of click chosen by type. A type of 0 switches a RewardAdManager dialog to its
 * loading layout and starts a rewarded ad load. Any other value reads the checked theme radio
 * button, saves the resulting night mode to app preferences, applies it and dismisses the bottom
 * sheet. The three constructor values are typed Any and cast per branch, so their runtime types
 * must match the chosen type or the casts throw.
 */
package app.dialog

import android.os.Build
import android.view.View
import androidx.core.content.edit
import app.ads.ThemeDialogBinding
import app.calls.helpers.getAppPreferences
import app.contacts.ui2.SettingsFragment
import androidx.appcompat.app.AppCompatDelegate
import android.app.UiModeManager
import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.torteren.dialer.callscreen.contacts.R

class ClickListener(
    private val rewardAdManager: Any,
    private val rewardKey: Any,
    private val callback: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
            when (type) {
                0 -> {
                    val manager = rewardAdManager as RewardAdManager
                    manager.showLoadingLayout()
                    // false starts at the first reward unit instead of retrying.
                    manager.loadRewardAd(rewardKey as String, callback as app.ads.AdCallback, false)
                }
                else -> {
                    val dialogBinding = rewardKey as ThemeDialogBinding
                    val selectedId = dialogBinding.radioGroup.checkedRadioButtonId
                    val newTheme =
                        when (selectedId) {
                            R.id.btn_system -> {
                                // Above Android R, the system button maps to MODE_NIGHT_AUTO; at R
                                // and below, it stores -1. The light button maps to MODE_NIGHT_NO
                                // and any other selection (the dark button) to MODE_NIGHT_YES.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                                    UiModeManager.MODE_NIGHT_AUTO
                                } else {
                                    // follow the system setting
                                    -1
                                }
                            }
                            R.id.btn_light -> {
                                UiModeManager.MODE_NIGHT_NO
                            }
                            else -> {
                                UiModeManager.MODE_NIGHT_YES
                            }
                        }
                    // For a non-zero type the first argument must be a SettingsFragment, the
                    // second a ThemeDialogBinding and the third a BottomSheetDialog.
                    val fragment = rewardAdManager as SettingsFragment
                    fragment.appTheme = newTheme
                    val prefs = fragment.mContext.getAppPreferences()
                    // The stored number is the same constant or -1 that is passed to the
                    // night-mode call below.
                    prefs.edit { putInt("app_theme", fragment.appTheme) }
                    // setApplicationNightMode is used above R; otherwise AppCompatDelegate
                    // receives the value, where -1 means MODE_NIGHT_FOLLOW_SYSTEM, 1 MODE_NIGHT_NO
                    // and 2 MODE_NIGHT_YES.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                        (fragment.mContext.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).setApplicationNightMode(fragment.appTheme)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(fragment.appTheme)
                    }
                    (callback as BottomSheetDialog).dismiss()
                }
            }
        }
}
