/*
 * On a tap, runs one of two SwipeCallbacks actions: onOutgoing when built with outgoing true,
 * onIncoming otherwise. Both the flag and the callbacks object are fixed at construction.
 */
package app.ui.callscreen;

import android.view.View;

public final class SwipeActionListener implements View.OnClickListener {
    public final boolean outgoing;
    public final SwipeCallbacks callbacks;

    public SwipeActionListener(boolean outgoing, SwipeCallbacks swipeCallbacks) {
        this.outgoing = outgoing;
        this.callbacks = swipeCallbacks;
    }

    @Override
    public final void onClick(View view) {
        boolean outgoing = this.outgoing;
        SwipeCallbacks swipeCallbacks = this.callbacks;
        if (outgoing) {
            swipeCallbacks.onOutgoing.invoke();
        } else {
            swipeCallbacks.onIncoming.invoke();
        }
    }
}
