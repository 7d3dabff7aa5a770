/*
 * Task factory with id 36 whose task is an already completed future holding an OptionalTaskImpl.
 * The task is flagged only by whether a config was supplied.
 */
package app.ads;

import concurrent.ResultFuture;

public final class OptionalTaskProvider implements TaskFactory {
    public final boolean enabled;

    public OptionalTaskProvider(OptionalConfig optionalConfig) {
        this.enabled = optionalConfig != null;
    }

    @Override
    public final int getTaskId() {
        return 36;
    }

    @Override
    public final ResultFuture createTask() {
        return ImmediateFuture.immediate(new OptionalTaskImpl(this.enabled));
    }
}
