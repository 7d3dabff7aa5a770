/*
 * Service component whose initialize step is empty, adding no setup.
 */
package app.measurement;

public final class NoOpSession
extends ServiceComponent {
    @Override
    public final void initialize() {
    }

    public NoOpSession(MeasurementManager manager) {
        super(manager);
    }
}
