/*
 * Supplier that creates a new single-thread scheduled executor, with its own thread, on every get
 * call.
 */
package app.monitor;

import callbacks.Supplier;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorSupplier implements Supplier {

    @Override
    public final Object get() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
