/*
 * Manages a set of child media sources keyed by Integer, each stored with the listener and
 * callback created for it. addChild registers a child's event and DRM callbacks on the shared
 * handler, then prepares it against the shared timeline. enableChildren, disableChildren and
 * releaseChildren pass the same call to every stored child. handler, sourceCallback and the
 * inherited timeline must be set before addChild runs. Subclasses supply prepareChild and
 * resolveChildOutput, and may override the per-child hooks.
 */
package app.ads;

import android.os.Handler;

import java.util.HashMap;

public abstract class CompositeSourceManager extends BaseSourceManager {
    /**
     * Holds ChildEntry values. releaseChildren empties it.
     */
    public final HashMap childrenByKey;
    public Handler handler;
    public SourceCallback sourceCallback;

    public CompositeSourceManager() {
        this.childrenByKey = new HashMap();
    }

    @Override
    public final void enableChildren() {
        HashMap map = this.childrenByKey;
        for (Object obj : map.values()) {
            ChildEntry entry = (ChildEntry) obj;
            MediaSource source = entry.source;
            source.enable(entry.listener);
        }
    }

    @Override
    public final void disableChildren() {
        HashMap map = this.childrenByKey;
        for (Object obj : map.values()) {
            ChildEntry entry = (ChildEntry) obj;
            MediaSource source = entry.source;
            source.disable(entry.listener);
        }
    }

    @Override
    public void releaseChildren() {
        HashMap map = this.childrenByKey;
        for (Object obj : map.values()) {
            ChildEntry entry = (ChildEntry) obj;
            MediaSource source = entry.source;
            // Each child is released with the same listener it was prepared with, and then both
            // callbacks are removed.
            source.releaseSource(entry.listener);
            ChildCallback callback = entry.callback;
            source.removeEventListener(callback);
            source.removeDrmEventListener(callback);
        }
        // Clearing the map afterwards means later enable or disable calls reach no children until
        // addChild runs again.
        map.clear();
    }

    public abstract void prepareChild(Integer key, BaseSourceManager child, SourceInfo info);

    public void onChildCreated(Integer key) {
    }

    public void onChildProgress(Integer key, long progress) {
    }

    public abstract ChildOutput resolveChildOutput(Integer key, ChildOutput output);

    public final void addChild(Integer key, MediaSource source) {
        HashMap map = this.childrenByKey;
        // A key may be added only once, so a duplicate key fails this assertion before any
        // listener is created.
        Assertions.checkArgument(!map.containsKey(key));
        ChildEventListener listener = new ChildEventListener(this, key);
        ChildCallback callback = new ChildCallback(this, key);
        map.put(key, new ChildEntry(source, listener, callback));
        Handler handler1 = this.handler;
        // getClass serves as a null check, so a handler that was never assigned throws here before
        // any registration.
        handler1.getClass();
        source.addEventListener(handler1, callback);
        Handler handler2 = this.handler;
        handler2.getClass();
        source.addDrmEventListener(handler2, callback);
        SourceCallback sourceCallback = this.sourceCallback;
        Timeline timeline = this.timeline;
        Assertions.checkNotNull(timeline);
        source.prepareSource(listener, sourceCallback, timeline);
        // When no children are active, the new child is disabled right after it is prepared. It
        // stays prepared but idle until enableChildren runs.
        if (activeChildren.isEmpty()) {
            source.disable(listener);
        }
    }
}
