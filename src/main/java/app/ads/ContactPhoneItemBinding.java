/*
 * Groups the views of one phone number row so an adapter can reach each of them by field. The
 * constructor stores every argument unchanged and checks none for null.
 */
package app.ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

/**
 * Views of one phone number row of the contact details screen (layout item_contact_phone), built by
 * ContactPhonesAdapter.onCreateViewHolder.
 */
public final class ContactPhoneItemBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final ConstraintLayout container;
    /**
     * actionButton and numberText are AutofitTextView, while typeText is a MaterialTextView.
     */
    public final AutofitTextView actionButton;
    public final AutofitTextView numberText;
    public final MaterialTextView typeText;

    public ContactPhoneItemBinding(ConstraintLayout root, View divider, ConstraintLayout container,
            AutofitTextView actionButton, AutofitTextView numberText, MaterialTextView typeText) {
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.actionButton = actionButton;
        this.numberText = numberText;
        this.typeText = typeText;
    }
}
