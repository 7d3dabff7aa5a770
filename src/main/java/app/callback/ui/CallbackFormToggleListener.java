/*
 * Handles option h turning on in the callback form, in the same way as the handler for option i.
 * It runs the permission check, reveals button b, unchecks options g, i and j, hides a, c and d,
 * and makes e invisible. It reads both public fields of the fragment, so the fragment must be
 * attached and its view created.
 */
package app.callback.ui;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import app.calls.helpers.AndroidUtilsKt;
import databinding.CallbackFormBinding;
import utils.PermissionChecker;

public final class CallbackFormToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CallbackFormFragment fragment;

    public CallbackFormToggleListener( CallbackFormFragment callbackFormFragment) {
        this.fragment = callbackFormFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged( CompoundButton compoundButton, boolean z) {

        // Only the turn-on event acts. Unchecking another option with setChecked(false) calls that
        // option's listener with false, and the listener for i returns at its matching guard, so
        // no loop forms.
        if (z) {
            CallbackFormFragment callbackFormFragment = this.fragment;
            FragmentActivity context = callbackFormFragment.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            // The check runs on every selection, not just the first. The view changes still follow
            // unless it throws.
            PermissionChecker.checkPermission(context);
            CallbackFormBinding callbackFormBinding = callbackFormFragment.binding;
            if (callbackFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // b is this option's button, and once a, c and d are hidden below it is the only one
            // of the four left visible.
            AndroidUtilsKt.setViewVisible(callbackFormBinding.b, true);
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
            // Unchecking g, i and j here leaves h as the single chosen option.
            callbackFormBinding3.i.setChecked(false);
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
            AndroidUtilsKt.hideViews(callbackFormBinding5.a, callbackFormBinding5.c, callbackFormBinding5.d);
            CallbackFormBinding callbackFormBinding6 = callbackFormFragment.binding;
            if (callbackFormBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // e is handled apart from the hideViews call, and the text watcher shows it again on
            // the next edit.
            AndroidUtilsKt.makeInvisible(callbackFormBinding6.e);
        }
    }
}
