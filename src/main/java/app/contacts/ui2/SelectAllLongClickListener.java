/*
 * Handles a long press by calling the owning dialpad fragment's deleteDigit(true), then returns
 * true so the press is consumed and no click follows.
 */
package app.contacts.ui2;

import android.view.View;

public final class SelectAllLongClickListener implements View.OnLongClickListener {
    public final DialpadFragment owner;

    public SelectAllLongClickListener(DialpadFragment dialpadFragment) {
        this.owner = dialpadFragment;
    }

    @Override
    public boolean onLongClick(View view) {
        this.owner.deleteDigit(true);
        return true;
    }
}
