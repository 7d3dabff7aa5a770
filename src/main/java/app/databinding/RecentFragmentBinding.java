/*
 * Inflates the recents tab and looks up each child view once by id, keeping them as final fields.
 * The layout holds two alternative screens: a prompt to become the default dialer and the call
 * list screen. The call list screen has its own list, empty, loading and permission parts. Callers
 * reach the views only through these fields and getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the recents tab (R.layout.fragment_recent), used by RecentFragment and its jobs.
 */
public final class RecentFragmentBinding implements ViewBinding {
    /** The empty-state block inside emptyView; message names what is empty. */
    public static final class EmptyState {
        /**
         * This is filled from R.id.recentEmptyMessage in the outer constructor.
         */
        public final MaterialTextView message;

        public EmptyState(MaterialTextView message) {
            this.message = message;
        }
    }

    /**
     * This is the inflated layout's root, which the caller attaches or returns as the fragment's
     * view.
     */
    public final FrameLayout root;
    /** Shown when the app is not the default dialer: asks to become it. */
    public final LinearLayout contentView;
    public final AppCompatImageView infoButton;
    public final MaterialButton emailButton;
    /** The call list screen, shown as default dialer. */
    public final ConstraintLayout dialerView;
    public final MaterialTextView allButton;
    public final MaterialTextView missedButton;
    public final MaterialButton defaultButton;
    public final MaterialButton clearButton;
    public final FrameLayout listView;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;
    public final EmptyState emptyState;
    public final FrameLayout progressIndicator;
    public final CircularProgressIndicator loadingView;
    public final Group permissionGroup;
    public final ExtendedFloatingActionButton actionButton;

    /**
     * The constructor is private, so instances come only from inflate. findViewById returns null
     * for an id the layout lacks, so such a field would hold null rather than fail here.
     */
    private RecentFragmentBinding(FrameLayout root) {
        this.root = root;
        this.contentView = root.findViewById(R.id.recentDefaultPrompt);
        this.infoButton = root.findViewById(R.id.recentDefaultImage);
        this.emailButton = root.findViewById(R.id.recentDefaultButton);
        this.dialerView = root.findViewById(R.id.recentDialerView);
        this.allButton = root.findViewById(R.id.recentAllButton);
        this.missedButton = root.findViewById(R.id.recentMissedButton);
        this.defaultButton = root.findViewById(R.id.recentSelectButton);
        this.clearButton = root.findViewById(R.id.recentClearButton);
        this.listView = root.findViewById(R.id.recentListView);
        this.recyclerView = root.findViewById(R.id.recentRecycler);
        this.emptyView = root.findViewById(R.id.recentEmptyView);
        // Only the message view is wrapped, and it is looked up from the root, not from emptyView.
        this.emptyState = new EmptyState(root.findViewById(R.id.recentEmptyMessage));
        this.progressIndicator = root.findViewById(R.id.recentProgress);
        this.loadingView = root.findViewById(R.id.recentLoading);
        this.permissionGroup = root.findViewById(R.id.recentPermissionGroup);
        this.actionButton = root.findViewById(R.id.recentPermissionButton);
    }

    /**
     * Only the root of fragment_recent is needed before the child lookups can run.
     */
    public static RecentFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so the view gets the parent's layout
        // params without being added yet.
        View view = inflater.inflate(R.layout.fragment_recent, parent, false);
        // Attaching is done by hand after inflation, so attachToParent set to true needs a
        // non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires fragment_recent's root to be a FrameLayout.
        return new RecentFragmentBinding((FrameLayout) view);
    }

    /**
     * The return type is narrowed from View to FrameLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
