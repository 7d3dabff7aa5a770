/*
 * On a tap, reports to the adapter's listener the position fixed at construction and whether the
 * adapter's filtered list contains that position.
 */
package app.ui.callscreen;

import android.view.View;

import app.contacts.tasks.SpeedDialConfirmCallback;

public final class SelectionClickListener implements View.OnClickListener {
    public final CallButtonAdapter adapter;
    public final int position;

    public SelectionClickListener(CallButtonAdapter callButtonAdapter, int position) {
        this.adapter = callButtonAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CallButtonAdapter callButtonAdapter = this.adapter;
        SpeedDialConfirmCallback speedDialConfirmCallback = callButtonAdapter.listener;
        int position = this.position;
        // The membership check runs on every click, so the flag reflects the filtered list at that
        // moment rather than when the listener was built.
        boolean contains = callButtonAdapter.getFilteredList().contains(position);
        speedDialConfirmCallback.invoke(position, contains);
    }
}
