package app.ads;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one entry of the number/email chooser sheet (layout item_contact_string), built by
 * ContactStringsAdapter.onCreateViewHolder.
 */
public final class ContactStringItemBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final MaterialTextView stringText;

    /**
     * Takes views already found by onCreateViewHolder. No lookup or null check happens here.
     */
    public ContactStringItemBinding(ConstraintLayout root, ConstraintLayout container, MaterialTextView stringText) {
        this.root = root;
        this.container = container;
        this.stringText = stringText;
    }
}
