/*
 * Keeps the four views of one flash-list row together so the adapter reaches each through a field;
 * the constructor only stores the references it receives and performs no inflation or lookup.
 */
package binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of one flash-list row (layout row_flash_contact), built by FlashContactAdapter.
 */
public final class FlashContactRowBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton button;
    public final SimpleDraweeView photo;
    public final MaterialTextView name;

    /**
     * Each argument is stored as given with no null check.
     */
    public FlashContactRowBinding(ConstraintLayout root, AppCompatImageButton button, SimpleDraweeView photo,
                                  MaterialTextView name) {
        this.root = root;
        this.button = button;
        this.photo = photo;
        this.name = name;
    }
}
