/*
 * Fetches conditional properties from the measurement service on a worker thread and hands them to
 * a thread that waits on the shared AtomicReference. All the work runs while holding that
 * reference's monitor, and each path stores a result and calls notify, so a waiting caller is
 * woken whether the call succeeds or fails. When no service is bound, or the remote call throws,
 * the result is an empty list and the failure is logged with the scope and name.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertyFetcher implements Runnable {
    public final AtomicReference result;
    public final String scope;
    public final String name;
    public final ConditionalUserProperty property;
    public final AdSchedulerState state;

    public ConditionalPropertyFetcher(AdSchedulerState state, AtomicReference result, String scope, String name, ConditionalUserProperty property) {
        this.result = result;
        this.scope = scope;
        this.name = name;
        this.property = property;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AtomicReference atomicReference = this.result;
        // Holding this monitor is required for the notify calls below, and it keeps the waiter
        // from reading the reference before set has run.
        synchronized (atomicReference) {
            try {
                try {
                    IMeasurementService iMeasurementService = this.state.service;
                    if (iMeasurementService != null) {
                        if (TextUtils.isEmpty(null)) {
                            String scope = this.scope;
                            atomicReference.set(iMeasurementService.getConditionalProperties(scope, this.name, this.property));
                        } else {
                            atomicReference.set(iMeasurementService.getConditionalPropertiesFor(null, this.scope, this.name));
                        }
                        // A successful call counts as service activity, which keeps the scheduler
                        // state's idea of connection use current.
                        this.state.markServiceActive();
                        atomicReference = this.result;
                    } else {
                        TriggerLogger logger = ((AppController) this.state.app).logger;
                        AppController.ensureInitialized(logger);
                        logger.error.logWithThree("(legacy) Failed to get conditional properties; not connected to service", null, this.scope, this.name);
                        // An empty list rather than null, so the waiting caller can iterate the
                        // result without checking.
                        atomicReference.set(Collections.emptyList());
                        atomicReference = this.result;
                    }
                    // One notify covers both the success path and the no-service path, because
                    // each has already stored its result.
                    atomicReference.notify();
                } catch (RemoteException e) {
                    TriggerLogger logger = ((AppController) this.state.app).logger;
                    AppController.ensureInitialized(logger);
                    logger.error.logWithThree("(legacy) Failed to get conditional properties; remote exception", null, this.scope, e);
                    // After a RemoteException the caller still gets an empty list and is woken
                    // here.
                    this.result.set(Collections.emptyList());
                    this.result.notify();
                }
            } catch (Throwable th) {
                // Any other throwable still wakes the waiter before it is rethrown, so the caller
                // is not left blocked.
                this.result.notify();
                throw th;
            }
        }
    }
}
