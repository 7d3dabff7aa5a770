package app.ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one WhatsApp data row of the after-call popup (layout item_contact_detail), built by
 * ContactDetailsAdapter.onCreateViewHolder.
 */
public final class ContactDetailItemBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final ConstraintLayout container;
    public final MaterialTextView detailText;

    /**
     * Takes views already found by onCreateViewHolder. There is no lookup or null check here.
     */
    public ContactDetailItemBinding(ConstraintLayout root, View divider, ConstraintLayout container,
            MaterialTextView detailText) {
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.detailText = detailText;
    }
}
