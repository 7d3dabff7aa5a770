/*
 * Asks the measurement service for conditional properties and always hands a list of bundles to
 * the given receiver, which may be empty. The result is delivered from the finally block, so
 * no-service and RemoteException paths still reach the receiver after their error is logged.
 */
package app.measurement;

import android.os.RemoteException;

import internal.ContactQueries;

import java.util.ArrayList;

public final class ConditionalPropertyGetter implements Runnable {
    public final String scope;
    public final String name;
    public final ConditionalUserProperty property;
    public final ContactQueries receiver;
    public final AdSchedulerState state;

    public ConditionalPropertyGetter(AdSchedulerState state, String scope, String name, ConditionalUserProperty property, ContactQueries receiver) {
        this.scope = scope;
        this.name = name;
        this.property = property;
        this.receiver = receiver;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ContactQueries receiver = this.receiver;
        String name = this.name;
        String scope = this.scope;
        AdSchedulerState state = this.state;
        AppController app = (AppController) state.app;
        // Starts empty so the finally block has something to deliver when the service is missing
        // or the call fails.
        ArrayList arrayList = new ArrayList();
        try {
            IMeasurementService iMeasurementService = state.service;
            if (iMeasurementService != null) {
                // The service result is converted to a list of bundles before delivery, replacing
                // the empty default.
                arrayList = RequestBuilder.toBundleList(iMeasurementService.getConditionalProperties(scope, name, this.property));
                state.markServiceActive();
            } else {
                TriggerLogger logger = app.logger;
                AppController.ensureInitialized(logger);
                logger.error.logWithTwo(scope, name, "Failed to get conditional properties; not connected to service");
            }
        } catch (RemoteException e) {
            TriggerLogger logger = app.logger;
            AppController.ensureInitialized(logger);
            logger.error.logWithThree("Failed to get conditional properties; remote exception", scope, name, e);
        } finally {
            RequestBuilder requestBuilder = app.requestBuilder;
            AppController.ensureNotNull(requestBuilder);
            // Runs on every path, including after a RemoteException, so the receiver is never left
            // without an answer.
            requestBuilder.deliver(receiver, arrayList);
        }
    }
}
