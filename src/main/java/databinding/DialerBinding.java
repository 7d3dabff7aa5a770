/*
 * Holds the dialer screen's views. The constructor stores what the caller passes in, and getRoot
 * serves the ViewBinding interface.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import emptystate.EmptyStateBinding;

/**
 * Binding of activity_dialer (2131558435), built by DialerActivity.
 */
public final class DialerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final FrameLayout container;
    /**
     * A nested binding rather than a View; the empty-state views are reached through its own
     * fields, and it shares this root's hierarchy.
     */
    public final EmptyStateBinding emptyState;
    public final Group group;

    public DialerBinding(ConstraintLayout root, MaterialButton button, FrameLayout container, EmptyStateBinding emptyState, Group group) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.emptyState = emptyState;
        this.group = group;
    }

    /**
     * Implements ViewBinding.getRoot and returns the root passed to the constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
