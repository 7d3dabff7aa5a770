/*
 * Runnable that records a screen change in the manager's pending screen state when it runs. The
 * manager's worker is checked for the current thread before that state is touched. With no event
 * name, only the pending name may change; otherwise a ScreenEntry is built and stored along with
 * the name.
 */
package app.measurement;

public final class SetScreenNameTask
implements Runnable {
    public final String eventName;
    public final String screenName;
    public final String origin;
    public final long timestamp;
    public final ScreenController owner;

    public SetScreenNameTask(ScreenController owner, String eventName, String screenName, String origin, long timestamp) {
        this.eventName = eventName;
        this.screenName = screenName;
        this.origin = origin;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String screen = this.screenName;
        ScreenController controller = this.owner;
        String event = this.eventName;
        // With pending "Home" and screenName "Cart", nothing changes; with screenName "Home", the
        // name stays and the pending entry is cleared.
        if (event == null) {
            MeasurementManager manager = controller.manager;
            manager.worker().checkOnThread();
            String current = manager.pendingScreenName;
            if (current == null || current.equals(screen)) {
                manager.pendingScreenName = screen;
                manager.pendingScreen = null;
            }
        } else {
            // A named event always replaces both the pending name and the entry, whatever was
            // pending before.
            ScreenEntry entry = new ScreenEntry(this.origin, event, this.timestamp);
            MeasurementManager manager = controller.manager;
            manager.worker().checkOnThread();
            String current = manager.pendingScreenName;
            if (current != null) {
                current.equals(screen);
            }
            manager.pendingScreenName = screen;
            manager.pendingScreen = entry;
        }
    }
}
