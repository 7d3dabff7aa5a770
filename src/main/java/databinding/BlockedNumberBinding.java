/*
 * Holds the blocked numbers screen's views. It implements ViewBinding, so code written against
 * that interface can get the root through getRoot. emptyState is a nested binding object rather
 * than a single view. The constructing code has to supply every reference, because none is looked
 * up here.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import emptystate.EmptyStateBinding;

/**
 * Views of the blocked numbers screen (layout activity_blocked_number), built by BlockedNumberActivity.
 */
public final class BlockedNumberBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialCardView adView;
    public final FrameLayout adContainer;
    public final MaterialButton addButton;
    public final FloatingActionButton fab;
    public final FrameLayout shareLayout;
    public final EmptyStateBinding emptyState;
    public final Group group;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final MaterialTextView emptyText;

    /**
     * adContainer and shareLayout are both FrameLayout, so swapping them compiles without error.
     * The references are stored without null checks.
     */
    public BlockedNumberBinding(ConstraintLayout root, MaterialCardView adView, FrameLayout adContainer,
                                MaterialButton addButton, FloatingActionButton fab, FrameLayout shareLayout,
                                EmptyStateBinding emptyState, Group group, CircularProgressIndicator progressIndicator,
                                RecyclerView recyclerView, MaterialTextView emptyText) {
        this.root = root;
        this.adView = adView;
        this.adContainer = adContainer;
        this.addButton = addButton;
        this.fab = fab;
        this.shareLayout = shareLayout;
        this.emptyState = emptyState;
        this.group = group;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * The return type is narrowed to ConstraintLayout, which is allowed as a covariant return of
     * the interface method, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
