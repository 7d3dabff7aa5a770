/*
 * When run, clears the scheduler state's pending slot. It then either calls runPending right away
 * or, in the case the comment below names, schedules a DelayedTask wrapping this runnable after
 * SCHEDULER_DELAY milliseconds.
 */
package app.measurement;

import app.requests.AdRequest;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class ScheduledAdRunnable implements Runnable {
    public final AdRequest request;
    public final AdScheduler owner;

    public ScheduledAdRunnable(AdScheduler owner, AdRequest request) {
        this.request = request;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdSchedulerState state = this.owner.state;
        state.pending = null;
        AppController controller = (AppController) state.controller;
        ConfigKey flag = ConfigKeys.SCHEDULER_ENABLED;
        // Requests of type 7777 are rescheduled after a configured delay when the flag is on
        if (!controller.config.getFlag(null, flag) || this.request.type != 7777) {
            state.runPending();
            return;
        }
        // The single-thread scheduler is created on first need and reused by later runs sharing
        // this state.
        if (state.executor == null) {
            state.executor = Executors.newScheduledThreadPool(1);
        }
        state.executor.schedule(new DelayedTask(1, this), ((Long) ConfigKeys.SCHEDULER_DELAY.getValue(null)).longValue(), TimeUnit.MILLISECONDS);
    }
}
