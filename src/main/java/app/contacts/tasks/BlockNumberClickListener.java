/*
 * Dispatches a click by type. Type 0 on BlockedNumberActivity makes sure the app is the default
 * dialer, then, if the current user may block numbers, opens a bottom sheet with two actions:
 * block a number or pick a contact. Type 1 clears the call state on CallScreenActivity. Other
 * types pass the callback form's input text to PermissionChecker.check together with the
 * fragment's context.
 */
package app.contacts.tasks;

import android.provider.BlockedNumberContract;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.ViewTriple;
import app.calls.helpers.CallHelpersKt;
import app.callback.ui.CallbackFormFragment;
import androidx.fragment.app.FragmentActivity;
import databinding.CallbackFormBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import kotlin.jvm.internal.Intrinsics;
import utils.PermissionChecker;

public final class BlockNumberClickListener implements View.OnClickListener {
    public final int type;
    public final Object host;

    public BlockNumberClickListener(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.host;
        switch (this.type) {
            case 0:
                int defaultPosition = BlockedNumberActivity.defaultPosition;
                BlockedNumberActivity blockedNumberActivity = (BlockedNumberActivity) target;
                // Without the default-dialer role the click only requests the role and shows no
                // sheet, so the user has to click again after granting it.
                if (!CallHelpersKt.isDefaultDialer(blockedNumberActivity)) {
                    blockedNumberActivity.requestDefaultDialer();
                    return;
                } else if (BlockedNumberContract.canCurrentUserBlockNumbers(blockedNumberActivity)) {
                    BottomSheetDialog sheet = new BottomSheetDialog(blockedNumberActivity);
                    // The inflated triple holds the root view in first and two text views in
                    // second and third. Third starts the block-number flow and second the contact
                    // picker, and both listeners dismiss this sheet themselves.
                    ViewTriple views = ViewTriple.inflate(sheet.getLayoutInflater());
                    sheet.setContentView((ConstraintLayout) views.first);
                    BlockedNumberSheetListener blockListener = new BlockedNumberSheetListener(sheet, blockedNumberActivity);
                    ((MaterialTextView) views.third).setOnClickListener(blockListener);
                    ContactAddClickListener addListener = new ContactAddClickListener(sheet, blockedNumberActivity);
                    ((MaterialTextView) views.second).setOnClickListener(addListener);
                    sheet.show();
                    return;
                } else {
                    return;
                }
            case 1:
                CallScreenActivity.clearCallState((CallScreenActivity) target);
                return;
            default:
                CallbackFormFragment callbackFormFragment = (CallbackFormFragment) target;
                FragmentActivity activityContext = callbackFormFragment.context;
                // The context and then the binding must already be assigned, or the click throws
                // UninitializedPropertyAccessException before the check runs.
                if (activityContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                CallbackFormBinding callbackFormBinding = callbackFormFragment.binding;
                if (callbackFormBinding != null) {
                    PermissionChecker.check(activityContext, callbackFormBinding.inputField.getText().toString());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
