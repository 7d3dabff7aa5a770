/*
 * Handles a click on a bottom-sheet option. After dismissing the sheet, it either calls
 * openContacts when the captured text is empty, or puts that text into the dialpad fragment and
 * then clicks the binding's view a.
 */
package app.contacts.ui2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.binding.FragmentKeypadBinding;

public final class DialClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final String text;
    public final DialpadFragment owner;

    public DialClickListener(BottomSheetDialog bottomSheetDialog, String str, DialpadFragment dialpadFragment) {
        this.dialog = bottomSheetDialog;
        this.text = str;
        this.owner = dialpadFragment;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();

        String text = this.text;
        // Empty text goes to openContacts. Otherwise deleteDigit(true) and showNumber(text, true)
        // both run before performClick, so view a is clicked with the text already shown.
        if (text.length() == 0) {
            this.owner.openContacts();
        } else {
            this.owner.deleteDigit(true);
            this.owner.showNumber(text, true);

            FragmentKeypadBinding dialpadFragmentBinding = this.owner.binding;
            // A null binding raises Kotlin's uninitialized-property exception. performClick runs
            // the click listener of a synchronously, before onClick returns.
            if (dialpadFragmentBinding != null) {
                dialpadFragmentBinding.a.performClick();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
