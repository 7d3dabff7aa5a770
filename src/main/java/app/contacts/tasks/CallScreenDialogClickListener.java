/*
 * Handles a choice in the call screen's dialog: the chosen suggestion text is passed to
 * CallManager.clearCalls with true, and then the dialog is closed.
 */
package app.contacts.tasks;

import android.content.DialogInterface;

import calls.CallManager;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.calls.services.CallService;

public final class CallScreenDialogClickListener implements DialogInterface.OnClickListener {
    public final CallScreenActivity activity;
    public final String[] suggestions;

    public CallScreenDialogClickListener(CallScreenActivity callScreenActivity, String[] suggestions) {
        this.activity = callScreenActivity;
        this.suggestions = suggestions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which indexes directly into suggestions, so the array must match the dialog's items in
        // order and length, or the lookup throws ArrayIndexOutOfBoundsException.
        String message = this.suggestions[which];
        int defaultValue = CallScreenActivity.defaultValue;
        this.activity.getClass();
        CallService callService = CallManager.service;
        CallManager.INSTANCE.clearCalls(message, true);
        dialogInterface.dismiss();
    }
}
