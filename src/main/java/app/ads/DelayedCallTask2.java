/*
 * Runnable that stores an AdDisplayController, a flag and a delay, and when run forwards the flag
 * and delay unchanged to that controller listener's update method.
 */
package app.ads;

public final class DelayedCallTask2 implements Runnable {
    public final AdDisplayController controller;

    public final boolean flag;

    public final long delayMillis;

    public DelayedCallTask2(AdDisplayController controller, boolean flag, long delayMillis) {
        this.controller = controller;
        this.flag = flag;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        controller.listener.update(flag, delayMillis);
    }
}
