/*
 * Routes a tap by kind. Kind 0 sends the RecentCall2 item to a ContactsAdapter's onMoreClick. Any
 * other kind sends it as a ContactEmail to a ContactEmailsAdapter's listener.
 */
package app.ui.callscreen;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.ContactEmailsAdapter;
import app.contact.model.ContactEmail;
import app.contact.model.RecentCall2;

public final class ItemMenuClickListener implements View.OnClickListener {
    /**
     * Kind, adapter and item must agree, or the casts in onClick throw ClassCastException; the
     * callback fires even in selection mode.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Parcelable item;

    public ItemMenuClickListener(RecyclerView.Adapter adapter, Parcelable parcelable, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = parcelable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.adapter;
                contactsAdapter.onMoreClick.invoke((RecentCall2) this.item);
                return;
            default:
                ContactEmailsAdapter contactEmailsAdapter = (ContactEmailsAdapter) this.adapter;
                contactEmailsAdapter.listener.invoke((ContactEmail) this.item);
                return;
        }
    }
}
