/*
 * Holds the views of one plain recent-call row and exposes its top view through ViewBinding, so
 * code that works with any ViewBinding can reach the row; the fields are set once in the
 * constructor and never reassigned.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the plain recent-call row (layout item_recent_call_plain), bound by
 * ContactsAdapter.onCreateViewHolder.
 */
public final class ContactRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton callButton;
    public final AppCompatImageView outgoingIcon;
    public final ConstraintLayout contentLayout;
    public final MaterialTextView nameText;
    public final MaterialTextView detailsText;
    public final MaterialTextView timeText;

    /**
     * Three text views share a type, as do root and contentLayout, so argument order alone decides
     * which view lands in which field.
     */
    public ContactRowBinding(ConstraintLayout root, AppCompatImageButton callButton, AppCompatImageView outgoingIcon,
            ConstraintLayout contentLayout, MaterialTextView nameText, MaterialTextView detailsText,
            MaterialTextView timeText) {
        this.root = root;
        this.callButton = callButton;
        this.outgoingIcon = outgoingIcon;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.detailsText = detailsText;
        this.timeText = timeText;
    }

    /**
     * Returns the same root the constructor stored.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
