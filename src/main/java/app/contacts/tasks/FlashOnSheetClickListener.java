/*
 * Swaps one bottom sheet for another: the click closes the sheet it was attached to and opens a
 * new sheet for typing a flash message. The new sheet's send button passes the inflated binding,
 * the activity and the new sheet to FlashSendClickListener. Its cancel button only dismisses the
 * new sheet, through MultiPurposeClickListener mode 0.
 */
package app.contacts.tasks;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.binding.FlashSheetBinding;
import app.calls.helpers.AndroidUtilsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

public final class FlashOnSheetClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public final FlashOnCallActivity activity;

    public FlashOnSheetClickListener(BottomSheetDialog bottomSheetDialog, FlashOnCallActivity flashOnCallActivity) {
        this.dialog = bottomSheetDialog;
        this.activity = flashOnCallActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = FlashOnCallActivity.DEFAULT_MODE;
        // The old dialog is dismissed before the new one is built, so the two sheets are never
        // shown together.
        dialog.dismiss();

        FlashOnCallActivity activity = this.activity;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity);

        LayoutInflater layoutInflater = bottomSheetDialog.getLayoutInflater();
        FlashSheetBinding flashSheetBinding = FlashSheetBinding.inflate(layoutInflater);

        bottomSheetDialog.setContentView(flashSheetBinding.root);
        String string = AndroidUtilsKt.getStringRes(activity, 2131951651);
        flashSheetBinding.titleText.setText(string);

        View materialButton = flashSheetBinding.sendButton;
        FlashSendClickListener flashSendClickListener = new FlashSendClickListener(flashSheetBinding, activity, bottomSheetDialog);
        materialButton.setOnClickListener(flashSendClickListener);

        View materialButton2 = flashSheetBinding.cancelButton;
        MultiPurposeClickListener multiPurposeClickListener = new MultiPurposeClickListener(0, bottomSheetDialog);
        materialButton2.setOnClickListener(multiPurposeClickListener);

        bottomSheetDialog.show();
    }
}
