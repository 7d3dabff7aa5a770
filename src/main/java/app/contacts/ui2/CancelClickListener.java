/*
 * Dialog button handler that calls cancel() on its dialog, which runs the dialog's cancel listener
 * and then dismisses it.
 */
package app.contacts.ui2;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() { }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
