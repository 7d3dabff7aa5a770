package app.ads;

import android.view.LayoutInflater;
import android.view.View;

import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the blocked-numbers add sheet (layout sheet_block_add): first is the root, second the "choose from
 * contacts" option and third the "enter a number" option.
 */
public final class ViewTriple {
    public final View first;
    public final View second;
    public final View third;

    public ViewTriple(View first, View second, View third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static ViewTriple inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_* attributes are not applied here.
        View view = inflater.inflate(R.layout.sheet_block_add, null, false);
        // findViewById gives null for an absent id. Nothing is checked, so second or third may be
        // null.
        return new ViewTriple(view, view.findViewById(R.id.blocked_add_from_contacts),
                view.findViewById(R.id.blocked_add_by_number));
    }
}
