/*
 * Binds an already inflated empty-state view. bind finds the message text among the view's
 * children and wraps both, and getRoot hands back the root to code that works through the
 * ViewBinding interface.
 */
package emptystate;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Binding of the included empty-state layout (R.layout.layout_empty_state).
 */
public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView messageView;

    public EmptyStateBinding(ConstraintLayout root, MaterialTextView messageView) {
        this.root = root;
        this.messageView = messageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A missing message_view fails here, naming the resource, rather than leaving a null field.
     * The cast throws if the view passed in is not a ConstraintLayout.
     */
    public static EmptyStateBinding bind(View view) {
        MaterialTextView messageView = ViewBindings.findChildViewById(view, R.id.message_view);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.message_view)));
        }
        return new EmptyStateBinding((ConstraintLayout) view, messageView);
    }
}
