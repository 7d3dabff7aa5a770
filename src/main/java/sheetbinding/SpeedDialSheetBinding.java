/*
 * Binds the speed-dial sheet's title, message and two buttons. inflate inflates the layout without
 * a parent and passes the root to bind. bind looks up the four children in order and throws,
 * naming the first one missing.
 */
package sheetbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Binding of the speed-dial bottom sheet (R.layout.sheet_speed_dial), used by SpeedDialActivity and
 * the keypad's long-press.
 */
public final class SpeedDialSheetBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView titleView;
    public final MaterialTextView messageView;
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;

    public SpeedDialSheetBinding(ConstraintLayout root, MaterialTextView titleView, MaterialTextView messageView, MaterialButton positiveButton, MaterialButton negativeButton) {
        this.root = root;
        this.titleView = titleView;
        this.messageView = messageView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SpeedDialSheetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.sheet_speed_dial, null, false));
    }

    public static SpeedDialSheetBinding bind(View view) {
        // missingId always holds the id currently being looked up, so a failure names that exact
        // id. For example, if title and message are found but the positive button is not, the
        // exception names sheet_positive_button.
        int missingId = R.id.sheet_title;
        MaterialTextView titleView = ViewBindings.findChildViewById(view, missingId);
        if (titleView != null) {
            missingId = R.id.sheet_message;
            MaterialTextView messageView = ViewBindings.findChildViewById(view, missingId);
            if (messageView != null) {
                missingId = R.id.sheet_positive_button;
                MaterialButton positiveButton = ViewBindings.findChildViewById(view, missingId);
                if (positiveButton != null) {
                    missingId = R.id.sheet_negative_button;
                    MaterialButton negativeButton = ViewBindings.findChildViewById(view, missingId);
                    if (negativeButton != null) {
                        // Reached only when all four children exist. The cast throws if the root
                        // is not a ConstraintLayout.
                        return new SpeedDialSheetBinding((ConstraintLayout) view, titleView, messageView, positiveButton, negativeButton);
                    }
                }
            }
        }
        // Every failed lookup falls through to here with missingId still set to the id that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
