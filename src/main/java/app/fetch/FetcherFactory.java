/*
 * Builds a new TimedFetcher on each provide() call. It reads the shared static
 * ExecutorHolder.executor at call time and passes it to Checks.notNull. It then pairs that
 * executor with a FetchDependencies that the factory creates on every call.
 */
package app.fetch;

import app.ads.Checks;
import app.ads.ExecutorHolder;
import app.ads.FetchDependencies;
import app.ads.FetchDependenciesFactory;
import app.ads.Provider2;
import app.ads.SharedTaskExecutor;

public final class FetcherFactory implements Provider2 {
    public final FetchDependenciesFactory dependencyProvider;

    public FetcherFactory(FetchDependenciesFactory dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object provide() {
        SharedTaskExecutor executor = ExecutorHolder.executor;
        Checks.notNull(executor);
        FetchDependencies dependencies = this.dependencyProvider.create();
        return new TimedFetcher(executor, dependencies);
    }
}
