package app.ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one WhatsApp data row of the contact details screen (layout item_contact_name), built by
 * ContactNameAdapter.onCreateViewHolder.
 */
public final class ContactNameItemBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final ConstraintLayout container;
    public final MaterialTextView nameText;

    /**
     * Takes views already found by onCreateViewHolder. There is no lookup or null check here.
     */
    public ContactNameItemBinding(ConstraintLayout root, View divider, ConstraintLayout container,
            MaterialTextView nameText) {
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.nameText = nameText;
    }
}
