/*
 * Holds the four views of one conference-call row plus its root. The constructor stores what the
 * adapter passes in and does no lookup or null check.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of a conference-call row (layout row_conference_call), built by
 * ContactListAdapter.onCreateViewHolder.
 */
public final class ContactRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton deleteButton;
    public final AppCompatImageButton callButton;
    public final SimpleDraweeView photo;
    public final MaterialTextView nameText;

    /**
     * Arguments are taken by position. deleteButton and callButton share a type, so swapping them
     * compiles but swaps their roles.
     */
    public ContactRowBinding(ConstraintLayout root, AppCompatImageButton deleteButton, AppCompatImageButton callButton,
            SimpleDraweeView photo, MaterialTextView nameText) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.callButton = callButton;
        this.photo = photo;
        this.nameText = nameText;
    }
}
