package app.handler;

import android.view.View;

/**
 * Declares one instance method, dispatchView, which takes a View.
 */
public final class ViewPostHelper {

    public final void dispatchView(View view) {
        throw null;
    }
}
