package app.ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one relation row of the contact details screen (layout item_contact_relation), built by
 * ContactRelationsAdapter.onCreateViewHolder.
 */
public final class ContactRelationItemBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final MaterialTextView relationText;
    public final MaterialTextView typeText;

    /**
     * Takes views already found by onCreateViewHolder. This row has no container, only the root.
     */
    public ContactRelationItemBinding(ConstraintLayout root, View divider, MaterialTextView relationText,
            MaterialTextView typeText) {
        this.root = root;
        this.divider = divider;
        this.relationText = relationText;
        this.typeText = typeText;
    }
}
