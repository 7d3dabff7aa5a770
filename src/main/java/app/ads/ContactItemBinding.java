/*
 * Holds typed references to the views of one recent-call row. The constructor only stores what it
 * is given and checks nothing for null. getRoot returns the root argument, which is the view a
 * ViewBinding user attaches to a parent.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.views.swipe.SwipeRevealLayout;

/**
 * Views of the swipeable recent-call row (layout item_recent_call), bound by
 * ContactsAdapter.onCreateViewHolder.
 */
public final class ContactItemBinding implements ViewBinding {
    /**
     * Both root and swipeLayout are SwipeRevealLayout. They are separate constructor arguments, so
     * nothing here makes them the same view.
     */
    public final SwipeRevealLayout root;
    public final FrameLayout moreContainer;
    public final AppCompatImageButton callButton;
    public final AppCompatImageView moreButton;
    public final AppCompatImageView outgoingIcon;
    public final ConstraintLayout contentLayout;
    public final SwipeRevealLayout swipeLayout;
    public final MaterialTextView nameText;
    public final MaterialTextView detailsText;
    public final MaterialTextView timeText;

    public ContactItemBinding(SwipeRevealLayout root, FrameLayout moreContainer, AppCompatImageButton callButton,
            AppCompatImageView moreButton, AppCompatImageView outgoingIcon, ConstraintLayout contentLayout,
            SwipeRevealLayout swipeLayout, MaterialTextView nameText, MaterialTextView detailsText,
            MaterialTextView timeText) {
        this.root = root;
        this.moreContainer = moreContainer;
        this.callButton = callButton;
        this.moreButton = moreButton;
        this.outgoingIcon = outgoingIcon;
        this.contentLayout = contentLayout;
        this.swipeLayout = swipeLayout;
        this.nameText = nameText;
        this.detailsText = detailsText;
        this.timeText = timeText;
    }

    @Override
    public View getRoot() {
        // This returns root, not swipeLayout, even though both have the same type.
        return root;
    }
}
