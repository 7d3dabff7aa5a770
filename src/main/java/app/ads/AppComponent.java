/*
 * Builds the application-wide dependency graph once, in the constructor, and exposes a few of its
 * values plus factories for child components. Most nodes are factories or bindings wrapped with
 * ScopedProvider.of, and each takes as inputs providers assigned earlier in the constructor.
 * Values flow from the module-backed context and storage providers through settings, request,
 * signal and loader providers up to the ad loader, session, ad manager and the many task
 * providers. Accessors call get on a stored provider and cast the result; the new*Component
 * methods hand this component to a fresh builder or scoped component.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class AppComponent extends BaseComponent {
    /**
     * Same object as this; newPendingCall and the builder methods read this field instead of this.
     */
    public final AppComponent component = this;
    /**
     * Kept as given; the context, storage, app-info, config, source, options and value providers
     * are each built from it.
     */
    public final AppModule module;
    /**
     * Backs getExecutor and is also given to the loader and session factories.
     */
    public final ScopedProvider executorProvider;
    /**
     * Backs getScheduledExecutor and newQueuedScheduler, and also reaches the loader, both
     * composite bindings, the ad manager, the scheduler queue and the service manager.
     */
    public final ScopedProvider scheduledExecutorProvider;
    public final ScopedProvider defaultsProvider;
    /**
     * Shared by newQueuedScheduler and the composite and pipeline factories. Through the alias
     * queue it also reaches the wrapped queue, the scheduler queue and every task factory that
     * takes a queue.
     */
    public final ScopedProvider taskQueueProvider;
    /**
     * Built directly from the module and not wrapped in ScopedProvider; almost every later node
     * takes it, mostly through the local alias context.
     */
    public final ContextModuleProvider contextProvider;
    public final ScopedProvider clockProvider;
    public final ScopedProvider settingsProvider;
    public final ModuleStorageProvider storageProvider;
    public final ScopedProvider derivedSettingsProvider;
    public final ScopedProvider flagProvider;
    public final ScopedProvider cacheProvider;
    public final LazyProvider lazyConfigProvider;
    public final ScopedProvider requestProvider;
    public final ScopedProvider formatProvider;
    /**
     * Backs signalCollector(). The loader, signal storage, ad loader, tracking, contextSignalTask
     * and signal context provider receive this same object through the aliases signalCollector,
     * signalCollectorRef and signals.
     */
    public final ScopedProvider signalCollectorProvider;
    public final ScopedProvider loaderProvider;
    public final ScopedProvider listenerProvider;
    public final ScopedProvider observerProvider;
    public final ScopedProvider appStateProvider;
    /**
     * Passed to the environment info factory and, through the alias contextValueBinding, to
     * storedValue; secondaryContextValue is a separate binding over the same context.
     */
    public final ContextValueBinding primaryContextValue;
    public final ScopedProvider environmentInfoProvider;
    public final ScopedProvider signalStorageProvider;
    public final ScopedProvider requestHandlerProvider;
    public final ScopedProvider adLoaderProvider;
    public final ScopedProvider pipelineProvider;
    /**
     * Wraps this component so it can be injected like any other dependency; componentBinding and
     * the ad manager factory receive it.
     */
    public final InstanceProvider componentInstance;
    public final ScopedProvider optionsProvider;
    public final ScopedProvider optionsBindingProvider;
    public final ExternalConfigProvider externalConfigProvider;
    public final ScopedProvider contextValueProvider;
    public final ScopedProvider contextHandlerProvider;
    public final ScopedProvider trackingProvider;
    public final ScopedProvider contextPipelineProvider;
    public final ScopedProvider optionsReaderProvider;
    public final ScopedProvider sessionProvider;
    public final ScopedProvider adManagerProvider;
    public final ScopedProvider reporterProvider;
    public final ScopedProvider signalStoreProvider;
    public final ScopedProvider screenInfoProvider;
    public final ScopedProvider slotProvider;
    public final SlotBinding slotBinding;
    public final ScopedProvider wrappedTaskQueueProvider;
    public final SlotReader slotReader;
    public final ScopedProvider watcherProvider;
    public final ScopedProvider watcherStateProvider;
    public final ScopedProvider sourceTaskProvider;
    public final ScopedProvider initialEventProvider;
    public final WatcherSourceBinding watcherSource;
    public final ScopedProvider watcherTaskProvider;
    public final ScopedProvider statusProvider;
    public final ContextStatusBinding contextStatus;
    public final ScopedProvider statusTaskProvider;
    public final StoredValueBinding storedValue;
    public final ScopedProvider storedValueTaskProvider;
    public final ContextValueBinding secondaryContextValue;
    public final ScopedProvider contextValueTaskProvider;
    public final ScopedProvider contextInfoTaskProvider;
    public final ScopedProvider queueTaskProvider;
    public final ScopedProvider pairedTaskProvider;
    public final DerivedBinding slotValue;
    public final ScopedProvider slotTaskProvider;
    public final ContextDetailsBinding contextDetails;
    public final ScopedProvider detailsTaskProvider;
    public final ModuleBinding storageBinding;
    public final ScopedProvider storageTaskProvider;
    public final ScopedProvider trackerStateProvider;
    public final ContextStateBinding contextState;
    public final ScopedProvider stateTaskProvider;
    public final ScopedProvider parserProvider;
    public final ScopedProvider moduleValueProvider;
    public final ScopedProvider readerTaskProvider;
    public final ContextIdBinding contextId;
    public final ScopedProvider randomProvider;
    public final ScopedProvider finalEventProvider;
    public final ScopedProvider settingsBindingProvider;
    public final ComponentBinding componentBinding;
    public final PairedTaskFactory contextSignalTask;
    public final ScopedProvider defaultFormatProvider;
    public final SimpleFactory emptyFactory;
    public final ScopedProvider signalContextProvider;
    public final SchedulerQueueBinding schedulerQueue;
    public final ScopedProvider monitorProvider;
    public final ScopedProvider sharedCacheProvider;
    public final ScopedProvider contextIndexProvider;
    public final ScopedProvider handlerElementProvider;
    public final ScopedProvider compatProvider;
    public final ScopedProvider serviceManagerProvider;
    public final ScopedProvider mutexProvider;

    // Builds the component's provider graph.
    public AppComponent(AppModule module, ExternalModule externalModule) {
        this.module = module;
        this.executorProvider = ScopedProvider.of(ExecutorProviders.BACKGROUND);
        // threadSource is used only as the input of the scheduled executor factory below.
        ScopedProvider threadSource = ScopedProvider.of(SharedProviders.THREAD_SOURCE);
        this.scheduledExecutorProvider = ScopedProvider.of(new ScheduledExecutorFactory(threadSource, 3));
        defaultsProvider = ScopedProvider.of(DefaultsProviders.DEFAULTS);
        this.taskQueueProvider = ScopedProvider.of(new SimpleFactory(3));
        this.contextProvider = new ContextModuleProvider(0, module);
        // contextBinding is not scoped itself; the settings pair and the ad loader both receive
        // this same object.
        ModuleBinding contextBinding = new ModuleBinding(0, this.contextProvider);
        clockProvider = ScopedProvider.of(TimeProviders.CLOCK);
        // Settings pair the context binding with the clock; derived settings, the loader, the ad
        // loader and the settings binding all build on this provider.
        this.settingsProvider = ScopedProvider.of(new PairBinding(0, contextBinding, clockProvider));
        this.storageProvider = new ModuleStorageProvider(0, module);
        this.derivedSettingsProvider = ScopedProvider.of(new DerivedBinding(this.settingsProvider, 0));
        flagProvider = ScopedProvider.of(new FlagFactory(1));
        // Unscoped app-info provider shared by the loader and the app state factory.
        ModuleAppInfoProvider appInfoProvider = new ModuleAppInfoProvider(0, module);
        cacheProvider = ScopedProvider.of(new CacheFactory(0));
        ScopedProvider moduleConfig = ScopedProvider.of(new ModuleConfigProvider(0, module));
        ScopedProvider derivedSettings = this.derivedSettingsProvider;
        // The config provider is wrapped by LazyProviders.wrap instead of ScopedProvider.of, and
        // the request, tracking and context pipeline factories receive this lazy form.
        this.lazyConfigProvider = LazyProviders.wrap(new WrappingBinding(moduleConfig, 0));
        // contextStorage combines the context and storage providers and is used only by the
        // request factory.
        ContextStorageBinding contextStorage = new ContextStorageBinding(this.contextProvider, this.storageProvider, 4);
        common.Service defaultService = common.Services.instance;
        ScopedProvider settings = this.settingsProvider;
        // The cached requests binding, the request handler, the request context, the request
        // composite, the ad manager and the reporter all take requestProvider.
        requestProvider = ScopedProvider.of(new RequestFactory(this.lazyConfigProvider, contextStorage, defaultService, this.contextProvider));
        ScopedProvider cachedRequests = ScopedProvider.of(new CachedRequestBinding(cacheProvider, requestProvider, 0));
        formatProvider = ScopedProvider.of(FormatProviders.REQUESTED);
        // The requested-format provider becomes a set element. SetProvider receives an empty first
        // list and a second list holding only that element, and the IndexedBinding over the set
        // reaches the loader as formatSetBinding.
        ScopedProvider formatElement = ScopedProvider.of(new SetElementBinding(formatProvider, 0));
        int setSize = SetProvider.initialCount;
        List list = Collections.emptyList();
        List individual = new ArrayList<>(1);
        individual.add(formatElement);
        SetProvider formatSet = new SetProvider(list, individual);
        IndexedBinding formatSetBinding = new IndexedBinding(1, formatSet);
        this.signalCollectorProvider = ScopedProvider.of(new SignalCollectorFactory(this.contextProvider, this.storageProvider, clockProvider, 3));
        // The locals from here on alias fields already assigned. Those declared without an
        // initializer, such as settingsRef or storage, are assigned inside a later argument list,
        // so each alias names the very same provider object as its field.
        ScopedProvider executor = this.executorProvider;
        LazyProvider lazyConfig = this.lazyConfigProvider;
        ContextModuleProvider context = this.contextProvider;
        ScopedProvider taskQueue = this.taskQueueProvider;
        ScopedProvider scheduler = this.scheduledExecutorProvider;
        ModuleStorageProvider storage;
        ScopedProvider signalCollector;
        ScopedProvider settingsRef;
        // The loader takes nine earlier nodes, and timedLoader and the ad loader are layered on
        // top of it, so it must be assigned before them.
        loaderProvider = ScopedProvider.of(new LoaderFactory(this.executorProvider, this.contextProvider, appInfoProvider, settingsRef = settings, this.scheduledExecutorProvider, cachedRequests, storage = this.storageProvider, formatSetBinding, signalCollector = this.signalCollectorProvider));
        listenerProvider = ScopedProvider.of(new ListenerFactory(0));
        observerProvider = ScopedProvider.of(new ObserverFactory(3));
        ModuleStorageProvider storageRef;
        // These three readers feed environment info, and storageReader also feeds the app state
        // factory; storageReader reads through storageRef, the same storage provider.
        ScopedProvider storageReader = ScopedProvider.of(new StorageReaderFactory(context, storageRef = storage, 2));
        ScopedProvider packageReader = ScopedProvider.of(new ContextReaderFactory(context, 0));
        ScopedProvider deviceReader = ScopedProvider.of(new DeviceReaderFactory(context, 0));
        ScopedProvider timedLoader = ScopedProvider.of(new TimedLoaderFactory(loaderProvider, clockProvider, 1));
        appStateProvider = ScopedProvider.of(new AppStateFactory(context, appInfoProvider, storageReader));
        this.primaryContextValue = new ContextValueBinding(context, 0);
        // Environment info combines eight inputs, including the timed loader and app state, and is
        // what environmentInfo() returns.
        environmentInfoProvider = ScopedProvider.of(new EnvironmentInfoFactory(storageReader, packageReader, deviceReader, context, storageRef, timedLoader, appStateProvider, this.primaryContextValue));
        SourceBinding moduleSource = new SourceBinding(0, module);
        ScopedProvider signalCollectorRef;
        // Signal storage joins context, storage and the signal collector; its only consumer here
        // is the ad loader.
        signalStorageProvider = ScopedProvider.of(new SignalStorageFactory(context, storageRef, signalCollectorRef = signalCollector));
        this.requestHandlerProvider = ScopedProvider.of(new RequestHandlerFactory(3, requestProvider));
        // The ad loader gathers fourteen earlier providers, from context and storage through the
        // loader, environment info and signal storage to the request handler, so every one of them
        // must already be assigned.
        adLoaderProvider = ScopedProvider.of(new AdLoaderFactory(context, storageRef, settingsRef, derivedSettings, flagProvider, loaderProvider, listenerProvider, observerProvider, environmentInfoProvider, moduleSource, signalCollectorRef, contextBinding, signalStorageProvider, this.requestHandlerProvider));
        ScopedProvider taskQueueRef;
        ScopedProvider schedulerRef;
        // composite and handlerBinding feed a pipeline factory together with the context and the
        // shared queue, and pipelineProvider wraps that pipeline in one more binding.
        ScopedProvider composite = ScopedProvider.of(new CompositeBinding(context, storageRef, schedulerRef = scheduler, taskQueueRef = taskQueue));
        HandlerBinding handlerBinding = new HandlerBinding(this.requestHandlerProvider, context, 5);
        ScopedProvider pipeline = ScopedProvider.of(new PipelineFactory(composite, handlerBinding, context, taskQueueRef));
        pipelineProvider = ScopedProvider.of(new PipelineBinding(pipeline, 4));
        // Created while the constructor is still running, so it wraps a component whose later
        // fields are not yet assigned.
        componentInstance = InstanceProvider.of(this);
        optionsProvider = ScopedProvider.of(new ModuleOptionsProvider(0, module));
        optionsBindingProvider = ScopedProvider.of(new OptionsBinding(optionsProvider, 0));
        // externalModule is used only here; the session factory receives this provider directly.
        externalConfigProvider = new ExternalConfigProvider(0, externalModule);
        contextValueProvider = ScopedProvider.of(new ModuleValueBinding(2, context));
        ScopedProvider tracker = ScopedProvider.of(TrackerProviders.TRACKER);
        // Same RequestHandlerFactory class as requestHandlerProvider, but fed the context value
        // provider instead of requestProvider; tracking is its consumer.
        contextHandlerProvider = ScopedProvider.of(new RequestHandlerFactory(4, contextValueProvider));
        ScopedProvider contextValue = contextValueProvider;
        ScopedProvider options = optionsBindingProvider;
        ScopedProvider requestHandler = this.requestHandlerProvider;
        trackingProvider = ScopedProvider.of(new TrackingFactory(context, tracker, lazyConfig, contextHandlerProvider, signalCollectorRef));
        contextPipelineProvider = ScopedProvider.of(new PipelineFactory(context, contextValue, lazyConfig, requestHandler));
        optionsReaderProvider = ScopedProvider.of(new OptionsReaderBinding(options, 3));
        ContextValueBinding contextValueBinding = this.primaryContextValue;
        ScopedProvider optionsReader;
        ScopedProvider tracking;
        // The session takes ten inputs, among them the executor, options, external config,
        // tracking, request handler, context pipeline and options reader. sessionProvider wraps it
        // again and feeds the ad manager.
        ScopedProvider session = ScopedProvider.of(new SessionFactory(context, executor, options, storageRef, externalConfigProvider, contextValue, tracking = trackingProvider, requestHandler, contextPipelineProvider, optionsReader = optionsReaderProvider));
        sessionProvider = ScopedProvider.of(new SessionBinding(session, 0));
        // requestContext and storedContext are passed to the ad manager both on their own and
        // inside requestComposite, which also holds the scheduler and requestProvider.
        ScopedProvider requestContext = ScopedProvider.of(new RequestContextBinding(context, requestProvider, 1));
        ScopedProvider storedContext = ScopedProvider.of(new PairBinding(2, context, storageRef));
        CompositeBinding requestComposite = new CompositeBinding(schedulerRef, requestContext, storedContext, requestProvider, 0);
        adManagerProvider = ScopedProvider.of(new core.AdManagerFactory(componentInstance, context, options, sessionProvider, schedulerRef, requestProvider, tracking, storageRef, requestComposite, optionsReader, requestContext, storedContext));
        reporterProvider = ScopedProvider.of(new core.ReporterFactory(requestProvider));
        signalStoreProvider = ScopedProvider.of(SharedProviders.SIGNAL_STORE);
        screenInfoProvider = ScopedProvider.of(new display.ScreenInfoFactory(context));
        slotProvider = ScopedProvider.of(new SlotFactory(0));
        slotBinding = new SlotBinding(slotProvider, 0);
        ScopedProvider queue;
        wrappedTaskQueueProvider = ScopedProvider.of(new WrappingBinding(queue = taskQueueRef, 2));
        slotReader = new SlotReader(slotProvider, 0);
        // Watcher chain: watcherProvider feeds watcherStateProvider, both feed watcherSource, and
        // watcherSource feeds watcherTaskProvider. The service manager also reads
        // watcherStateProvider.
        watcherProvider = ScopedProvider.of(new ContextWatcherFactory(0, context));
        watcherStateProvider = ScopedProvider.of(new WatcherBinding(context, watcherProvider, 0));
        SourceBinding contextSource = new SourceBinding(7, context);
        // Most task factories from here on pair one source binding with the shared queue and the
        // request handler, so each of those tasks gets the same queue and handler.
        sourceTaskProvider = ScopedProvider.of(new SourceTaskFactory(contextSource, queue, requestHandler, 1));
        initialEventProvider = ScopedProvider.of(EventAction.INITIAL);
        watcherSource = new WatcherSourceBinding(watcherProvider, watcherStateProvider, context, 2);
        watcherTaskProvider = ScopedProvider.of(new WatcherTaskFactory(watcherSource, queue, requestHandler));
        statusProvider = ScopedProvider.of(StatusProviders.STATUS);
        contextStatus = new ContextStatusBinding(context, 0);
        statusTaskProvider = ScopedProvider.of(new StatusTaskFactory(contextStatus, queue, requestHandler));
        storedValue = new StoredValueBinding(context, storageRef, contextValueBinding, 2);
        storedValueTaskProvider = ScopedProvider.of(new StoredValueTaskFactory(storedValue, queue, requestHandler));
        secondaryContextValue = new ContextValueBinding(context, 1);
        contextValueTaskProvider = ScopedProvider.of(new ContextValueTaskFactory(secondaryContextValue, queue, requestHandler, 1));
        ContextInfoBinding contextInfo = new ContextInfoBinding(context, 1);
        contextInfoTaskProvider = ScopedProvider.of(new ContextInfoTaskFactory(contextInfo, queue, requestHandler, 1));
        queueTaskProvider = ScopedProvider.of(new QueueTaskFactory(queue, requestHandler, 3));
        pairedTaskProvider = ScopedProvider.of(new PairedTaskFactory(queue, requestHandler));
        slotValue = new DerivedBinding(slotProvider, 3);
        slotTaskProvider = ScopedProvider.of(new SlotTaskFactory(slotValue, queue, requestHandler, 1));
        contextDetails = new ContextDetailsBinding(1, context);
        detailsTaskProvider = ScopedProvider.of(new DetailsTaskFactory(contextDetails, queue, requestHandler));
        storageBinding = new ModuleBinding(2, storageRef);
        storageTaskProvider = ScopedProvider.of(new StorageTaskFactory(storageBinding, queue, requestHandler, 1));
        trackerStateProvider = ScopedProvider.of(new TrackerStateFactory(0));
        contextState = new ContextStateBinding(4, context, trackerStateProvider);
        stateTaskProvider = ScopedProvider.of(new StateTaskFactory(contextState, queue, requestHandler, 1));
        parserProvider = ScopedProvider.of(ParserProviders.PARSER);
        moduleValueProvider = ScopedProvider.of(new ModuleValueBinding(0, module));
        // A second, unscoped ContextReaderFactory, distinct from packageReader; it feeds only
        // readerTaskProvider.
        ContextReaderFactory contextReader = new ContextReaderFactory(context, 1);
        readerTaskProvider = ScopedProvider.of(new ReaderTaskFactory(contextReader, queue, requestHandler, 2));
        contextId = new ContextIdBinding(0, context);
        randomProvider = ScopedProvider.of(RandomProviders.RANDOM);
        finalEventProvider = ScopedProvider.of(EventAction.FINAL);
        settingsBindingProvider = ScopedProvider.of(new SettingsBinding(settingsRef, 0));
        componentBinding = new ComponentBinding(0, componentInstance);
        ScopedProvider signals;
        // Built from the same class as pairedTaskProvider, but with the context and signal
        // collector instead of the queue and request handler, and left unwrapped.
        contextSignalTask = new PairedTaskFactory(context, signals = signalCollectorRef);
        defaultFormatProvider = ScopedProvider.of(FormatProviders.DEFAULT);
        emptyFactory = new SimpleFactory(0);
        signalContextProvider = ScopedProvider.of(new SignalContextFactory(context, storageRef, signals));
        schedulerQueue = new SchedulerQueueBinding(schedulerRef, queue, 0);
        monitorProvider = ScopedProvider.of(MonitorProviders.MONITOR);
        sharedCacheProvider = ScopedProvider.of(CacheProviders.CACHE);
        contextIndexProvider = ScopedProvider.of(new IndexedBinding(0, context));
        handlerElementProvider = ScopedProvider.of(new SetElementBinding(requestHandler, 4));
        compatProvider = ScopedProvider.of(CompatProviders.COMPAT);
        // contextService is used only by the service manager factory, which also takes the module
        // value, watcher state and scheduler providers.
        ScopedProvider contextService = ScopedProvider.of(new core.ContextServiceFactory(context));
        serviceManagerProvider = ScopedProvider.of(new core.ServiceManagerFactory(context, moduleValueProvider, watcherStateProvider, contextService, schedulerRef));
        mutexProvider = ScopedProvider.of(new ContextMutexBinding(3, context));
    }

    @Override
    public final Executor getExecutor() {
        // Like the other accessors below, this casts the provider's value to the declared return
        // type, so a provider yielding another type fails here with ClassCastException.
        return (Executor) this.executorProvider.get();
    }

    @Override
    public final ScheduledExecutorService getScheduledExecutor() {
        return (ScheduledExecutorService) this.scheduledExecutorProvider.get();
    }

    /**
     * Not drawn from the graph; each call returns a new Quota.
     */
    @Override
    public final Quota newQuota() {
        return new Quota(5);
    }

    /**
     * Returns a new PendingCall whose payload is this component; its label and detail are not set
     * here.
     */
    public final PendingCall newPendingCall() {
        AppComponent target = this.component;
        PendingCall call = new PendingCall();
        call.payload = target;
        return call;
    }

    @Override
    public final QueuedScheduler newQueuedScheduler() {
        // Reads the scheduler and task queue providers on each call and wraps both in a new
        // QueuedScheduler.
        ScheduledExecutorService service = (ScheduledExecutorService) this.scheduledExecutorProvider.get();
        tasks.TaskQueue queue = (tasks.TaskQueue) this.taskQueueProvider.get();
        return new QueuedScheduler(service, queue);
    }

    /**
     * This and the other builder methods create a new builder around this component on every call,
     * so builders are never shared between callers.
     */
    @Override
    public final RenderComponentBuilder newRenderComponent() {
        return new RenderComponentBuilder(this.component);
    }

    @Override
    public final SignalCollector signalCollector() {
        return (SignalCollector) signalCollectorProvider.get();
    }

    @Override
    public final ScopedComponent newScopedComponent(ScopeModule scopeModule) {
        // Returns the scoped component itself rather than a builder, joining this component with
        // the caller's scope module.
        return new ScopedComponent(this.component, scopeModule);
    }

    @Override
    public final core.Reporter reporter() {
        return (core.Reporter) reporterProvider.get();
    }

    @Override
    public final MediaComponentBuilder newMediaComponent() {
        return new MediaComponentBuilder(component);
    }

    @Override
    public final EnvironmentInfo environmentInfo() {
        return (EnvironmentInfo) environmentInfoProvider.get();
    }

    @Override
    public final SignalStore signalStore() {
        return (SignalStore) signalStoreProvider.get();
    }

    public final SessionComponentBuilder newSessionComponent() {
        return new SessionComponentBuilder(this.component);
    }

    @Override
    public final QueryComponentBuilder newQueryComponent() {
        return new QueryComponentBuilder(this.component);
    }

    @Override
    public final EventComponentBuilder newEventComponent() {
        return new EventComponentBuilder(this.component);
    }

    @Override
    public final LoaderComponentBuilder newLoaderComponent() {
        return new LoaderComponentBuilder(this.component);
    }

    @Override
    public final SignalComponentBuilder newSignalComponent() {
        return new SignalComponentBuilder(this.component);
    }
}
