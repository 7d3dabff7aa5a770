/*
 * Watches the form's text field f. After every edit it shows button e and picks one of two icons
 * for it, depending on whether the text is blank. Only afterTextChanged does any work, and the
 * other two callbacks are empty.
 */
package app.callback.ui;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;
import android.text.TextWatcher;

import app.calls.helpers.AndroidUtilsKt;
import databinding.CallbackFormBinding;

public final class CallbackFormTextWatcher implements TextWatcher {
    public final CallbackFormFragment fragment;

    public CallbackFormTextWatcher( CallbackFormFragment callbackFormFragment) {
        this.fragment = callbackFormFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged( Editable editable) {
        CallbackFormFragment callbackFormFragment = this.fragment;
        CallbackFormBinding callbackFormBinding = callbackFormFragment.binding;
        if (callbackFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // e is shown before the blank test, so even an edit that leaves the field blank reveals it
        // and undoes the makeInvisible call made by the option listeners.
        AndroidUtilsKt.setViewVisible(callbackFormBinding.e, true);
        CallbackFormBinding callbackFormBinding2 = callbackFormFragment.binding;
        if (callbackFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // If AndroidUtilsKt.isBlank accepts the field's text, e gets the first icon and the method
        // returns early. Any other text falls through to the second icon.
        if (AndroidUtilsKt.isBlank(String.valueOf(callbackFormBinding2.f.getText()))) {
            CallbackFormBinding callbackFormBinding3 = callbackFormFragment.binding;
            if (callbackFormBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FragmentActivity context = callbackFormFragment.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            callbackFormBinding3.e.setImageDrawable( AppCompatResources.getDrawable(context, 2131231017));
            return;
        }
        CallbackFormBinding callbackFormBinding4 = callbackFormFragment.binding;
        if (callbackFormBinding4 != null) {
            FragmentActivity context2 = callbackFormFragment.context;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            callbackFormBinding4.e.setImageDrawable( AppCompatResources.getDrawable(context2, 2131231016));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Left empty because the icon depends only on the final text, which afterTextChanged already
     * sees.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged( CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged( CharSequence charSequence, int i, int i2, int i3) {
    }
}
