/*
 * Turns Executor.execute into a post on the controller's TaskQueue, fetching the controller from
 * owner and checking the queue is ready on every call.
 */
package app.measurement;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final AppState owner;

    public ExecutorAdapter(AppState owner) {
        this.owner = owner;
    }

    @Override
    public final void execute(Runnable runnable) {
        AppController controller = (AppController) this.owner.controller;
        TaskQueue queue = controller.taskQueue;
        AppController.checkReady(queue);
        queue.post(runnable);
    }
}
