/*
 * Handles a tap in the calling-account chooser. It closes the dialog and places the call to the
 * stored number through the account at the tapped position.
 */
package app.calls.helpers;

import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

import app.contact.model.PhoneAccountOption;

public final class PhoneAccountClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final ArrayList options;
    public final String number;

    public PhoneAccountClickListener(Context context, ArrayList options, String number) {
        this.context = context;
        this.options = options;
        this.number = number;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        // The position indexes the same options list that produced the dialog rows, so row i
        // always maps to options.get(i).
        CallHelpersKt.placeCall2(this.context, ((PhoneAccountOption) this.options.get(i)).handle, this.number);
    }
}
