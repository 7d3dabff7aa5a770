/*
 * Routes a tap by kind. Kind 0 passes the RecentCall2 item to a ContactsAdapter's onMoreClick. Any
 * other kind passes it as a String to a ContactStringsAdapter's listener.
 */
package app.ui.callscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.ContactStringsAdapter;
import app.contact.model.RecentCall2;

public final class TextClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Typed Object rather than Parcelable because the non-zero kind carries a String; a mismatched
     * kind makes the cast throw.
     */
    public final Object item;

    public TextClickListener(RecyclerView.Adapter adapter, Object obj, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.adapter;
                contactsAdapter.onMoreClick.invoke((RecentCall2) this.item);
                return;
            default:
                ContactStringsAdapter contactStringsAdapter = (ContactStringsAdapter) this.adapter;
                contactStringsAdapter.listener.invoke((String) this.item);
                return;
        }
    }
}
