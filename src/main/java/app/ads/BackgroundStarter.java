/*
 * Wraps a ResultCallable built from the context in a WorkerTask, starts it on the executor during
 * construction, and keeps it in worker.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class BackgroundStarter {
    public final WorkerTask worker;

    public BackgroundStarter(Context context, Executor executor) {
        WorkerTask task = new WorkerTask(new ResultCallable(0, context));
        executor.execute(task);
        this.worker = task;
    }
}
