/*
 * Task factory with id 57. Each createTask call submits a new TaskImpl, which is given this
 * provider, to the scheduler and returns the scheduler's future, so the task can reach the
 * provider's context.
 */
package app.ads;

import android.content.Context;

import concurrent.ResultFuture;

public final class TaskProvider implements TaskFactory {
    public final TaskScheduler scheduler;
    public final Context context;

    public TaskProvider(TaskScheduler executor, Context lContext) {
        this.scheduler = executor;
        this.context = lContext;
    }

    @Override
    public final int getTaskId() {
        return 57;
    }

    @Override
    public final ResultFuture createTask() {
        TaskImpl taskImpl = new TaskImpl(this);
        return scheduler.submit(taskImpl);
    }
}
