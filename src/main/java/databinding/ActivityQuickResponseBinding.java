/*
 * Holds five view references for the quick responses screen. It does no inflation or lookup
 * itself, so whoever builds it has to find the views and pass them in.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the quick responses screen (layout activity_quick_response), built by QuickResponseActivity.
 */
public final class ActivityQuickResponseBinding {
    public final ConstraintLayout root;
    public final MaterialCardView adView;
    public final FrameLayout adContainer;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;

    /**
     * The references are stored as given, with no null checks. A null argument surfaces only when
     * that field is later used.
     */
    public ActivityQuickResponseBinding(ConstraintLayout root, MaterialCardView adView, FrameLayout adContainer,
                                        FloatingActionButton fab, RecyclerView recyclerView) {
        this.root = root;
        this.adView = adView;
        this.adContainer = adContainer;
        this.fab = fab;
        this.recyclerView = recyclerView;
    }
}
