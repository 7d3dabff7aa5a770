package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of a contact row of the sectioned contact list (layout row_letter), built by
 * SectionedContactAdapter.onCreateViewHolder.
 */
public final class LetterRowBinding {
    public final ConstraintLayout root;
    public final MaterialTextView letterText;

    /**
     * Nothing is looked up or null-checked here. The caller finds both views in row_letter and
     * passes them in.
     */
    public LetterRowBinding(ConstraintLayout root, MaterialTextView letterText) {
        this.root = root;
        this.letterText = letterText;
    }
}
