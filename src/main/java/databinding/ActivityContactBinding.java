/*
 * Gives the contact picker its views, either by inflating activity_contact or by binding a view
 * that is already inflated. Both paths end in bind, which checks every required child and fails
 * fast. The private constructor only stores what bind found. getRoot hands back the same root that
 * bind cast from the incoming view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.views.search.ContactSearchView;
import com.torteren.dialer.callscreen.contacts.views.sidebar.SideBarView;

/**
 * Views of the contact picker (layout activity_contact), used by ContactActivity.
 */
public final class ActivityContactBinding {
    public final ConstraintLayout root;
    public final ContactSearchView searchView;
    public final RecyclerView contactsList;
    public final SideBarView sideBar;
    public final CircularProgressIndicator progressIndicator;
    public final Group permissionGroup;
    public final MaterialButton permissionButton;
    public final MaterialTextView emptyText;
    public final FrameLayout bannerContainer;
    public final MaterialCardView bannerCard;

    private ActivityContactBinding(ConstraintLayout root, ContactSearchView searchView, RecyclerView contactsList,
            SideBarView sideBar, CircularProgressIndicator progressIndicator, Group permissionGroup,
            MaterialButton permissionButton, MaterialTextView emptyText, FrameLayout bannerContainer,
            MaterialCardView bannerCard) {
        this.root = root;
        this.searchView = searchView;
        this.contactsList = contactsList;
        this.sideBar = sideBar;
        this.progressIndicator = progressIndicator;
        this.permissionGroup = permissionGroup;
        this.permissionButton = permissionButton;
        this.emptyText = emptyText;
        this.bannerContainer = bannerContainer;
        this.bannerCard = bannerCard;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityContactBinding inflate(LayoutInflater inflater) {
        // Inflation adds nothing of its own and delegates to bind, so both entry points check
        // views the same way.
        return bind(inflater.inflate(R.layout.activity_contact, null, false));
    }

    /**
     * The cast runs first, so a root that is not a ConstraintLayout fails with ClassCastException
     * before any child is looked up. The require calls run in argument order, so the exception
     * names the first absent id in that order. For example, if searchView and contactsList exist
     * but sideBar does not, the error names sideBar.
     */
    public static ActivityContactBinding bind(View view) {
        return new ActivityContactBinding(
                (ConstraintLayout) view,
                require(view, R.id.searchView),
                require(view, R.id.contactsList),
                require(view, R.id.sideBar),
                require(view, R.id.progressIndicator),
                require(view, R.id.permissionGroup),
                require(view, R.id.permissionButton),
                require(view, R.id.emptyText),
                require(view, R.id.bannerContainer),
                require(view, R.id.bannerCard));
    }

    /**
     * T is inferred at each call from the constructor parameter it fills. A view of another class
     * therefore fails with ClassCastException in bind, not here.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName returns the qualified name, package:id/entry, so the message reads
            // "Missing required view with ID: ...:id/sideBar". A null is never returned to the
            // constructor.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
