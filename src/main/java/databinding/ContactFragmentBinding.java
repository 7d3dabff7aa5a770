/*
 * Holds the contacts tab's views, which the caller passes in already found. The constructor only
 * stores them: it does no lookup and no null check, so each field is exactly what the caller
 * handed over.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.views.search.ContactSearchView;
import com.torteren.dialer.callscreen.contacts.views.sidebar.SideBarView;

/**
 * Views of the contacts tab (layout fragment_contact), built by ContactListFragment.onCreateView.
 */
public final class ContactFragmentBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton imageButton;
    public final MaterialButton button;
    /**
     * A ConstraintLayout Group: setting its visibility applies to each view it references.
     */
    public final Group group;
    public final ContactSearchView searchView;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;
    public final SideBarView sideBar;
    public final MaterialTextView emptyView;

    /**
     * Arguments are taken by position. Swapping two of the same type, such as two buttons,
     * compiles but binds the wrong view.
     */
    public ContactFragmentBinding(ConstraintLayout root, AppCompatImageButton imageButton, MaterialButton button,
            Group group, ContactSearchView searchView, CircularProgressIndicator progressIndicator,
            RecyclerView recyclerView, SideBarView sideBar, MaterialTextView emptyView) {
        this.root = root;
        this.imageButton = imageButton;
        this.button = button;
        this.group = group;
        this.searchView = searchView;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.sideBar = sideBar;
        this.emptyView = emptyView;
    }

    /**
     * Returns the root passed to the constructor, the view the fragment returns as its content.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
