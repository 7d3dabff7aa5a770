/*
 * Builds the theme sheet binding. Because the constructor is private, inflate is the only way to
 * get one, and it either returns a binding with both required children found or throws.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the theme bottom sheet (R.layout.dialog_theme): the light/dark/system radio group and
 * the apply button.
 */
public final class ThemeDialogBinding {
    public final ConstraintLayout root;
    public final RadioGroup radioGroup;
    public final MaterialButton applyButton;

    private ThemeDialogBinding(ConstraintLayout root, RadioGroup radioGroup, MaterialButton applyButton) {
        this.root = root;
        this.radioGroup = radioGroup;
        this.applyButton = applyButton;
    }

    public static ThemeDialogBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false. The view is detached,
        // and its XML root layout params are not applied until a container adds it.
        View view = inflater.inflate(R.layout.dialog_theme, null, false);
        // missingId always names the view currently being looked up. That way, the exception
        // reports the first required id that was not found.
        int missingId = R.id.radioGroup;
        RadioGroup radioGroup = ViewBindings.findChildViewById(view, R.id.radioGroup);
        if (radioGroup != null) {
            missingId = R.id.btn_apply;
            MaterialButton applyButton = ViewBindings.findChildViewById(view, R.id.btn_apply);
            if (applyButton != null) {
                // The cast assumes the layout's root is a ConstraintLayout. Any other root type
                // fails here with a ClassCastException.
                return new ThemeDialogBinding((ConstraintLayout) view, radioGroup, applyButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
