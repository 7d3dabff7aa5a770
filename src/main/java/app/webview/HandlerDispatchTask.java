/*
 * Runnable that delivers one named event with JSON arguments to a chain of handlers in array
 * order, running each handler on its own executor and blocking until it answers. The event name is
 * lower-cased first, and dispatch stops at the first handler that returns true.
 */
package app.webview;

import android.text.TextUtils;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/** Dispatches events to handlers. */
public final class HandlerDispatchTask implements Runnable {
    public final String eventName;
    public final String jsonArgs;
    public final EventHandler[] handlers;

    public HandlerDispatchTask(String eventName, String args, EventHandler[] handlers) {
        this.eventName = eventName;
        this.jsonArgs = args;
        this.handlers = handlers;
    }

    @Override
    public final void run() {
        // An empty name drops the event; empty args become an empty object, and unparsable args
        // drop the event without notice.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        final String canonicalEvent = eventName.toLowerCase(Locale.ROOT);
        final JSONObject args;
        if (TextUtils.isEmpty(jsonArgs)) {
            args = new JSONObject();
        } else {
            try {
                args = new JSONObject(jsonArgs);
            } catch (JSONException e) {
                return;
            }
        }
        args.toString();

        // Stop at the first handler that consumes the event.
        for (final EventHandler handler : handlers) {
            FutureTask<Boolean> ft = new FutureTask<Boolean>(() -> {
                return handler.handle(canonicalEvent, args);
            });
            handler.getExecutor().execute(ft);
            // A handler that throws, or an interrupted wait, counts as not consumed, and the next
            // handler runs.
            Boolean consumed = false;
            try {
                consumed = ft.get();
            } catch (ExecutionException e) {
                e.getCause();
            } catch (InterruptedException ignored) {}
            if (consumed) {
                break;
            }
        }
    }
}
