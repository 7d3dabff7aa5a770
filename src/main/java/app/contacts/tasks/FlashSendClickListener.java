/*
 * Sends the message typed in the flash sheet. Empty text keeps the sheet open and shows a toast.
 * Any other text closes the sheet and starts the flash action with that text and no contact.
 */
package app.contacts.tasks;

import android.view.View;

import app.ui.binding.FlashSheetBinding;
import app.calls.helpers.AndroidUtilsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

public final class FlashSendClickListener implements View.OnClickListener {

    public final FlashSheetBinding binding;

    public final FlashOnCallActivity activity;

    public final BottomSheetDialog dialog;

    public FlashSendClickListener(FlashSheetBinding flashSheetBinding, FlashOnCallActivity flashOnCallActivity, BottomSheetDialog bottomSheetDialog) {
        this.binding = flashSheetBinding;
        this.activity = flashOnCallActivity;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int defaultMode = FlashOnCallActivity.DEFAULT_MODE;

        String valueOf = String.valueOf(binding.messageInput.getText());
        int length = valueOf.length();

        FlashOnCallActivity activity = this.activity;
        // Only a length of zero is rejected, so a single space has length 1 and is sent as it is.
        if (length == 0) {
            AndroidUtilsKt.showToastResource(activity, 2131951984);
        } else {
            dialog.dismiss();
            activity.launchAction(null, valueOf);
        }
    }
}
