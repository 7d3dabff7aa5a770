/*
 * Holds a remote client and a scheduler, with a volatile running flag, initially true, that other
 * threads can read without locking.
 */
package app.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class SchedulerHolder {

    public final RemoteClient client;
    public final ScheduledExecutorService scheduler;
    public volatile boolean running = true;

    public SchedulerHolder(RemoteClient client, ScheduledExecutorService scheduler, DeferredSignals signals) {
        this.client = client;
        this.scheduler = scheduler;
    }
}
