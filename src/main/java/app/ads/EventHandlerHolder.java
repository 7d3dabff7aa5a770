/*
 * Pairs an Android Handler with an event listener, both fixed at construction.
 */
package app.ads;

import android.os.Handler;

public final class EventHandlerHolder {
    public final Handler handler;
    public final EventListener listenerRef;

    public EventHandlerHolder(Handler handler, EventListener responsePromise) {
        this.handler = handler;
        this.listenerRef = responsePromise;
    }
}
