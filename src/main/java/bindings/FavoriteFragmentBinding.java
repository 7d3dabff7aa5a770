/*
 * Holds the favorites tab's views as final fields set once by the constructor, with getRoot
 * returning the same view as root.
 */
package bindings;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the favorites tab (layout fragment_favorite), built by FavoriteFragment.onCreateView.
 */
public final class FavoriteFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton addButton;
    public final MaterialButton actionButton;
    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references, so one call can show or hide that whole set of views.
     */
    public final Group emptyGroup;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final MaterialTextView emptyView;

    /**
     * Every parameter has a different type, so a swapped argument fails to compile rather than
     * binding the wrong view.
     */
    public FavoriteFragmentBinding(ConstraintLayout root, AppCompatImageButton addButton, MaterialButton actionButton,
            Group emptyGroup, CircularProgressIndicator progressIndicator, RecyclerView recyclerView,
            MaterialTextView emptyView) {
        this.root = root;
        this.addButton = addButton;
        this.actionButton = actionButton;
        this.emptyGroup = emptyGroup;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
