/*
 * Builds one of two services from injected suppliers, chosen by the kind each constructor sets:
 * kind 0 builds a ChannelService and kind 1 a DispatchingService. The fields use broad types so
 * both constructors can share them, and get() casts each one back to the type that constructor
 * accepted. Each get() call creates a new service and calls its suppliers again, but kind 1 reads
 * InstanceProvider.instance directly.
 */
package app.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceProvider implements Provider2 {
    public final int kind;
    public final Provider2 contextSupplier;
    public final LazyProvider executorSupplier;
    public final Provider2 configSupplier;
    public final Provider2 storeSupplier;
    public final LazyProvider nameSupplier;
    public final LazyProvider handleSupplier;
    public final Supplier tagSupplier;

    /**
     * In the parameter list, tagSupplier comes before handleSupplier, though the field assignments
     * are in the reverse order.
     */
    public ServiceProvider(ContextProvider contextSupplier, LazyProvider executorSupplier, ConfigurationProvider configSupplier, SessionProvider storeSupplier, LazyProvider nameSupplier, Supplier tagSupplier, LazyProvider handleSupplier) {
        this.kind = 0;
        this.contextSupplier = contextSupplier;
        this.executorSupplier = executorSupplier;
        this.configSupplier = configSupplier;
        this.storeSupplier = storeSupplier;
        this.nameSupplier = nameSupplier;
        this.tagSupplier = tagSupplier;
        this.handleSupplier = handleSupplier;
    }

    /**
     * For kind 1, the field names do not match their roles: storeSupplier holds the user agent,
     * nameSupplier the dispatcher, handleSupplier the dispatch configuration and tagSupplier the
     * event logger.
     */
    public ServiceProvider(InstanceProvider contextSupplier, LazyProvider executorSupplier, InstanceProvider configSupplier, InstanceProvider storeSupplier, LazyProvider nameSupplier, LazyProvider handleSupplier, LazyProvider tagSupplier) {
        this.kind = 1;
        this.contextSupplier = contextSupplier;
        this.executorSupplier = executorSupplier;
        this.configSupplier = configSupplier;
        this.storeSupplier = storeSupplier;
        this.nameSupplier = nameSupplier;
        this.handleSupplier = handleSupplier;
        this.tagSupplier = tagSupplier;
    }

    @Override
    public final Object get() {
        // kind selects which constructor built this provider and thus which service it creates
        switch (this.kind) {
            case 0:
                ContextProvider contextSupplier = (ContextProvider) this.contextSupplier;
                Context context = contextSupplier.getContext();
                BackgroundExecutor backgroundExecutor = (BackgroundExecutor) this.executorSupplier.get();
                Configuration configuration = ((ConfigurationProvider) this.configSupplier).getConfiguration();
                Session session = ((SessionProvider) this.storeSupplier).getSession();
                String channelId = (String) this.nameSupplier.get();
                // For kind 0, the user agent string comes from tagSupplier and the runtime handle
                // from handleSupplier.
                String userAgent = (String) this.tagSupplier.get();
                core.RuntimeHandle runtime = (core.RuntimeHandle) this.handleSupplier.get();
                return new ChannelService(context, backgroundExecutor, configuration, session, channelId, userAgent, runtime);
            // Any kind other than 0 takes this branch, but only the two constructors set kind, to
            // 0 or 1.
            default:
                InstanceProvider contextSupplier2 = (InstanceProvider) this.contextSupplier;
                Context context2 = (Context) contextSupplier2.instance;
                Executor backgroundExecutor2 = (Executor) this.executorSupplier.get();
                InstanceProvider settingsSupplier = (InstanceProvider) this.configSupplier;
                settings.Settings settings = (settings.Settings) settingsSupplier.instance;
                InstanceProvider userAgentSupplier = (InstanceProvider) this.storeSupplier;
                UserAgent userAgent2 = (UserAgent) userAgentSupplier.instance;
                LazyProvider dispatcherSupplier = this.nameSupplier;
                Dispatcher dispatcher = (Dispatcher) dispatcherSupplier.get();
                LazyProvider configurationSupplier = this.handleSupplier;
                DispatchConfiguration configuration2 = (DispatchConfiguration) configurationSupplier.get();
                // Bindings is created fresh on each call rather than taken from a supplier.
                Bindings bindings = new Bindings();
                // tagSupplier is declared as Supplier; this cast holds because the kind-1
                // constructor accepts only a LazyProvider for it.
                LazyProvider loggerSupplier = (LazyProvider) this.tagSupplier;
                EventLogger logger = (EventLogger) loggerSupplier.get();
                return new DispatchingService(context2, backgroundExecutor2, settings, userAgent2, dispatcher, configuration2, bindings, logger);
        }
    }
}
