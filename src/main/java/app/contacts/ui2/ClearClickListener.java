/*
 * Handles a click on a bottom-sheet option. It always dismisses the sheet first, and calls the
 * dialpad fragment's openContacts only when the captured text is not empty.
 */
package app.contacts.ui2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClearClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final String text;
    public final DialpadFragment owner;

    public ClearClickListener(BottomSheetDialog bottomSheetDialog, String str, DialpadFragment dialpadFragment) {
        this.dialog = bottomSheetDialog;
        this.text = str;
        this.owner = dialpadFragment;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Empty text ends the handler once the sheet is closed. The text must not be null, or
        // length() throws.
        if (this.text.length() > 0) {
            this.owner.openContacts();
        }
    }
}
