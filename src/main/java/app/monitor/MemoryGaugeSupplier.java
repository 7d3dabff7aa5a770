/*
 * Supplier whose get returns GaugeManager.b() each time it is called.
 */
package app.monitor;

import callbacks.Supplier;

import com.google.firebase.perf.session.gauges.GaugeManager;

public final class MemoryGaugeSupplier implements Supplier {

    @Override
    public final Object get() {
        return GaugeManager.b();
    }
}
