/*
 * Delete handler for two adapters, chosen by the int selector. Selector 0 treats adapter and item
 * as a SwipeContactAdapter and an AppContact. Any other value treats them as a PagingListAdapter
 * and a BlockedNumber. Each case passes the item to that adapter's onDeleteClick.
 */
package app.ui.callscreen;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import blocklist.PagingListAdapter;
import app.contact.model.AppContact;
import app.contact.model.BlockedNumber;

public final class RowActionClickListener implements View.OnClickListener {
    public final int id;
    public final RecyclerView.Adapter adapter;
    public final Parcelable item;

    public RowActionClickListener(RecyclerView.Adapter adapter, Parcelable parcelable, int i) {
        this.id = i;
        this.adapter = adapter;
        this.item = parcelable;
    }

    @Override
    public final void onClick(View view) {
        // Both casts happen at click time, so a selector that does not match the adapter and item
        // types throws ClassCastException then.
        switch (this.id) {
            case 0:
                SwipeContactAdapter swipeContactAdapter = (SwipeContactAdapter) this.adapter;
                AppContact appContact = (AppContact) this.item;
                swipeContactAdapter.onDeleteClick.invoke(appContact);
                return;
            default:
                PagingListAdapter blockedNumberAdapter = (PagingListAdapter) this.adapter;
                BlockedNumber blockedNumber = (BlockedNumber) this.item;
                blockedNumberAdapter.onDeleteClick.invoke(blockedNumber);
                return;
        }
    }
}
