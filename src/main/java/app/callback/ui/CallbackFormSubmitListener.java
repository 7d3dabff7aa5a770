/*
 * Handles clicks on button c of the callback form by passing the host activity and the current
 * text of option i to PermissionChecker.saveCallback.
 */
package app.callback.ui;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import databinding.CallbackFormBinding;
import utils.PermissionChecker;

public final class CallbackFormSubmitListener implements View.OnClickListener {
    public final CallbackFormFragment fragment;

    public CallbackFormSubmitListener( CallbackFormFragment callbackFormFragment) {
        this.fragment = callbackFormFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick( View view) {
        CallbackFormFragment callbackFormFragment = this.fragment;
        FragmentActivity context = callbackFormFragment.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        // The text is read at click time, not when the listener is set up. A null context or
        // binding throws before saveCallback is reached.
        CallbackFormBinding callbackFormBinding = callbackFormFragment.binding;
        if (callbackFormBinding != null) {
            PermissionChecker.saveCallback(context, callbackFormBinding.i.getText().toString());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
