package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;

/**
 * Binding of the flash screen's add sheet (layout sheet_flash_add), under the name ButtonClickListener(2) uses:
 * w is the root, x the "choose from contacts" option, y the "enter a number" option; a(inflater) inflates it.
 */
public final class Q70 {
    public final ConstraintLayout w;
    public final MaterialTextView x;
    public final MaterialTextView y;

    public Q70(ConstraintLayout w, MaterialTextView x, MaterialTextView y) {
        this.w = w;
        this.x = x;
        this.y = y;
    }

    public static Q70 a(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are dropped and whatever hosts
        // the sheet sizes it.
        View view = inflater.inflate(R.layout.sheet_flash_add, null, false);
        // This cast requires sheet_flash_add's root to be a ConstraintLayout. A missing id gives a
        // null field.
        return new Q70((ConstraintLayout) view, view.findViewById(R.id.flash_add_from_contacts),
                view.findViewById(R.id.flash_add_by_number));
    }
}
