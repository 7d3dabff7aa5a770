/*
 * Builds the block-number sheet's views from its layout and exposes them as final fields: inflate
 * inflates the layout without a parent, looks up the message, input and both buttons by id, and
 * passes them with the root to the constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the sheet that blocks a typed number (layout sheet_block_number): BlockedNumberSheetListener sets the
 * message and buttons, ConfirmNumberClickListener reads the number.
 */
public final class ConfirmSheetBinding {
    public final ConstraintLayout root;
    public final MaterialTextView messageView;
    public final TextInputEditText numberInput;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;

    public ConfirmSheetBinding(ConstraintLayout root, MaterialTextView messageView, TextInputEditText numberInput,
                               MaterialButton positiveButton, MaterialButton negativeButton) {
        this.root = root;
        this.messageView = messageView;
        this.numberInput = numberInput;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    public static ConfirmSheetBinding inflate(LayoutInflater inflater) {
        // With no parent, the view comes back detached and its root's layout_ attributes are
        // ignored.
        View view = inflater.inflate(R.layout.sheet_block_number, null, false);
        // The root is cast to ConstraintLayout, so a layout with another root type throws here; a
        // missing id leaves that field null.
        return new ConfirmSheetBinding((ConstraintLayout) view, view.findViewById(R.id.blocked_sheet_message),
                view.findViewById(R.id.blocked_sheet_input), view.findViewById(R.id.blocked_sheet_block),
                view.findViewById(R.id.blocked_sheet_cancel));
    }
}
