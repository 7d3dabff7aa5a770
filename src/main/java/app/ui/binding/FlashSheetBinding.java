/*
 * Inflates the sheet for adding a number to the flash list and pairs its root with its title,
 * input and two buttons. The static inflate method is the usual entry point, while the public
 * constructor lets a caller pass views it already has.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the sheet that adds a number to the flash list (layout sheet_flash_number).
 */
public final class FlashSheetBinding {
    public final ConstraintLayout root;
    public final MaterialTextView titleText;
    public final TextInputEditText messageInput;
    public final MaterialButton sendButton;
    public final MaterialButton cancelButton;

    public FlashSheetBinding(ConstraintLayout root, MaterialTextView titleText, TextInputEditText messageInput,
                             MaterialButton sendButton, MaterialButton cancelButton) {
        this.root = root;
        this.titleText = titleText;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.cancelButton = cancelButton;
    }

    public static FlashSheetBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container, so the caller must
        // place it, for example as a sheet's content view.
        View view = inflater.inflate(R.layout.sheet_flash_number, null, false);
        // The cast requires a ConstraintLayout root. An id missing from sheet_flash_number would
        // leave that field null instead of failing here.
        return new FlashSheetBinding((ConstraintLayout) view, view.findViewById(R.id.flash_sheet_title),
                view.findViewById(R.id.flash_sheet_input), view.findViewById(R.id.flash_sheet_send),
                view.findViewById(R.id.flash_sheet_cancel));
    }
}
