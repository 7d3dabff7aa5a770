/*
 * When its row is tapped, hands the RecentCall captured at bind time to the CallScreenAdapter's
 * callbacks; callbacks is read at click time, not when the listener is built.
 */
package app.ui.callscreen;

import android.view.View;

import app.contact.model.RecentCall;

public final class RecentCallClickListener implements View.OnClickListener {
    public final CallScreenAdapter adapter;
    public final RecentCall recentCall;

    public RecentCallClickListener(CallScreenAdapter callScreenAdapter, RecentCall recentCall) {
        this.adapter = callScreenAdapter;
        this.recentCall = recentCall;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.callbacks.invoke(this.recentCall);
    }
}
