/*
 * Delivers one event to every registered listener on that listener's own handler thread.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    public final CopyOnWriteArrayList listeners;
    public final EventContext eventPublisher;

    public EventDispatcher(CopyOnWriteArrayList copyOnWriteArrayList, EventContext eventContext) {
        this.listeners = copyOnWriteArrayList;
        this.eventPublisher = eventContext;
    }

    public final void postEvent(ListenerEvent event) {
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
        // delivery do not disturb this loop.
        Iterator<ListenerRegistration> it = this.listeners.iterator();
        while (it.hasNext()) {
            ListenerRegistration next = it.next();
            ListenerEventTask task = new ListenerEventTask(event, 3, next.listener);
            Handler handler = next.handler;
            int sdkInt = Platform.sdkInt;
            Looper looper = handler.getLooper();
            // Registrations whose looper thread has ended are skipped.
            if (!looper.getThread().isAlive()) {
                continue;
            }
            // On the listener's own looper the task runs inline; otherwise it is queued on the
            // handler.
            if (looper == Looper.myLooper()) {
                task.run();
            } else {
                handler.post(task);
            }
        }
    }
}
