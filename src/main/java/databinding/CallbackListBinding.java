package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of the after-call shortcuts page (layout callback_list), built by CallbackListFragment.onCreateView: the
 * calendar (a), add contact (b), email (c), messages (d) and browser (e) cards.
 */
public final class CallbackListBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView a;
    public final MaterialCardView b;
    public final MaterialCardView c;
    public final MaterialCardView d;
    public final MaterialCardView e;

    /**
     * Cards are stored in argument order a to e. All five share one type, so a swapped argument
     * still compiles and binds the wrong card.
     */
    public CallbackListBinding(ConstraintLayout rootView, MaterialCardView a, MaterialCardView b, MaterialCardView c,
            MaterialCardView d, MaterialCardView e) {
        this.rootView = rootView;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
