/*
 * Handles the block action from the first sheet by closing that sheet and opening a confirmation
 * sheet in its place, with its message set from a string resource.
 */
package app.contacts.tasks;

import android.view.View;

import app.calls.helpers.AndroidUtilsKt;
import bindings.ConfirmSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.dialer.callscreen.contacts.activities.BlockedNumberActivity;

public final class BlockedNumberSheetListener implements View.OnClickListener {
    public final BlockedNumberActivity activity;
    public final BottomSheetDialog sheet;

    public BlockedNumberSheetListener(BottomSheetDialog sheet, BlockedNumberActivity blockedNumberActivity) {
        this.sheet = sheet;
        this.activity = blockedNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        int defaultPosition = BlockedNumberActivity.defaultPosition;
        // The first sheet is dismissed before the confirmation sheet is built, so the two are
        // never shown together.
        this.sheet.dismiss();
        BlockedNumberActivity blockedNumberActivity = this.activity;
        BottomSheetDialog confirmSheet = new BottomSheetDialog(blockedNumberActivity);
        ConfirmSheetBinding binding = ConfirmSheetBinding.inflate(confirmSheet.getLayoutInflater());
        confirmSheet.setContentView(binding.root);
        binding.messageView.setText(AndroidUtilsKt.getStringRes(blockedNumberActivity, 2131951674));
        // The positive listener receives the whole binding as well as the new sheet, which gives
        // it access to the sheet's views. The negative listener gets only the sheet, with type 0
        // selecting its action.
        ConfirmNumberClickListener blockedNumberSheetListener2 = new ConfirmNumberClickListener(binding, this.activity, confirmSheet);
        binding.positiveButton.setOnClickListener(blockedNumberSheetListener2);
        NavigationClickListener sheetClickListener = new NavigationClickListener(0, confirmSheet);
        binding.negativeButton.setOnClickListener(sheetClickListener);
        confirmSheet.show();
    }
}
