/*
 * Handles the confirm button of a bottom sheet on a BlockedNumberActivity that takes a phone
 * number and blocks it.
 */
package app.contacts.tasks;

import android.view.View;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import bindings.ConfirmSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;

public final class ConfirmNumberClickListener implements View.OnClickListener {
    public final ConfirmSheetBinding binding;
    public final BlockedNumberActivity activity;
    public final BottomSheetDialog dialog;

    public ConfirmNumberClickListener(ConfirmSheetBinding binding, BlockedNumberActivity activity, BottomSheetDialog dialog) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int position = BlockedNumberActivity.defaultPosition;
        String number = String.valueOf(this.binding.numberInput.getText());
        // Only a zero-length entry is rejected with the error toast; an entry made of spaces
        // passes to blockNumber unchanged.
        if (number.length() == 0) {
            AndroidUtilsKt.showToastResource(this.activity, R.string.error_number);
        } else {
            // The sheet is dismissed before blockNumber runs; on the error path it stays open so
            // the input can be corrected.
            this.dialog.dismiss();
            CallHelpersKt.blockNumber(this.activity, number, true);
        }
    }
}
