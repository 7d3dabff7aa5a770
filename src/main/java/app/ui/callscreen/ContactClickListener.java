/*
 * Routes a row tap to one of two adapters chosen by kind. Kind 0 treats the adapter as
 * ContactsAdapter and invokes onItemClick with a RecentCall2 unless selection mode is on. Any
 * other kind treats it as ContactDetailsAdapter and passes a ContactDetail to its listener.
 */
package app.ui.callscreen;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.ContactDetailsAdapter;
import app.contact.model.ContactDetail;
import app.contact.model.RecentCall2;

public final class ContactClickListener implements View.OnClickListener {
    /**
     * Kind, adapter and item must agree, or the casts in onClick throw ClassCastException.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Parcelable item;

    public ContactClickListener(RecyclerView.Adapter adapter, Parcelable parcelable, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = parcelable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.adapter;
                if (!contactsAdapter.selectionMode) {
                    contactsAdapter.onItemClick.invoke((RecentCall2) this.item);
                }
                return;
            default:
                ContactDetailsAdapter contactDetailsAdapter = (ContactDetailsAdapter) this.adapter;
                contactDetailsAdapter.listener.invoke((ContactDetail) this.item);
                return;
        }
    }
}
