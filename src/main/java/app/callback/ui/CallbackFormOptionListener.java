/*
 * Handles option i turning on in the callback form. It runs the permission check, reveals button
 * c, unchecks options g, h and j, hides buttons a, b and d, and makes e invisible. Every step
 * reads the fragment's public context and binding fields, so the fragment must already be attached
 * and its view created.
 */
package app.callback.ui;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import app.calls.helpers.AndroidUtilsKt;
import databinding.CallbackFormBinding;
import utils.PermissionChecker;

public final class CallbackFormOptionListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The form whose public fields this listener reads and changes.
     */
    public final CallbackFormFragment fragment;

    public CallbackFormOptionListener( CallbackFormFragment callbackFormFragment) {
        this.fragment = callbackFormFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged( CompoundButton compoundButton, boolean z) {

        // Turning the option off does nothing. This guard also prevents a loop: the
        // setChecked(false) calls below fire the other options' listeners with false, and the
        // listener for h returns at the same kind of check.
        if (z) {
            CallbackFormFragment callbackFormFragment = this.fragment;
            FragmentActivity context = callbackFormFragment.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            // The check runs on every selection, before any view changes. The reveal below still
            // follows unless the check throws.
            PermissionChecker.checkPermission(context);
            CallbackFormBinding callbackFormBinding = callbackFormFragment.binding;
            if (callbackFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // c is this option's own button, and once a, b and d are hidden below it is the only
            // one of a to d left visible.
            AndroidUtilsKt.setViewVisible(callbackFormBinding.c, true);
            CallbackFormBinding callbackFormBinding2 = callbackFormFragment.binding;
            if (callbackFormBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            callbackFormBinding2.g.setChecked(false);
            CallbackFormBinding callbackFormBinding3 = callbackFormFragment.binding;
            if (callbackFormBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            callbackFormBinding3.h.setChecked(false);
            CallbackFormBinding callbackFormBinding4 = callbackFormFragment.binding;
            if (callbackFormBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            callbackFormBinding4.j.setChecked(false);
            CallbackFormBinding callbackFormBinding5 = callbackFormFragment.binding;
            if (callbackFormBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // a, b and d are hidden here, while e goes through a separate makeInvisible call.
            AndroidUtilsKt.hideViews(callbackFormBinding5.a, callbackFormBinding5.b, callbackFormBinding5.d);
            CallbackFormBinding callbackFormBinding6 = callbackFormFragment.binding;
            if (callbackFormBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The text watcher makes e visible again on the next edit.
            AndroidUtilsKt.makeInvisible(callbackFormBinding6.e);
        }
    }
}
