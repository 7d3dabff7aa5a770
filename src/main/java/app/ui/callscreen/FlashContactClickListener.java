/*
 * Forwards a row button tap to the owning FlashContactAdapter's onFlashClick callback, passing the
 * FlashContact that was bound to that row.
 */
package app.ui.callscreen;

import android.view.View;

import entities.FlashContact;

public final class FlashContactClickListener implements View.OnClickListener {
    public final FlashContactAdapter id;
    public final FlashContact flashContact;

    public FlashContactClickListener(FlashContactAdapter flashContactAdapter, FlashContact flashContact) {
        this.id = flashContactAdapter;
        this.flashContact = flashContact;
    }

    @Override
    public final void onClick(View view) {
        this.id.onFlashClick.invoke(this.flashContact);
    }
}
