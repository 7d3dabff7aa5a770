/*
 * Carries the views of the add-quick-response sheet. input receives the typed text, saveButton and
 * cancelButton are the two actions, and root is the view the sheet shows. The constructor only
 * stores them.
 */
package app.ads;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the sheet that adds a quick response (layout sheet_add_quick_response), built by
 * MultiPurposeClickListener(1).
 */
public final class QuickResponseBinding {
    public final ConstraintLayout root;
    public final MaterialButton saveButton;
    public final MaterialButton cancelButton;
    public final TextInputEditText input;

    public QuickResponseBinding(ConstraintLayout root, MaterialButton saveButton, MaterialButton cancelButton,
                                TextInputEditText input) {
        this.root = root;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.input = input;
    }
}
