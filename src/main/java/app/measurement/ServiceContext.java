/*
 * Component that keeps its measurement manager and builds its base on the manager's host.
 */
package app.measurement;

import core.ComponentBase;

public class ServiceContext
extends ComponentBase {
    public final MeasurementManager service;

    public ServiceContext(MeasurementManager manager) {
        super(manager.host);
        this.service = manager;
    }
}
