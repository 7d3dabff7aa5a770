/*
 * Carries the views of one swipeable favorite row. They are supplied by whoever constructs it;
 * nothing here inflates or looks up views. The adapter reads the fields to set the name and photo
 * and to hook up the call and delete actions.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.views.swipe.SwipeRevealLayout;

/**
 * Views of a favorite row (layout row_swipe_contact), built by SwipeContactAdapter.onCreateViewHolder.
 * The root is the SwipeRevealLayout itself, so root and swipeLayout are the same view.
 */
public final class SwipeContactRowBinding {
    public final SwipeRevealLayout root;
    public final AppCompatImageButton callButton;
    /**
     * The delete target is a FrameLayout rather than a button, so its click handling depends on
     * whoever sets a listener on it.
     */
    public final FrameLayout deleteButton;
    public final SimpleDraweeView photo;
    public final ConstraintLayout contentLayout;
    public final SwipeRevealLayout swipeLayout;
    public final MaterialTextView nameText;

    /**
     * Every view is stored exactly as passed, with no null checks. A caller passing null gets a
     * null field and only fails later on use.
     */
    public SwipeContactRowBinding(SwipeRevealLayout root, AppCompatImageButton callButton, FrameLayout deleteButton,
            SimpleDraweeView photo, ConstraintLayout contentLayout, SwipeRevealLayout swipeLayout,
            MaterialTextView nameText) {
        this.root = root;
        this.callButton = callButton;
        this.deleteButton = deleteButton;
        this.photo = photo;
        this.contentLayout = contentLayout;
        this.swipeLayout = swipeLayout;
        this.nameText = nameText;
    }
}
