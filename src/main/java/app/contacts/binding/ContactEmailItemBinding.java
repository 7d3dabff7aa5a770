/*
 * Holds the five views of one email row as final fields, so a view holder can reach them without
 * repeated lookups. The constructor only stores the references it is given, with no null check, so
 * each field is exactly what the caller found in the inflated row.
 */
package app.contacts.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one email row of the contact details screen (layout item_contact_email), built by
 * ContactEmailsAdapter.onCreateViewHolder.
 */
public final class ContactEmailItemBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final ConstraintLayout container;
    public final MaterialTextView emailText;
    public final MaterialTextView typeText;

    /**
     * Every parameter is a view, and the root, container and divider types differ only partly, so
     * the argument order must match the field order.
     */
    public ContactEmailItemBinding(ConstraintLayout root, View divider, ConstraintLayout container,
            MaterialTextView emailText, MaterialTextView typeText) {
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.emailText = emailText;
        this.typeText = typeText;
    }
}
