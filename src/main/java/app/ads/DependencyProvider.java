/*
 * Builds a new SessionManager on every get() call. It combines an app info instance read from a
 * holder, five dependencies fetched from lazy providers, and a task runner requested from the
 * dispatcher. The providers are consulted only when get runs, not at construction, so they can be
 * wired before their values exist. Each fetched value is cast to its expected type, and a mismatch
 * fails with ClassCastException during get.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class DependencyProvider implements Provider2 {
    public final InstanceHolder holder;
    public final LazyProvider contextProvider;
    public final LazyProvider executorProvider;
    public final LazyProvider monitorProvider;
    public final Dispatcher dispatcher;
    public final LazyProvider clockProvider;
    public final LazyProvider storageProvider;

    public DependencyProvider(InstanceHolder holder0, LazyProvider contextProvider0, LazyProvider executorProvider0, LazyProvider monitorProvider0, Dispatcher dispatcher0, LazyProvider clockProvider0, LazyProvider storageProvider0) {
        this.holder = holder0;
        this.contextProvider = contextProvider0;
        this.executorProvider = executorProvider0;
        this.monitorProvider = monitorProvider0;
        this.dispatcher = dispatcher0;
        this.clockProvider = clockProvider0;
        this.storageProvider = storageProvider0;
    }

    @Override
    public final SessionManager get() {
        // The holder's instance is read at call time, so a value set after construction is still
        // picked up.
        AppInfo appInfo = (AppInfo)this.holder.instance;
        Context context = (Context)this.contextProvider.get();
        Executor executor = (Executor)this.executorProvider.get();
        ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor)this.monitorProvider.get();
        // Unlike the other dependencies, the runner is requested from the dispatcher on each call
        // rather than from a lazy provider.
        TaskRunner taskRunner = this.dispatcher.createRunner();
        Clock clock = (Clock)this.clockProvider.get();
        Storage storage = (Storage)this.storageProvider.get();
        return new SessionManager(appInfo, context, executor, connectivityMonitor, taskRunner, clock, storage);
    }
}
