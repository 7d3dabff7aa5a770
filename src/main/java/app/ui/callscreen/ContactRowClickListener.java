/*
 * Forwards a tap on a swipe row's content to the SwipeContactAdapter's onContactClick callback,
 * with the contact captured when the row was bound.
 */
package app.ui.callscreen;

import android.view.View;

import app.contact.model.AppContact;

public final class ContactRowClickListener implements View.OnClickListener {
    public final SwipeContactAdapter id;
    public final AppContact contact;

    public ContactRowClickListener(SwipeContactAdapter swipeContactAdapter, AppContact appContact) {
        this.id = swipeContactAdapter;
        this.contact = appContact;
    }

    @Override
    public final void onClick(View view) {
        this.id.onContactClick.invoke(this.contact);
    }
}
