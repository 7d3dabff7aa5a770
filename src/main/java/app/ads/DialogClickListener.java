/*
 * On any button click (which is ignored), records the dismissal with the owning dialog's tracker
 * and logs a dialog_click event whose data says dismiss. The optional callback runs last, after
 * tracking and logging; a null listener is skipped.
 */
package app.ads;

import android.content.DialogInterface;

import java.util.HashMap;

/** Listener that marks the dialog as dismissed and logs the click. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final TrackedDialog dialog;
  public final listeners.DismissCallback listener;

  public DialogClickListener(TrackedDialog dialog, listeners.DismissCallback listener) {
    this.dialog = dialog;
    this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    HashMap<String, String> dialogData = new HashMap();
    TrackedDialog owner = this.dialog;
    owner.dismissTracker.markDismissed(this.dialog.dialogName);
    dialogData.put("dialog_action", "dismiss");
    owner.logEvent(this.dialog.dialogName, "dialog_click", dialogData);
    listeners.DismissCallback callback = this.listener;
    if (callback != null) {
      callback.onDismissed();
    }
  }
}
