package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one call of the contact details screen's recent calls (layout item_call_log), built by
 * CallLogAdapter.onCreateViewHolder.
 */
public final class CallLogItemBinding {
    public final ConstraintLayout root;
    public final MaterialTextView durationText;
    public final MaterialTextView timeText;
    public final MaterialTextView typeText;

    /**
     * Takes views already found in one inflated item_call_log; nothing is looked up or
     * null-checked here, so a null argument stays null.
     */
    public CallLogItemBinding(ConstraintLayout root, MaterialTextView durationText, MaterialTextView timeText,
            MaterialTextView typeText) {
        this.root = root;
        this.durationText = durationText;
        this.timeText = timeText;
        this.typeText = typeText;
    }
}
