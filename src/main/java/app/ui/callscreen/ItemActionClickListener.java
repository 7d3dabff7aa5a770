/*
 * Routes a button tap by kind. Kind 0 sends the RecentCall2 item to a ContactsAdapter's
 * onCallClick. Any other kind sends it as a ContactDetail to a ContactNameAdapter's listener.
 */
package app.ui.callscreen;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.ContactNameAdapter;
import app.contact.model.ContactDetail;
import app.contact.model.RecentCall2;

public final class ItemActionClickListener implements View.OnClickListener {
    /**
     * Kind, adapter and item must agree, or the casts in onClick throw ClassCastException; unlike
     * the row-tap listeners, there is no selection-mode check.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Parcelable item;

    public ItemActionClickListener(RecyclerView.Adapter adapter, Parcelable parcelable, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = parcelable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.adapter;
                contactsAdapter.onCallClick.invoke((RecentCall2) this.item);
                return;
            default:
                ContactNameAdapter contactNameAdapter = (ContactNameAdapter) this.adapter;
                contactNameAdapter.listener.invoke((ContactDetail) this.item);
                return;
        }
    }
}
