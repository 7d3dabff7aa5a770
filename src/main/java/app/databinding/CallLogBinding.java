/*
 * Holds the root and the three child views of the call log page as final fields. The constructor
 * stores the references as given, so the caller decides which view fills each slot.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of the after-call call log page (layout calllog), built by CallLogFragment.onCreateView.
 */
public final class CallLogBinding {
    public final FrameLayout root;
    public final MaterialCardView callCard;
    public final MaterialCardView optionsCard;
    public final RecyclerView callList;

    /**
     * The two MaterialCardView arguments share a type, so swapping them would still compile but
     * would bind the wrong cards.
     */
    public CallLogBinding(FrameLayout root, MaterialCardView callCard, MaterialCardView optionsCard, RecyclerView callList) {
        this.root = root;
        this.callCard = callCard;
        this.optionsCard = optionsCard;
        this.callList = callList;
    }
}
