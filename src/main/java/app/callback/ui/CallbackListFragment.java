/*
 * Shows the callback list screen, a layout with five cards, each of which gets a click listener
 * built from this fragment. onAttach stores the host activity in two fields, onCreateView inflates
 * the layout and checks it into a binding, and onViewCreated attaches one listener per card. The
 * listeners receive the fragment itself and can reach its public fields. Because of that, onAttach
 * must run before onCreateView and any click, and onCreateView must run before onViewCreated.
 */
package app.callback.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import app.contacts.tasks.ActionClickListener2;
import app.contacts.tasks.ContactInfoClickListener;
import app.contacts.tasks.MainClickListener;
import app.contacts.tasks.SetDefaultEmailClickListener;
import app.contacts.tasks.ViewClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import databinding.CallbackListBinding;

public final class CallbackListFragment extends Fragment {
    
    /**
     * Host activity, null until onAttach runs.
     */
    public FragmentActivity context;
    // The same host under the name the shortcut listeners read it by.
    public FragmentActivity mContext;
    /**
     * Set in onCreateView. onViewCreated reads it and throws if it is still null.
     */
    public CallbackListBinding binding;

    /**
     * The cast fails with ClassCastException if the host is not a FragmentActivity. After it
     * succeeds, both context fields point at the same object.
     */
    @Override // m0.i
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = (FragmentActivity) context;
        this.mContext = this.context;
    }

    /**
     * Inflates without attaching to the container and leaves that to the fragment framework. It
     * then checks fifteen required children in a fixed order: five cards, five image views and
     * five text views. i is set to each ID before its lookup, so a failure can name the missing
     * view.
     */
    @Override // m0.i
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558486, viewGroup, false);
        int i = 2131361999;
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById( inflate, 2131361999);
        if (materialCardView != null) {
            i = 2131362002;
            MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById( inflate, 2131362002);
            if (materialCardView2 != null) {
                i = 2131362008;
                MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById( inflate, 2131362008);
                if (materialCardView3 != null) {
                    i = 2131362009;
                    MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById( inflate, 2131362009);
                    if (materialCardView4 != null) {
                        i = 2131362017;
                        MaterialCardView materialCardView5 = (MaterialCardView) ViewBindings.findChildViewById( inflate, 2131362017);
                        if (materialCardView5 != null) {
                            i = 2131362193;
                            // From here on, views are only checked for presence. None of the image
                            // or text views is kept.
                            if (((AppCompatImageView) ViewBindings.findChildViewById( inflate, 2131362193)) != null) {
                                i = 2131362194;
                                if (((AppCompatImageView) ViewBindings.findChildViewById( inflate, 2131362194)) != null) {
                                    i = 2131362195;
                                    if (((AppCompatImageView) ViewBindings.findChildViewById( inflate, 2131362195)) != null) {
                                        i = 2131362196;
                                        if (((AppCompatImageView) ViewBindings.findChildViewById( inflate, 2131362196)) != null) {
                                            i = 2131362197;
                                            if (((AppCompatImageView) ViewBindings.findChildViewById( inflate, 2131362197)) != null) {
                                                i = 2131362613;
                                                if (((MaterialTextView) ViewBindings.findChildViewById( inflate, 2131362613)) != null) {
                                                    i = 2131362614;
                                                    if (((MaterialTextView) ViewBindings.findChildViewById( inflate, 2131362614)) != null) {
                                                        i = 2131362615;
                                                        if (((MaterialTextView) ViewBindings.findChildViewById( inflate, 2131362615)) != null) {
                                                            i = 2131362616;
                                                            if (((MaterialTextView) ViewBindings.findChildViewById( inflate, 2131362616)) != null) {
                                                                i = 2131362617;
                                                                if (((MaterialTextView) ViewBindings.findChildViewById( inflate, 2131362617)) != null) {
                                                                    // Only the root and the five cards go into the
                                                                    // binding, and they are the only views that receive
                                                                    // listeners.
                                                                    CallbackListBinding callbackListBinding = new CallbackListBinding((ConstraintLayout) inflate, materialCardView, materialCardView2, materialCardView3, materialCardView4, materialCardView5);
                                                                    this.binding = callbackListBinding;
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
                    }
                }
            }
        }
        
        // Reached when any lookup returned null. i still holds that view's ID, and its resource
        // name goes into the message, so the screen fails to open.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Each card gets exactly one click listener, built from this fragment. The order of the calls
     * has no effect on behaviour.
     */
    @Override // m0.i
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CallbackListBinding callbackListBinding = this.binding;
        if (callbackListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackListBinding.b.setOnClickListener( new MainClickListener(3, this));
        CallbackListBinding callbackListBinding2 = this.binding;
        if (callbackListBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackListBinding2.d.setOnClickListener( new ContactInfoClickListener(3, this));
        CallbackListBinding callbackListBinding3 = this.binding;
        if (callbackListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackListBinding3.c.setOnClickListener( new SetDefaultEmailClickListener(3, this));
        CallbackListBinding callbackListBinding4 = this.binding;
        if (callbackListBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackListBinding4.a.setOnClickListener( new ActionClickListener2(3, this));
        CallbackListBinding callbackListBinding5 = this.binding;
        if (callbackListBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        callbackListBinding5.e.setOnClickListener( new ViewClickListener(5, this));
    }
}
