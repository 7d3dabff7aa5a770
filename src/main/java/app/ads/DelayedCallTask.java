/*
 * Runnable that captures a flag and a delay and, when run, passes both unchanged to the controller
 * listener's update, so that the call can be posted for later.
 */
package app.ads;

public final class DelayedCallTask implements Runnable {
    public final AdController controller;

    public final boolean flag;

    public final long delayMillis;

    public DelayedCallTask(AdController controller, boolean flag, long delayMillis) {
        this.controller = controller;
        this.flag = flag;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        controller.listener.update(flag, delayMillis);
    }
}
