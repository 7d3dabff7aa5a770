package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.jvm.functions.Function0;

/**
 * Watches the system dialogs being closed for the home or recent-apps key and then runs onLeave. The owner
 * registers {@link #receiver} with {@link #filter} and unregisters it through {@link #context}.
 */
public final class ReceiverWatcher {
    public final Context context;
    public final Function0<?> onLeave;
    public final IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    public final Receiver receiver;

    public ReceiverWatcher(Context context, Function0<?> onLeave) {
        this.context = context;
        this.onLeave = onLeave;
        // A single receiver instance is kept so that the object passed to unregister is the one
        // that was registered.
        this.receiver = new Receiver();
    }

    /**
     * This is an inner class, so each Receiver reaches its own watcher's onLeave.
     */
    public final class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reason extra tells the home key ("homekey") and the recent-apps key ("recentapps")
            // from other dialogs closing, such as the notification shade.
            String reason = intent.getStringExtra("reason");
            // A missing extra gives null, which the literal-first equals treats as no match, so
            // other reasons are ignored.
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                onLeave.invoke();
            }
        }
    }
}
