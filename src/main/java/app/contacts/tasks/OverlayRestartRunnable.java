/*
 * Restarts MainActivity as a fresh task once the overlay permission is granted, after first
 * logging the overlay_accepted and callback_active analytics events.
 */
package app.contacts.tasks;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;

public final class OverlayRestartRunnable implements Runnable {
    public final MainActivity activity;

    public OverlayRestartRunnable(MainActivity obj) {
        this.activity = obj;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "overlay_accepted");
        FirebaseAnalytics.getInstance(activity).logEvent("overlay_accepted", bundle);
        Bundle callbackBundle = new Bundle();
        callbackBundle.putString("item_name", "callback_active");
        FirebaseAnalytics.getInstance(activity).logEvent("callback_active", callbackBundle);
        Intent intent = new Intent(activity, MainActivity.class);
        // Calling overridePendingTransition(0, 0) around finish suppresses the exit and entry
        // animations, so the restart shows no transition.
        activity.overridePendingTransition(0, 0);
        // NEW_TASK | CLEAR_TOP | CLEAR_TASK
        intent.setFlags(335577088);
        // finish is called before startActivity; with the clearing flags, the new MainActivity
        // replaces the whole existing task.
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
    }
}
