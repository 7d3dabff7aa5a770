/*
 * Handles a long press by writing a string resource into the owning dialpad fragment with
 * showNumber(…, true), instead of opening speed-dial options like the other long-click listeners.
 */
package app.contacts.ui2;

import android.view.View;

import app.calls.helpers.AndroidUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class FavoriteLongClickListener implements View.OnLongClickListener {
    public final DialpadFragment owner;

    public FavoriteLongClickListener(DialpadFragment dialpadFragment) {
        this.owner = dialpadFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        DialpadFragment dialpadFragment = this.owner;
        FragmentActivity context = dialpadFragment.mContext;
        // A null mContext throws Kotlin's uninitialized-property exception, since the string
        // cannot be resolved without a context.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        dialpadFragment.showNumber(AndroidUtilsKt.getStringRes(context, 2131952015), true);
        // Consuming the long press with true keeps a normal click from following it.
        return true;
    }
}
