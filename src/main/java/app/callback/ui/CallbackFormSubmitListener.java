package app.callback.ui;

import android.view.View;

import databinding.CallbackFormBinding;
import m0.q_2;
import utils.PermissionChecker;

/**
 * Click handler for button c. It passes the fragment's context and the text of field i to
 * PermissionChecker.saveCallback.
 */
public final class CallbackFormSubmitListener implements View.OnClickListener {
    public final CallbackFormFragment fragment;

    public CallbackFormSubmitListener( CallbackFormFragment callbackFormFragment) {
        this.fragment = callbackFormFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick( View view) {
        CallbackFormFragment callbackFormFragment = this.fragment;
        q_2 context = callbackFormFragment.context;
        // The context is checked first, so a detached fragment throws before the binding is read.
        if (context == null) {
            N6.k_2.g("mContext");
            throw null;
        }
        CallbackFormBinding callbackFormBinding = callbackFormFragment.binding;
        if (callbackFormBinding != null) {
            // Field i is one of the radio buttons; getText() returns its label, not typed input.
            PermissionChecker.saveCallback(context, callbackFormBinding.i.getText().toString());
        } else {
            N6.k_2.g("binding");
            throw null;
        }
    }
}
