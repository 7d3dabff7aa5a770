/*
 * Holds the views of one item_call_button row. inflate inflates the layout, and the private
 * constructor looks up each child once by id, so an adapter can reach them with no further
 * searches. The root must be a ConstraintLayout, or the cast in inflate throws. findViewById gives
 * null for an id the layout lacks, so a field can end up null instead of throwing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torteren.dialer.callscreen.contacts.R;

/**
 * One answer-button style of CallButtonActivity's list (layout item_call_button), built by CallButtonAdapter.
 */
public final class ItemCallButtonBinding {
    public final ConstraintLayout root;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final View clickArea;
    public final View selectedIndicator;
    public final View disabledIndicator;
    public final Group headerGroup;
    public final Group iconsGroup;

    private ItemCallButtonBinding(ConstraintLayout root) {
        this.root = root;
        // Each lookup searches only under root. That keeps the views of different rows apart even
        // when many rows share the same ids.
        leftIcon = root.findViewById(R.id.leftIcon);
        rightIcon = root.findViewById(R.id.rightIcon);
        leftLabel = root.findViewById(R.id.leftLabel);
        rightLabel = root.findViewById(R.id.rightLabel);
        clickArea = root.findViewById(R.id.clickArea);
        selectedIndicator = root.findViewById(R.id.selectedIndicator);
        disabledIndicator = root.findViewById(R.id.disabledIndicator);
        headerGroup = root.findViewById(R.id.headerGroup);
        iconsGroup = root.findViewById(R.id.iconsGroup);
    }

    /**
     * attachToParent goes straight to LayoutInflater. With false, parent only supplies layout
     * params, and the caller, such as a RecyclerView adapter, adds the view itself later.
     */
    public static ItemCallButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemCallButtonBinding((ConstraintLayout) inflater.inflate(R.layout.item_call_button, parent, attachToParent));
    }
}
