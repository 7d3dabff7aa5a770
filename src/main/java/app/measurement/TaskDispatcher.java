/*
 * A Runnable whose kind picks the work done on target: 0 handles a controller's trigger
 * registration, 1 resumes an ad view's remote listener, and any other value starts content hash
 * fetching for a ContentFetchState. target is cast to the type each kind expects, so a mismatched
 * pair throws ClassCastException when run.
 */
package app.measurement;

import android.os.Looper;
import android.os.RemoteException;
import app.ads.ContentHashFetcher;
import app.ads.ErrorReporter;
import app.ads.FeatureFlags;
import app.adview.AdViewHolder;
import app.content.ContentFetchState;
import app.logging.Logger;
import app.remote.AdListenerHandle;
import app.remote.RemoteAdHandle;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppController controller = (AppController) this.target;
                RequestBuilder builder = controller.requestBuilder;
                AppController.checkNotNull(builder);
                builder.ensureMutable();
                // Only status 1 proceeds: any existing utils are released and a new thread runs
                // ExecutionRunnable(state, 1). Any other status only logs a warning.
                if (builder.getStatus() == 1) {
                    AppState state = controller.appState;
                    AppController.checkInitialized(state);
                    state.ensureMutable();
                    AppUtils utils = state.utils;
                    if (utils != null) {
                        utils.release();
                    }
                    AppController.checkInitialized(state);
                    new Thread(new ExecutionRunnable(state, 1)).start();
                    return;
                }
                TriggerLogger trigger = controller.triggerLogger;
                AppController.checkReady(trigger);
                trigger.logger.warn("registerTrigger called but app not eligible");
                return;
            case 1:
                AdViewHolder holder = (AdViewHolder) this.target;
                // An IllegalStateException here is reported under "BaseAdView.resume" for the
                // holder's context, while a RemoteException is logged with "#007"; a null listener
                // does nothing.
                try {
                    RemoteAdHandle remote = holder.remote;
                    remote.getClass();
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        AdListenerHandle listener = remote.listener;
                        if (listener != null) {
                            listener.resume();
                        }
                    } catch (RemoteException e) {
                        Logger.error("#007 Could not call remote method.", e);
                    }
                    return;
                } catch (IllegalStateException e2) {
                    ErrorReporter.of(holder.getContext()).report("BaseAdView.resume", e2);
                    return;
                }
            default:
                ContentFetchState state2 = (ContentFetchState) this.target;
                // Returns without fetching when disabled, when content and hash are both present,
                // or when the CONTENT_HASH flag is off.
                if (!state2.enabled) {
                    return;
                }
                if (state2.hasContent() && state2.hasHash()) {
                    return;
                }
                if (!((Boolean) FeatureFlags.CONTENT_HASH.get()).booleanValue()) {
                    return;
                }
                // Holding state2.lock while checking and creating the fetcher means concurrent
                // runs share one fetcher.
                synchronized (state2.lock) {
                    // Without a main looper, nothing is created or started.
                    if (Looper.getMainLooper() == null) {
                        return;
                    }
                    if (state2.fetcher == null) {
                        state2.fetcher = new ContentHashFetcher();
                    }
                    ContentHashFetcher fetcher = state2.fetcher;
                    Object lock = fetcher.lock;
                    // The thread is started outside the fetcher's lock, only by the caller that claimed it
                    boolean shouldStart = false;
                    // Checking and setting started under the fetcher's own lock lets exactly one
                    // caller win; later callers only log.
                    synchronized (lock) {
                        if (fetcher.started) {
                            Logger.info("Content hash thread already started, quitting...");
                        } else {
                            fetcher.started = true;
                            shouldStart = true;
                        }
                    }
                    if (shouldStart) {
                        fetcher.start();
                    }
                    // Logged whether or not this call started the thread.
                    Logger.debug("start fetching content...");
                    return;
                }
        }
    }
}
