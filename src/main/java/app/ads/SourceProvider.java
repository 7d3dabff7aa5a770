/*
 * Provider keyed by kind, and the source object must match that kind. Kind 0 expects a
 * ContextModule and returns its ClientApiHolder. Kind 1 expects a DataSourceModule and returns its
 * checked data source. Any other kind expects an AppContextModule and builds an AppServiceFactory
 * with the shared executor.
 */
package app.ads;

import app.common.AppContext;

public final class SourceProvider implements Provider2 {
    public final int kind; // 0 = ClientApiHolder, 1 = getSource, other = createServiceFactory

    public final Object source;

    /**
     * A source of the wrong type is not detected here; it fails with a ClassCastException only
     * when get runs.
     */
    public SourceProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public final AppServiceFactory createServiceFactory() {
        AppContext applicationContext = ((AppContextModule) source).getAppContext();
        BackgroundExecutor ioExecutor = ExecutorHolder.executor;
        NullChecks.checkProvided(ioExecutor);
        return new AppServiceFactory(applicationContext, ioExecutor);
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                ClientApiHolder instance = ClientApiHolder.forContext(((ContextModule) this.source).getContext());
                return instance;
            case 1:
                DataSource source = getSource();
                return source;
            default:
                AppServiceFactory serviceFactory = createServiceFactory();
                return serviceFactory;
        }
    }

    public final DataSource getSource() {
        DataSource j = ((DataSourceModule) this.source).dataSource;
        NullChecks.checkProvided(j);
        return j;
    }
}
