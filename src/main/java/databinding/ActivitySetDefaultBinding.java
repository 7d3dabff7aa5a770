/*
 * Holds eight view references for the set-default screen. It neither inflates nor looks anything
 * up, so the constructing code must resolve the views and pass them in the order shown.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the set-default screen (layout activity_set_default), built by SetDefaultActivity.
 */
public final class ActivitySetDefaultBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final MaterialCardView adView;
    public final MaterialButton setDefaultButton;
    public final MaterialTextView skipButton;
    public final AppCompatImageView illustration;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;

    /**
     * adContainer and adView have different types, so swapping them fails to compile. skipButton,
     * titleView and subtitleView are all MaterialTextView, so swapping any of them compiles and
     * silently binds the wrong view.
     */
    public ActivitySetDefaultBinding(ConstraintLayout root, FrameLayout adContainer, MaterialCardView adView,
                                     MaterialButton setDefaultButton, MaterialTextView skipButton,
                                     AppCompatImageView illustration, MaterialTextView titleView,
                                     MaterialTextView subtitleView) {
        this.root = root;
        this.adContainer = adContainer;
        this.adView = adView;
        this.setDefaultButton = setDefaultButton;
        this.skipButton = skipButton;
        this.illustration = illustration;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
