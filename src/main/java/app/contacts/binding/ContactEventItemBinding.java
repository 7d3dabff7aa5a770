package app.contacts.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one event row of the contact details screen (layout item_contact_event), built by
 * ContactEventsAdapter.onCreateViewHolder.
 */
public final class ContactEventItemBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final MaterialTextView eventText;
    public final MaterialTextView typeText;

    /**
     * Only stores views that ContactEventsAdapter already inflated and looked up. Nothing here
     * inflates, finds or checks them.
     */
    public ContactEventItemBinding(ConstraintLayout root, View divider, MaterialTextView eventText,
            MaterialTextView typeText) {
        this.root = root;
        this.divider = divider;
        this.eventText = eventText;
        this.typeText = typeText;
    }
}
