/*
 * Shows a dialog that lists the device's calling accounts and lets the user pick one for an
 * outgoing call to the stored number. Each account becomes a numbered row. The same list of
 * accounts goes to PhoneAccountClickListener, which places the call for the chosen row. In overlay
 * mode the dialog is drawn above other apps, and it appears only if the overlay permission has
 * been granted.
 */
package app.calls.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.view.Window;

import com.torteren.dialer.callscreen.contacts.R;

import java.util.ArrayList;

import app.contact.model.PhoneAccountOption;

import kotlin.collections.CollectionsKt;

public final class PhoneAccountDialog implements Runnable {
    public final Context context;
    public final boolean overlay;
    public final String number;

    public PhoneAccountDialog(Context context, String number, boolean overlay) {
        this.context = context;
        this.overlay = overlay;
        this.number = number;
    }

    @Override
    public final void run() {
        String suffix;
        Context context = this.context;
        ArrayList callAccounts = CallHelpersKt.getCallAccounts(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(AndroidUtilsKt.getStringRes(context, R.string.sim_card_number_chooser_title));
        // Rows are built in account order, so a row's position matches its account's index in
        // callAccounts.
        ArrayList items = new ArrayList(callAccounts.size());
        int index = 0;
        for (Object next : callAccounts) {
            int position = index + 1;
            // This guard trips only if the counter wraps past the largest int.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            PhoneAccountOption option = (PhoneAccountOption) next;
            if (AndroidUtilsKt.isBlank(option.address)) {
                suffix = "";
            } else {
                suffix = "(" + option.address + ")";
            }
            items.add(position + ".  " + option.label + " " + suffix);
            index = position;
        }
        builder.setItems((CharSequence[]) items.toArray(new String[0]), new PhoneAccountClickListener(context, callAccounts, this.number));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // In overlay mode without the permission, neither show call runs, so no dialog appears.
        if (this.overlay && Settings.canDrawOverlays(context)) {
            Window window = dialog.getWindow();
            if (window != null) {
                // TYPE_APPLICATION_OVERLAY
                window.setType(2038);
            }
            dialog.show();
        }
        // Outside overlay mode the dialog is shown as a normal window of the given context.
        if (!this.overlay) {
            dialog.show();
        }
    }
}
