package app.contacts.ui2;

import W6.S_2;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final RecentFragment fragment;

    public ConfirmClickListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // The dialog is dismissed first, then the delete job is launched, so the job never runs
        // behind a visible dialog.
        W6.e_2.e(W6.E_2.a(S_2.b), null, null, new DeleteDialogJob(this.fragment, null), 3);
    }
}
