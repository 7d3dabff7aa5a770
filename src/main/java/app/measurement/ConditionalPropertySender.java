/*
 * Sends one conditional user property to the bound measurement service from a queued task. If no
 * service is bound, the property is dropped and an error is logged; otherwise the send is recorded
 * as service activity.
 */
package app.measurement;

public final class ConditionalPropertySender implements Runnable {
    public final ConditionalUserProperty property;
    public final boolean skipPayload;
    public final PropertyPayload payload;
    public final AdSchedulerState state;

    public ConditionalPropertySender(AdSchedulerState state, ConditionalUserProperty property, boolean skipPayload, PropertyPayload payload) {
        this.property = property;
        this.skipPayload = skipPayload;
        this.payload = payload;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdSchedulerState state = this.state;
        IMeasurementService iMeasurementService = state.service;
        // No retry or queueing happens here; a missing service means the data is discarded.
        if (iMeasurementService == null) {
            TriggerLogger logger = ((AppController) state.app).logger;
            AppController.ensureInitialized(logger);
            logger.error.log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        ConditionalUserProperty property = this.property;
        PropertyPayload payload = this.payload;
        // skipPayload true sends the property with a null payload instead of the one given.
        state.sendProperty(iMeasurementService, this.skipPayload ? null : payload, property);
        state.markServiceActive();
    }
}
