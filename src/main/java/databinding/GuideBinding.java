/*
 * Holds three views of the guide layout that the caller passes in. The constructor stores them
 * without lookup, and both button fields are layout containers, not Button views.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the overlay guide (layout activity_guide), built by GuideActivity.
 */
public final class GuideBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout secondaryButton;
    public final FrameLayout primaryButton;

    public GuideBinding(ConstraintLayout root, ConstraintLayout secondaryButton, FrameLayout primaryButton) {
        this.root = root;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
    }
}
