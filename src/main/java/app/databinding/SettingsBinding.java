/*
 * Holds the settings screen's root, sixteen row containers, three switches and one text view as
 * final fields. The constructor stores each reference as given, so the caller that builds the
 * binding decides which view fills each slot. Rows, switches and text are kept apart by type,
 * which lets code reach a switch's state directly without a cast.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

/**
 * Views of the settings screen (R.layout.row_settings), built by SettingsFragment.onCreateView.
 */
public final class SettingsBinding {
    /**
     * The root is the view the fragment returns, and every row below is expected to sit inside it.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout actionRow;
    public final ConstraintLayout contactRow;
    public final ConstraintLayout confirmActionRow;
    public final ConstraintLayout callAnswerRow;
    public final ConstraintLayout callbackRow;
    public final ConstraintLayout callbackActionRow;
    public final ConstraintLayout menuRow;
    public final ConstraintLayout navigationRow;
    public final ConstraintLayout callScreenRow;
    public final ConstraintLayout miscRow;
    public final ConstraintLayout shareAppRow;
    public final ConstraintLayout extraActionRow;
    public final ConstraintLayout optionRow;
    public final ConstraintLayout contactOptionRow;
    public final ConstraintLayout settingsRow;
    public final ConstraintLayout voicemailRow;
    /**
     * The three switches share a type, so passing them in the wrong order would still compile but
     * would swap which setting each switch controls.
     */
    public final SwitchMaterial callbackSwitch;
    public final SwitchMaterial fullscreenSwitch;
    public final SwitchMaterial keypadToneSwitch;
    public final AutofitTextView fullscreenText;

    /**
     * The arguments are positional, and seventeen of them are ConstraintLayout, so any two rows
     * can be swapped without a compile error. The order of the call must match this list exactly.
     */
    public SettingsBinding(ConstraintLayout root, ConstraintLayout actionRow, ConstraintLayout contactRow,
            ConstraintLayout confirmActionRow, ConstraintLayout callAnswerRow, ConstraintLayout callbackRow,
            ConstraintLayout callbackActionRow, ConstraintLayout menuRow, ConstraintLayout navigationRow,
            ConstraintLayout callScreenRow, ConstraintLayout miscRow, ConstraintLayout shareAppRow,
            ConstraintLayout extraActionRow, ConstraintLayout optionRow, ConstraintLayout contactOptionRow,
            ConstraintLayout settingsRow, ConstraintLayout voicemailRow, SwitchMaterial callbackSwitch,
            SwitchMaterial fullscreenSwitch, SwitchMaterial keypadToneSwitch, AutofitTextView fullscreenText) {
        this.root = root;
        this.actionRow = actionRow;
        this.contactRow = contactRow;
        this.confirmActionRow = confirmActionRow;
        this.callAnswerRow = callAnswerRow;
        this.callbackRow = callbackRow;
        this.callbackActionRow = callbackActionRow;
        this.menuRow = menuRow;
        this.navigationRow = navigationRow;
        this.callScreenRow = callScreenRow;
        this.miscRow = miscRow;
        this.shareAppRow = shareAppRow;
        this.extraActionRow = extraActionRow;
        this.optionRow = optionRow;
        this.contactOptionRow = contactOptionRow;
        this.settingsRow = settingsRow;
        this.voicemailRow = voicemailRow;
        this.callbackSwitch = callbackSwitch;
        this.fullscreenSwitch = fullscreenSwitch;
        this.keypadToneSwitch = keypadToneSwitch;
        this.fullscreenText = fullscreenText;
    }
}
