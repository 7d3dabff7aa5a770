/*
 * Builds the callback form screen. It inflates the layout into a binding, starts with all five
 * action buttons hidden, and wires the text field, the four checkable options and the five buttons
 * to listeners. The binding and host activity are public fields, so each listener class in this
 * package is given this fragment and reads and changes the form through them. The listeners for
 * options h and i each uncheck the other options and reveal one matching button when their option
 * turns on. The text watcher reveals button e and swaps its icon. onAttach must run before any
 * listener that reads context, and onCreateView before onViewCreated or any listener that reads
 * binding.
 */
package app.callback.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import app.contacts.tasks.BlockNumberClickListener;
import app.contacts.tasks.ContactClickListener2;
import app.contacts.tasks.FlashToggleListener;
import app.contacts.tasks.MiscClickListener;
import app.contacts.tasks.MultiPurposeClickListener;
import app.contacts.tasks.ShareAppClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.calls.helpers.AndroidUtilsKt;
import databinding.CallbackFormBinding;

public final class CallbackFormFragment extends Fragment {
    
    /**
     * Host activity, set in onAttach and null until then. The listeners in this package throw an
     * uninitialized-property exception if they find it null.
     */
    public FragmentActivity context;
    /**
     * Set in onCreateView. Every read in this fragment and its listeners checks it for null and
     * throws rather than going on.
     */
    public CallbackFormBinding binding;

    /**
     * The host is cast to FragmentActivity, so attaching to a host that is not one fails with
     * ClassCastException. super.onAttach runs before the field is set.
     */
    @Override // m0.i
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = (FragmentActivity) context;
    }

    /**
     * Inflates without attaching to the container, because the third argument is false and the
     * fragment framework adds the returned root itself. It then looks up each required child in
     * turn. i holds the ID about to be checked, so when a lookup returns null, control falls out
     * of the nested ifs with i naming that view.
     */
    @Override // m0.i
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558485, viewGroup, false);
        int i = 2131361976;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById( inflate, 2131361976);
        if (appCompatImageButton != null) {
            i = 2131361977;
            AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) ViewBindings.findChildViewById( inflate, 2131361977);
            if (appCompatImageButton2 != null) {
                i = 2131361978;
                AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) ViewBindings.findChildViewById( inflate, 2131361978);
                if (appCompatImageButton3 != null) {
                    i = 2131361979;
                    AppCompatImageButton appCompatImageButton4 = (AppCompatImageButton) ViewBindings.findChildViewById( inflate, 2131361979);
                    if (appCompatImageButton4 != null) {
                        i = 2131361980;
                        AppCompatImageButton appCompatImageButton5 = (AppCompatImageButton) ViewBindings.findChildViewById( inflate, 2131361980);
                        if (appCompatImageButton5 != null) {
                            i = 2131362103;
                            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById( inflate, 2131362103);
                            if (appCompatEditText != null) {
                                i = 2131362217;
                                // This image view must exist, but it is not kept in the binding.
                                if (((AppCompatImageView) ViewBindings.findChildViewById( inflate, 2131362217)) != null) {
                                    i = 2131362437;
                                    MaterialRadioButton materialRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById( inflate, 2131362437);
                                    if (materialRadioButton != null) {
                                        i = 2131362438;
                                        MaterialRadioButton materialRadioButton2 = (MaterialRadioButton) ViewBindings.findChildViewById( inflate, 2131362438);
                                        if (materialRadioButton2 != null) {
                                            i = 2131362439;
                                            MaterialRadioButton materialRadioButton3 = (MaterialRadioButton) ViewBindings.findChildViewById( inflate, 2131362439);
                                            if (materialRadioButton3 != null) {
                                                i = 2131362440;
                                                MaterialRadioButton materialRadioButton4 = (MaterialRadioButton) ViewBindings.findChildViewById( inflate, 2131362440);
                                                if (materialRadioButton4 != null) {
                                                    // The binding keeps the root and every child found
                                                    // above except that one image view. Any change to
                                                    // the layout's required children has to be matched
                                                    // here and in the binding's constructor.
                                                    CallbackFormBinding callbackFormBinding = new CallbackFormBinding((ConstraintLayout) inflate, appCompatImageButton, appCompatImageButton2, appCompatImageButton3, appCompatImageButton4, appCompatImageButton5, appCompatEditText, materialRadioButton, materialRadioButton2, materialRadioButton3, materialRadioButton4);
                                                    this.binding = callbackFormBinding;
                                                    // The root is the inflated view itself, so the
                                                    // returned view and the binding's root are one
                                                    // object.
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                                    return constraintLayout;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // Reached only when a lookup failed. For example, if the third image button is missing, i
        // still holds the value assigned just before that lookup, and its resource name goes into
        // the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreateView has stored the binding. Each block re-reads the field and throws if
     * it is null. Field f gets both a click listener and a text watcher, and the two do not
     * replace each other.
     */
    @Override // m0.i
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CallbackFormBinding callbackFormBinding = this.binding;
        if (callbackFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatImageButton appCompatImageButton = callbackFormBinding.e;
        AppCompatImageButton appCompatImageButton2 = callbackFormBinding.a;
        AppCompatImageButton appCompatImageButton3 = callbackFormBinding.b;
        AppCompatImageButton appCompatImageButton4 = callbackFormBinding.c;
        AppCompatImageButton appCompatImageButton5 = callbackFormBinding.d;
        // All five buttons start hidden. They appear only when an option turns on, or, for e, when
        // the text changes.
        AndroidUtilsKt.hideViews(appCompatImageButton2, appCompatImageButton3, appCompatImageButton4, appCompatImageButton5, appCompatImageButton);
        CallbackFormBinding callbackFormBinding2 = this.binding;
        if (callbackFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each of the four options g, h, i and j gets its own checked-change listener. The
        // listeners for h and i uncheck the other three options when their own turns on, which
        // gives single-choice behaviour in code.
        callbackFormBinding2.g.setOnCheckedChangeListener(new ToggleListener(this));
        CallbackFormBinding callbackFormBinding3 = this.binding;
        if (callbackFormBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackFormBinding3.h.setOnCheckedChangeListener(new CallbackFormToggleListener(this));
        CallbackFormBinding callbackFormBinding4 = this.binding;
        if (callbackFormBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackFormBinding4.i.setOnCheckedChangeListener(new CallbackFormOptionListener(this));
        CallbackFormBinding callbackFormBinding5 = this.binding;
        if (callbackFormBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackFormBinding5.j.setOnCheckedChangeListener( new FlashToggleListener(1, this));
        CallbackFormBinding callbackFormBinding6 = this.binding;
        if (callbackFormBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackFormBinding6.f.setOnClickListener( new MiscClickListener(2, this));
        CallbackFormBinding callbackFormBinding7 = this.binding;
        if (callbackFormBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The watcher runs after every edit, so button e is shown again even after an option
        // listener has made it invisible.
        callbackFormBinding7.f.addTextChangedListener( new CallbackFormTextWatcher(this));
        CallbackFormBinding callbackFormBinding8 = this.binding;
        if (callbackFormBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Buttons a to e each get a click listener built from this fragment.
        callbackFormBinding8.a.setOnClickListener( new ShareAppClickListener(2, this));
        CallbackFormBinding callbackFormBinding9 = this.binding;
        if (callbackFormBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackFormBinding9.b.setOnClickListener( new BlockNumberClickListener(2, this));
        CallbackFormBinding callbackFormBinding10 = this.binding;
        if (callbackFormBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Clicking c passes the current text of option i to PermissionChecker.saveCallback.
        callbackFormBinding10.c.setOnClickListener( new CallbackFormSubmitListener(this));
        CallbackFormBinding callbackFormBinding11 = this.binding;
        if (callbackFormBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackFormBinding11.d.setOnClickListener( new MultiPurposeClickListener(3, this));
        CallbackFormBinding callbackFormBinding12 = this.binding;
        if (callbackFormBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackFormBinding12.e.setOnClickListener( new ContactClickListener2(2, this));
    }
}
