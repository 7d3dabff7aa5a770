/*
 * Back-press callback that, while registered and enabled, consumes the back gesture, so the
 * system's default back handling does not run.
 */
package com.torteren.dialer.callscreen.contacts.activities;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    // Consumes back presses without any action.
    @Override
    public final void handleOnBackPressed() {
    }

    public BackPressCallback(boolean enabled) {
        super(enabled);
    }
}
