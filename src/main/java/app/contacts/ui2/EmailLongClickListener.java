/*
 * Turns a long press into a speed-dial request: it reads a string resource through the owning
 * dialpad fragment's mContext and hands it to showSpeedDialOptions.
 */
package app.contacts.ui2;

import android.view.View;

import app.calls.helpers.AndroidUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class EmailLongClickListener implements View.OnLongClickListener {
    public final DialpadFragment owner;

    public EmailLongClickListener(DialpadFragment dialpadFragment) {
        this.owner = dialpadFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        DialpadFragment dialpadFragment = this.owner;
        FragmentActivity context = dialpadFragment.mContext;
        // A null mContext throws Kotlin's uninitialized-property exception before any resource
        // lookup is attempted.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        dialpadFragment.showSpeedDialOptions(AndroidUtilsKt.getStringRes(context, 2131951979));
        // True marks the long press as consumed, so no click event fires after it.
        return true;
    }
}
