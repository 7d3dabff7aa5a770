/*
 * Holds the title and list views of the call screen's bottom sheet. inflate inflates the layout
 * without a parent, while bind wraps a root that already exists. Both end in the constructor,
 * which looks each child up once by id.
 */
package sheets;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.dialer.callscreen.contacts.R;

/**
 * Views of the call screen's bottom sheet (layout sheet_conference): conference calls or audio
 * routes.
 */
public final class ConferenceSheetBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final RecyclerView recyclerView;

    private ConferenceSheetBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        // findViewById gives null for an id the layout lacks, so a missing child leaves its field
        // null instead of failing here.
        this.titleText = rootLayout.findViewById(R.id.titleText);
        this.recyclerView = rootLayout.findViewById(R.id.recyclerView);
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ConferenceSheetBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.sheet_conference, null, false));
    }

    /**
     * The cast throws if the view passed in is not a ConstraintLayout.
     */
    public static ConferenceSheetBinding bind(View view) {
        return new ConferenceSheetBinding((ConstraintLayout) view);
    }
}
