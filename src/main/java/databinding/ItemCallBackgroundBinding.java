/*
 * Wraps one inflated call-background item. inflate inflates the item layout and hands the result
 * to the private constructor, which finds each child view once with findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * One wallpaper of the call-background list (layout item_call_background), built by CallBackgroundAdapter.
 */
public final class ItemCallBackgroundBinding {
    public final ConstraintLayout root;
    public final SimpleDraweeView image;
    public final TextView title;
    public final ImageView lockIcon;
    public final ImageView selectedIcon;
    public final TextView actionButton;
    public final View clickArea;
    /**
     * A ConstraintLayout Group: setting its visibility applies to each view it references.
     */
    public final Group contentGroup;

    /**
     * Lookups run against the given root; an id absent from it leaves that field null.
     */
    private ItemCallBackgroundBinding(ConstraintLayout root) {
        this.root = root;
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        lockIcon = root.findViewById(R.id.lockIcon);
        selectedIcon = root.findViewById(R.id.selectedIcon);
        actionButton = root.findViewById(R.id.actionButton);
        clickArea = root.findViewById(R.id.clickArea);
        contentGroup = root.findViewById(R.id.contentGroup);
    }

    /**
     * The cast and lookups apply to whatever LayoutInflater.inflate returns. That is the new item
     * root when attachToParent is false, and the parent itself when attachToParent is true and
     * parent is non-null.
     */
    public static ItemCallBackgroundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemCallBackgroundBinding((ConstraintLayout) inflater.inflate(R.layout.item_call_background, parent, attachToParent));
    }
}
