/*
 * Routes clicks from several screens through one listener type, where kind is fixed at
 * construction and picks both the branch and the type that owner is cast to. The branches finish
 * the call background screen, send '#' to the call screen, or open a flash option sheet. Others
 * relaunch the splash screen with a fade, return the callback reminder fragment from its form to
 * its list, or confirm deleting call history. Any kind other than 0 to 4 reaches the default
 * branch and needs a RecentFragment owner.
 */
package app.contacts.tasks;

import app.ui.binding.Q70;

import app.calls.helpers.AndroidUtilsKt;
import app.callback.ui.CallbackReminderFragment;
import app.contacts.ui2.CancelClickListener;
import app.contacts.ui2.ConfirmClickListener;
import app.contacts.ui2.RecentFragment;
import app.databinding.CallbackReminderBinding;
import app.permissions.PermissionHelper;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.CallBackgroundActivity;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;
import com.torteren.dialer.callscreen.contacts.activities.SplashActivity;
import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own cases, and every other value reaches the default branch.
     */
    public final int kind;
    /**
     * The screen or fragment the branch acts on. It is stored untyped and cast inside each branch,
     * so it must fit kind.
     */
    public final Object owner;

    public ButtonClickListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.owner;
        switch (kind) {
            case 0:
                int i = CallBackgroundActivity.DEFAULT_ZERO;
                ((CallBackgroundActivity) obj).finish();
                return;
            case 1:
                int i1 = CallScreenActivity.defaultValue;
                ((CallScreenActivity) obj).handlePenDigitPress('#');
                return;
            case 2:
                int i2 = FlashOnCallActivity.DEFAULT_MODE;
                FlashOnCallActivity flashOnCallActivity = (FlashOnCallActivity) obj;
                // A new sheet is built on every click, so each tap opens its own dialog.
                com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(flashOnCallActivity);
                Q70 sheetBinding = Q70.a(dialog.getLayoutInflater());
                dialog.setContentView((ConstraintLayout) sheetBinding.w);
                // Both option rows get listeners built from this same dialog and activity. They
                // are wired before show, while the sheet is not yet visible.
                FlashOnSheetClickListener flashOnSheetClickListener = new FlashOnSheetClickListener(dialog, flashOnCallActivity);
                ((MaterialTextView) sheetBinding.y).setOnClickListener(flashOnSheetClickListener);
                MultiActionClickListener multiActionClickListener = new MultiActionClickListener(dialog, 0, flashOnCallActivity);
                ((MaterialTextView) sheetBinding.x).setOnClickListener(multiActionClickListener);
                dialog.show();
                return;
            case 3:
                int i3 = CallBackActivity.DEFAULT_ZERO;
                CallBackActivity callBackActivity = (CallBackActivity) obj;
                Intent intent = new Intent(callBackActivity, SplashActivity.class);
                intent.setFlags(268468224);
                // The splash screen starts with a fade-in and fade-out passed as activity options.
                // The current activity is not finished here.
                callBackActivity.startActivity(intent, ActivityOptions.makeCustomAnimation(callBackActivity, R.anim.anim_fade_in, R.anim.anim_fade_out).toBundle());
                return;
            case 4:
                CallbackReminderFragment callbackReminderFragment = (CallbackReminderFragment) obj;
                CallbackReminderBinding callbackReminderBinding = callbackReminderFragment.binding;
                // binding is re-read and null-checked before every use. A null value throws
                // UninitializedPropertyAccessException naming the field.
                if (callbackReminderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Hides the form and shows the list, the reverse of the form-opening branch in
                // SettingsClickListener.
                AndroidUtilsKt.setViewGone(callbackReminderBinding.formLayout, true);
                CallbackReminderBinding callbackReminderBinding2 = callbackReminderFragment.binding;
                if (callbackReminderBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AndroidUtilsKt.setViewVisible(callbackReminderBinding2.listLayout, true);
                CallbackReminderBinding callbackReminderBinding3 = callbackReminderFragment.binding;
                if (callbackReminderBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The empty image is hidden here whatever the list holds.
                AndroidUtilsKt.setViewGone(callbackReminderBinding3.emptyImage, true);
                CallbackReminderBinding callbackReminderBinding4 = callbackReminderFragment.binding;
                if (callbackReminderBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialTextView materialTextView = callbackReminderBinding4.permissionText;
                FragmentActivity activityContext = callbackReminderFragment.mContext;
                if (activityContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // The second argument is the notification permission check result, so whether the
                // notice is hidden follows that permission.
                AndroidUtilsKt.setViewGone(materialTextView, PermissionHelper.hasNotificationPermission(activityContext));
                CallbackReminderBinding callbackReminderBinding5 = callbackReminderFragment.binding;
                if (callbackReminderBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The floating button is shown last, after the list layout is back.
                callbackReminderBinding5.fabButton.show();
                return;
            default:
                // Taken for every kind other than 0 to 4.
                RecentFragment recentFragment = (RecentFragment) obj;
                FragmentActivity activityContext2 = recentFragment.mContext;
                if (activityContext2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // All three texts are resolved from mContext before the dialog is built.
                String stringRes = AndroidUtilsKt.getStringRes(activityContext2, R.string.delete_call_history);
                String stringRes2 = AndroidUtilsKt.getStringRes(activityContext2, R.string.yes);
                String stringRes3 = AndroidUtilsKt.getStringRes(activityContext2, R.string.cancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(activityContext2);
                builder.setMessage(stringRes);
                // Cancelable, so back or a tap outside closes the dialog without the confirm
                // listener running.
                builder.setCancelable(true);
                // Only the positive button's listener receives the fragment. The negative one is
                // built without it.
                builder.setPositiveButton(stringRes2, new ConfirmClickListener(recentFragment));
                builder.setNegativeButton(stringRes3, new CancelClickListener());
                builder.create().show();
                return;
        }
    }
}
