/*
 * Reacts to a switch in CallbackFormFragment being turned on. It requests permissions through
 * PermissionChecker with the host activity, shows the panel and unchecks the three check boxes. It
 * then hides the two rows and the toggle button and makes the clear button invisible. Turning the
 * switch off does nothing here. Each step rereads the fragment's binding and throws
 * UninitializedPropertyAccessException if the view has not been created. A null context throws
 * before anything changes.
 */
package app.callback.ui;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageButton;

import app.calls.helpers.AndroidUtilsKt;

import databinding.CallbackFormBinding;

import utils.PermissionChecker;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CallbackFormFragment owner;

    public ToggleListener(CallbackFormFragment callbackFormFragment) {
        this.owner = callbackFormFragment;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Only the switch-on transition is handled; unchecking leaves the form exactly as it is.
        if (z) {
            CallbackFormFragment callbackFormFragment = this.owner;
            FragmentActivity activityContext = callbackFormFragment.context;
            if (activityContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            // The view changes below do not depend on any permission outcome; they run straight
            // after this call.
            PermissionChecker.requestPermissions(activityContext);
            CallbackFormBinding callbackFormBinding = callbackFormFragment.binding;
            if (callbackFormBinding != null) {
                AndroidUtilsKt.setViewVisible(callbackFormBinding.panel, true);
                CallbackFormBinding callbackFormBinding2 = callbackFormFragment.binding;
                if (callbackFormBinding2 != null) {
                    // Clearing all three boxes resets the form each time the switch is turned on.
                    callbackFormBinding2.firstCheck.setChecked(false);
                    CallbackFormBinding callbackFormBinding3 = callbackFormFragment.binding;
                    if (callbackFormBinding3 != null) {
                        callbackFormBinding3.secondCheck.setChecked(false);
                        CallbackFormBinding callbackFormBinding4 = callbackFormFragment.binding;
                        if (callbackFormBinding4 != null) {
                            callbackFormBinding4.thirdCheck.setChecked(false);
                            CallbackFormBinding callbackFormBinding5 = callbackFormFragment.binding;
                            if (callbackFormBinding5 != null) {
                                AppCompatImageButton appCompatImageButton = callbackFormBinding5.toggleButton;
                                // The toggle button is hidden together with both rows in one call.
                                AndroidUtilsKt.hideViews(callbackFormBinding5.firstRow, callbackFormBinding5.secondRow, appCompatImageButton);
                                CallbackFormBinding callbackFormBinding6 = callbackFormFragment.binding;
                                if (callbackFormBinding6 != null) {
                                    AndroidUtilsKt.makeInvisible(callbackFormBinding6.clearButton);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
