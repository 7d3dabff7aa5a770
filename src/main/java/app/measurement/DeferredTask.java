/*
 * Runs one of two deferred jobs chosen by kind and reports through a shared AtomicReference. Kind
 * 0 builds a conditional property from the stored bundle preference and passes the reference to a
 * ServiceTask, which fills it later. Every other kind reads an app setting right away and wakes
 * the thread waiting on the reference.
 */
package app.measurement;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final AppState state;
    public final AtomicReference result;

    public DeferredTask(AppState state, AtomicReference result, int kind) {
        this.kind = kind;
        this.state = state;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PrefsStore prefs;
        switch (this.kind) {
            // Kind 0 does not set or notify the result itself; the ServiceTask it queues owns
            // that.
            case 0:
                AppState state = this.state;
                prefs = ((AppController) state.app).prefs;
                AppController.ensureNotNull(prefs);
                Bundle bundle = prefs.bundlePreference.get();
                AdSchedulerState schedulerState = ((AppController) state.app).getAdSchedulerState();
                // These checks run before buildProperty, so building only happens on the worker
                // thread once the scheduler state is ready.
                schedulerState.checkWorkerThread();
                schedulerState.verifyReady();
                ConditionalUserProperty property = schedulerState.buildProperty(false);
                schedulerState.runOnService(new ServiceTask(schedulerState, this.result, property, bundle, 0));
                break;
            // Any kind other than 0 takes this path, not just 1.
            default:
                AppState state2 = this.state;
                AtomicReference atomicReference = this.result;
                // The monitor is held so the set is visible to the waiter before notify wakes it.
                synchronized (atomicReference) {
                    try {
                        AppController app = (AppController) state2.app;
                        atomicReference.set(app.config.getSetting(app.getIdentity().getAppId(), ConfigKeys.appSetting));
                        atomicReference.notify();
                    } catch (Throwable th) {
                        // A failing lookup still wakes the waiter before the throwable is
                        // rethrown, so it does not block forever.
                        this.result.notify();
                        throw th;
                    }
                }
                break;
        }
    }
}
