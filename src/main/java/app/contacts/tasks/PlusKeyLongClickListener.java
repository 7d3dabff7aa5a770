/*
 * Long-pressing the bound view passes '+' to the call screen's digit handler. Returning true
 * consumes the press, so no click follows.
 */
package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

public final class PlusKeyLongClickListener implements View.OnLongClickListener {
    public final CallScreenActivity activity;

    public PlusKeyLongClickListener(CallScreenActivity callScreenActivity) {
        this.activity = callScreenActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.activity.handlePenDigitPress('+');
        return true;
    }
}
