package ui.reveal;

import android.graphics.drawable.Drawable;

import com.google.android.material.card.MaterialCardView;

import s3.d_2;

/**
 * Every member here throws a NullPointerException when called, and none of the reveal accessors
 * returns a value.
 */
public class RevealCardView extends MaterialCardView implements d_2 {
    @Override
    public final void a() {
        throw null;
    }

    @Override
    public final void b() {
        throw null;
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public d_2.d_3 getRevealInfo() {
        throw null;
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int i) {
        throw null;
    }

    @Override
    public void setRevealInfo(d_2.d_3 revealInfo) {
        throw null;
    }

    /**
     * Passes null context and attributes to the card base class.
     */
    protected RevealCardView() {
        super(null, null);
    }
}
