/*
 * Holds the keypad layout's root and seventeen child views as final fields, filled only through
 * the constructor in argument order. It exposes the root through ViewBinding.getRoot, so code that
 * works on any binding can attach the view. Fourteen of the children are AppCompatImageButton, two
 * are MaterialTextView and one is an AutofitTextView. No lookup happens here; the caller finds
 * each view and passes it in.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.views.autofit.AutofitTextView;

/**
 * Binding of R.layout.fragment_keypad, built by DialpadFragment.onCreateView: a = call, b..k = keys 0-9,
 * l = #, m = *, n = backspace, o = matched contact / add contact, p = "more similar", q = the number.
 */
public final class FragmentKeypadBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageButton a;
    public final AppCompatImageButton b;
    public final AppCompatImageButton c;
    public final AppCompatImageButton d;
    public final AppCompatImageButton e;
    public final AppCompatImageButton f;
    public final AppCompatImageButton g;
    public final AppCompatImageButton h;
    public final AppCompatImageButton i;
    public final AppCompatImageButton j;
    public final AppCompatImageButton k;
    public final AppCompatImageButton l;
    public final AppCompatImageButton m;
    public final AppCompatImageButton n;
    public final MaterialTextView o;
    public final MaterialTextView p;
    public final AutofitTextView q;

    /**
     * The arguments are positional, and fourteen of them share the AppCompatImageButton type, so
     * two swapped buttons still compile but end up wired to the wrong keys. The order of the call
     * must match this list.
     */
    public FragmentKeypadBinding(ConstraintLayout root, AppCompatImageButton a, AppCompatImageButton b, AppCompatImageButton c,
                                 AppCompatImageButton d, AppCompatImageButton e, AppCompatImageButton f, AppCompatImageButton g,
                                 AppCompatImageButton h, AppCompatImageButton i, AppCompatImageButton j, AppCompatImageButton k,
                                 AppCompatImageButton l, AppCompatImageButton m, AppCompatImageButton n, MaterialTextView o,
                                 MaterialTextView p, AutofitTextView q) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers can use layout-specific calls on
     * the root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
