/*
 * Confirm-button handler for a dialog on RecentFragment. It closes the dialog when one is passed,
 * then runs DeleteDialogJobKt.showDeleteDialog for the fragment in a coroutine on the IO
 * dispatcher.
 */
package app.contacts.ui2;

import android.content.DialogInterface;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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

        // The coroutine gets a fresh scope of its own, so it is not cancelled with the fragment or
        // the dialog.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DeleteDialogJobKt.showDeleteDialog(this.fragment, continuation));
    }
}
