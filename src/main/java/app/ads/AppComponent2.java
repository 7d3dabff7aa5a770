/*
 * Wires one ad request's object graph. The constructor turns the app-wide component, the ad
 * component, the request host and the session module into a chain of factories, wraps most of them
 * with LazyProvider.provider, and keeps in final fields the ones other code needs. Each factory
 * receives the providers built above it, so the statements run in dependency order;
 * reportingService comes last and takes eighteen of them. Related contributions are grouped into
 * SetProvider objects, each fed two lists. createSession reads these providers together with host,
 * module and component data to assemble an AdSession, and the getters read them too.
 */
package app.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AppComponent2 extends AdSubcomponent {
    /**
     * App-wide component; the constructor takes many factories and providers from it, and
     * createSession reads its session tracker and configuration providers.
     */
    public final AppComponent base;
    /**
     * Ad component; createSession reads its settings and its cache store, request id, logging
     * listener and context providers.
     */
    public final AdComponent modules;
    /**
     * Request host; createSession takes config, info, params and tag from it for each session.
     */
    public final RequestHost host;
    /**
     * Session module; createSession reads its renderer and query info and asks it for listeners
     * tied to the current storage.
     */
    public final SessionModule module;

    /**
     * Each provider field below is assigned once in the constructor and read through get() by
     * createSession or the getters. taskRunner is also fed back into the retry wiring through
     * taskListener.
     */
    public final LazyProvider taskRunner;
    public final LazyProvider clock;
    public final LazyProvider networkClient;
    public final LazyProvider eventBus;
    public final LazyProvider policyStore;
    public final LazyProvider storageProvider;
    public final LazyProvider statusHandler;
    public final LazyProvider configProvider;
    public final LazyProvider schedulerProvider;
    public final LazyProvider loggerProvider;
    public final LazyProvider analyticsProvider;
    public final LazyProvider workerPool;
    public final LazyProvider pluginRegistry;
    public final LazyProvider syncManager;
    public final LazyProvider jobScheduler;
    public final LazyProvider logQueue;
    public final LazyProvider migrationRunner;
    public final LazyProvider sessionStore;
    public final LazyProvider uploadQueue;
    public final LazyProvider retryPolicy;
    public final LazyProvider diagnosticsHelper;
    public final LazyProvider reportingService;

    public AppComponent2(AppComponent appComponent, AdComponent adComponent, RequestHost requestHost, SessionModule sessionModule) {
        this.base = appComponent;
        this.modules = adComponent;
        this.host = requestHost;
        this.module = sessionModule;
        // This single RequestInfoFactory over the host is passed to thirteen factories below, so
        // all of them draw request info from the same factory object.
        RequestInfoFactory requestInfo = new RequestInfoFactory(1, requestHost);
        LazyProvider contextProvider = adComponent.contextProvider;
        ModuleSettings moduleSettings = appComponent.moduleSettings;
        // requestContext is reused by taskSource for the task group and by contextPlugin for the
        // plugin group.
        LazyProvider requestContext = LazyProvider.provider(new CombinedFactory(contextProvider, requestInfo));
        LazyProvider taskSource = LazyProvider.provider(new WrappingFactory(requestContext, 3));
        LazyProvider cached = LazyProvider.provider(new WrappingFactory(appComponent.cacheProvider, 0));
        LazyProvider infoSource = LazyProvider.provider(new InfoFactory(1, requestInfo));
        TimeSource timeSource = SharedInstances.timeSource;
        VersionFactory versionFactory = appComponent.versionFactory;
        // cacheEntry joins the version factory, the info source and the shared time source. loader
        // and merged both read it, and request combines those two with cached.
        LazyProvider cacheEntry = LazyProvider.provider(new CacheFactory(versionFactory, infoSource, timeSource, 0));
        ContextFactory contextFactory = appComponent.contextFactory;
        LazyProvider loader = LazyProvider.provider(new LoaderFactory(contextFactory, cacheEntry, 0));
        LazyProvider merged = LazyProvider.provider(new MergeFactory(cacheEntry, cached, 0));
        // request is the core request provider: response, fetch, requestJob, requestCompletion and
        // reportingService all take it.
        LazyProvider request = LazyProvider.provider(new RequestFactory(cached, loader, appComponent.executorProvider, merged, appComponent.handlerProvider));
        LazyProvider response = LazyProvider.provider(new ResponseFactory(request, infoSource, 0));
        // moduleFactory, moduleConfig and parser are passed on without LazyProvider wrapping.
        // parser reaches the task group, and moduleFactory also feeds networkClient, eventBus and
        // sessionEvents.
        ModuleFactory moduleFactory = new ModuleFactory(4, sessionModule);
        ConfigFactory moduleConfig = new ConfigFactory(3, moduleFactory);
        ParserFactory parser = new ParserFactory(3, moduleConfig);
        int defaultSize = SetProvider.defaultSize;
        // Each group list is sized to its exact number of adds. Adds to the two lists interleave,
        // but only the order within each list is kept, so taskProviders ends as [taskSource,
        // parser] and taskSets as [primaryTaskSet, secondaryTaskSet, response].
        List taskProviders = new ArrayList<>(2);
        List taskSets = new ArrayList<>(3);
        taskSets.add(adComponent.primaryTaskSet);
        taskSets.add(adComponent.secondaryTaskSet);
        taskProviders.add(taskSource);
        taskSets.add(response);
        taskProviders.add(parser);
        SetProvider taskSet = new SetProvider(taskProviders, taskSets);
        taskRunner = LazyProvider.provider(new TaskFactory(taskSet, 0));
        // clock comes from ClockFactory.INSTANCE and is paired with the app executor in seven
        // factories below, one each for the config, load, policy, scheduler, worker, job and
        // upload groups.
        clock = LazyProvider.provider(ClockFactory.INSTANCE);
        LazyProvider executor = appComponent.executorProvider;
        LazyProvider clockConfig = LazyProvider.provider(new ClockTaskFactory(clock, executor, 0));
        // hostConfig goes to loadMonitor, networkClient and display; hostVariant goes only to
        // reporting.
        ConfigFactory hostConfig = new ConfigFactory(0, requestHost);
        VariantFactory hostVariant = new VariantFactory(0, requestHost);
        LazyProvider contextInfo = LazyProvider.provider(new ContextInfoFactory(1, contextFactory));
        LazyProvider defaults = LazyProvider.provider(DefaultFactories.INSTANCE);
        // tracking is shared by reporting and reportingService, and defaults is shared by tracking
        // and reportingService.
        LazyProvider tracking = LazyProvider.provider(new TrackingFactory(contextFactory, appComponent.timerProvider, contextInfo, defaults, appComponent.flagsProvider, appComponent.backgroundProvider));
        LazyProvider reporting = LazyProvider.provider(new ReportFactory(appComponent.errorReporterProvider, appComponent.networkProvider, requestInfo, hostVariant, tracking, adComponent.adConfigProvider));
        OptionsFactory moduleOptions = new OptionsFactory(4, sessionModule);
        LazyProvider clockListener = LazyProvider.provider(new ClockListenerFactory(clock, executor, 0));
        // Load group: clockListener plus the component's loadListenerSet. loadMonitor needs this
        // group and networkClient needs loadMonitor, so the group must be built first.
        List loadProviders = new ArrayList<>(1);
        List loadSets = new ArrayList<>(1);
        loadSets.add(adComponent.loadListenerSet);
        loadProviders.add(clockListener);
        SetProvider loadSet = new SetProvider(loadProviders, loadSets);
        LazyProvider loadMonitor = LazyProvider.provider(new MonitorFactory(loadSet, requestInfo, hostConfig, 1));
        // networkClient takes fourteen dependencies. It then feeds networkConfig, networkLink,
        // networkListener, networkSlot, networkObserver and networkUpload, and createSession pairs
        // it with the direct executor.
        networkClient = LazyProvider.provider(new NetworkClientFactory(contextFactory, executor, appComponent.backgroundProvider, hostConfig, requestInfo, adComponent.requestOptionsProvider, reporting, moduleOptions, moduleFactory, appComponent.cookieProvider, adComponent.targetingProvider, adComponent.adConfigProvider, adComponent.mediationProvider, loadMonitor));
        // Java rejects reading a blank final field by simple name before it is definitely
        // assigned, so this line and every later use of networkClient must stay below its
        // assignment.
        NetworkConfigFactory networkConfig = new NetworkConfigFactory(networkClient, 0);
        LazyProvider identity = LazyProvider.provider(new CombinedFactory(requestInfo, appComponent.identityProvider, 0));
        ObserverFactory identityObserver = new ObserverFactory(identity, 2);
        LazyProvider sdkConfig = appComponent.sdkConfigProvider;
        // display feeds displayListener, displayState, displayMigration, displayRoute and
        // diagnosticsHelper, which ties the policy, scheduler, migration, upload and
        // session-listener wiring to it.
        LazyProvider display = LazyProvider.provider(new DisplayFactory(contextFactory, appComponent.displayProvider, sdkConfig, hostConfig, requestInfo, appComponent.eventsProvider, timeSource));
        LazyProvider displayListener = LazyProvider.provider(new DisplayListenerFactory(display, 3));
        LazyProvider clockPolicy = LazyProvider.provider(new ClockPolicyFactory(clock, executor, 2));
        AdapterFactory loadAdapter = new AdapterFactory(loadMonitor, 0);
        LinkFactory networkLink = new LinkFactory(networkClient, 1);
        LazyProvider fetch = LazyProvider.provider(new FetchFactory(request, infoSource));
        // eventBus uses the five-argument RequestFactory constructor, not the one behind request,
        // and sessionEvents below depends on it.
        eventBus = LazyProvider.provider(new RequestFactory(contextFactory, versionFactory, requestInfo, moduleFactory, sdkConfig));
        LazyProvider sessionEvents = LazyProvider.provider(new SessionEventFactory(contextFactory, moduleFactory, requestInfo, versionFactory, eventBus));
        SyncFactory eventSync = new SyncFactory(sessionEvents, 1);
        // Policy group: seven providers and three sets. Its SetProvider becomes policyStore, which
        // storageProvider then takes.
        List policyProviders = new ArrayList<>(7);
        List policySets = new ArrayList<>(3);
        policyProviders.add(adComponent.policyListener);
        policyProviders.add(adComponent.policyObserver);
        policySets.add(adComponent.policyListenerSet);
        policySets.add(adComponent.policyObserverSet);
        policyProviders.add(displayListener);
        policyProviders.add(clockPolicy);
        policyProviders.add(loadAdapter);
        policyProviders.add(networkLink);
        policySets.add(fetch);
        policyProviders.add(eventSync);
        SetProvider policySet = new SetProvider(policyProviders, policySets);
        policyStore = LazyProvider.provider(new VariantFactory(1, policySet));
        HostOptionsFactory hostOptions = new HostOptionsFactory(1, requestHost);
        LazyProvider background = appComponent.backgroundProvider;
        // storageProvider follows policyStore. storageListeners, storageMigration, storageUpload
        // and storageCompletion wrap it, and createSession passes its value to
        // module.listenersFor.
        storageProvider = LazyProvider.provider(new StorageFactory(policyStore, requestInfo, background, hostOptions));
        StorageListenerFactory storageListeners = new StorageListenerFactory(1, storageProvider, sessionModule);
        Dispatcher dispatcher = adComponent.dispatcher;
        StatusSourceFactory statusSource = new StatusSourceFactory(contextFactory, dispatcher, 0);
        VariantFactory moduleVariant = new VariantFactory(3, sessionModule);
        TickSource tickSource = TickSources.shared;
        // statusHandler is read through statusConfig in the config group and also directly by
        // createSession, which pairs it with the background executor.
        statusHandler = LazyProvider.provider(new StatusHandlerFactory(statusSource, contextFactory, appComponent.visibilityProvider, moduleVariant, tickSource));
        StatusConfigFactory statusConfig = new StatusConfigFactory(statusHandler, 0);
        // Config group: six providers, including statusConfig and networkConfig, and three sets,
        // including storageListeners. The result becomes configProvider, which syncManager and
        // reportingService take.
        List configProviders = new ArrayList<>(6);
        List configSets = new ArrayList<>(3);
        configProviders.add(adComponent.configListener);
        configSets.add(adComponent.configListenerSet);
        configSets.add(adComponent.configObserverSet);
        configProviders.add(adComponent.configObserver);
        configProviders.add(clockConfig);
        configProviders.add(networkConfig);
        configProviders.add(identityObserver);
        configSets.add(storageListeners);
        configProviders.add(statusConfig);
        SetProvider configSet = new SetProvider(configProviders, configSets);
        configProvider = LazyProvider.provider(new IndexedFactory(3, configSet));
        LazyProvider displayState = LazyProvider.provider(new DisplayStateFactory(display, 1));
        LazyProvider clockSchedule = LazyProvider.provider(new ClockScheduleFactory(clock, executor));
        LazyProvider preferences = LazyProvider.provider(new PreferencesFactory(appComponent.preferencesProvider, dispatcher, 0));
        LazyProvider preferenceSet = LazyProvider.provider(new PreferenceSetFactory(preferences, 2));
        NetworkListenerFactory networkListener = new NetworkListenerFactory(networkClient, 1);
        // Scheduler group: five providers and three sets. schedulerProvider is read by
        // getScheduler and by reportingService.
        List schedulerProviders = new ArrayList<>(5);
        List schedulerSets = new ArrayList<>(3);
        schedulerProviders.add(adComponent.schedulerListener);
        schedulerProviders.add(adComponent.schedulerObserver);
        schedulerSets.add(adComponent.schedulerListenerSet);
        schedulerSets.add(adComponent.schedulerObserverSet);
        schedulerProviders.add(displayState);
        schedulerProviders.add(clockSchedule);
        schedulerSets.add(preferenceSet);
        schedulerProviders.add(networkListener);
        SetProvider schedulerSet = new SetProvider(schedulerProviders, schedulerSets);
        schedulerProvider = LazyProvider.provider(new SchedulerFactory(schedulerSet, 0));
        SlotFactory networkSlot = new SlotFactory(0, networkClient);
        // Logger group: one provider, networkSlot, plus the component's loggerListenerSet. It goes
        // through the same TaskFactory class as taskRunner, but with 2 instead of 0.
        List loggerProviders = new ArrayList<>(1);
        List loggerSets = new ArrayList<>(1);
        loggerSets.add(adComponent.loggerListenerSet);
        loggerProviders.add(networkSlot);
        SetProvider loggerSet = new SetProvider(loggerProviders, loggerSets);
        loggerProvider = LazyProvider.provider(new TaskFactory(loggerSet, 2));
        LazyProvider errorReporting = LazyProvider.provider(new ErrorReportingFactory(requestInfo, appComponent.errorReporterProvider));
        // Analytics group: errorReporting wrapped in a ListenerFactory, plus analyticsListenerSet;
        // getAnalytics reads the result.
        ListenerFactory analyticsListener = new ListenerFactory(1, errorReporting);
        List analyticsProviders = new ArrayList<>(1);
        List analyticsSets = new ArrayList<>(1);
        analyticsSets.add(adComponent.analyticsListenerSet);
        analyticsProviders.add(analyticsListener);
        SetProvider analyticsSet = new SetProvider(analyticsProviders, analyticsSets);
        analyticsProvider = LazyProvider.provider(new KeyedFactory(4, analyticsSet));
        LazyProvider clockWorker = LazyProvider.provider(new WorkerFactory(clock, executor));
        List workerProviders = new ArrayList<>(1);
        List workerSets = new ArrayList<>(1);
        workerSets.add(adComponent.workerListenerSet);
        workerProviders.add(clockWorker);
        SetProvider workerSet = new SetProvider(workerProviders, workerSets);
        // workerPool is read by reportingService. readiness below uses the same PoolFactory class
        // with 0.
        workerPool = LazyProvider.provider(new PoolFactory(workerSet, 1));
        LazyProvider contextPlugin = LazyProvider.provider(new PluginFactory(requestContext, 1));
        ObserverFactory networkObserver = new ObserverFactory(networkClient, 1);
        AdapterFactory eventAdapter = new AdapterFactory(sessionEvents, 1);
        // clientInfo uses the kind 0 constructor of FactoryProvider, whose get returns a
        // ClientInfoListener paired with the background executor.
        FactoryProvider clientInfo = new FactoryProvider(contextProvider, versionFactory, requestInfo, dispatcher);
        // Plugin group: nine providers, five of them from the component, plus four component sets.
        List pluginProviders = new ArrayList<>(9);
        List pluginSets = new ArrayList<>(4);
        pluginProviders.add(adComponent.pluginListener);
        pluginSets.add(adComponent.pluginListenerSet);
        pluginProviders.add(adComponent.pluginObserver);
        pluginProviders.add(adComponent.pluginHandler);
        pluginSets.add(adComponent.pluginObserverSet);
        pluginSets.add(adComponent.pluginHandlerSet);
        pluginSets.add(adComponent.pluginMonitorSet);
        pluginProviders.add(adComponent.pluginMonitor);
        pluginProviders.add(adComponent.pluginTracker);
        pluginProviders.add(contextPlugin);
        pluginProviders.add(networkObserver);
        pluginProviders.add(eventAdapter);
        pluginProviders.add(clientInfo);
        SetProvider pluginSet = new SetProvider(pluginProviders, pluginSets);
        pluginRegistry = LazyProvider.provider(new RegistryFactory(pluginSet, 0));
        // syncManager needs configProvider, and syncListener in the job group needs syncManager,
        // so both follow the config group.
        syncManager = LazyProvider.provider(new SyncFactory(configProvider, 0));
        SyncListenerFactory syncListener = new SyncListenerFactory(syncManager, 1);
        LazyProvider clockJob = LazyProvider.provider(new JobFactory(clock, executor, 0));
        LazyProvider requestJob = LazyProvider.provider(new RequestJobFactory(request, infoSource));
        EventJobFactory eventJob = new EventJobFactory(sessionEvents, 1);
        // Job group: syncListener, clockJob and eventJob, plus jobListenerSet and requestJob.
        // jobScheduler feeds retryPolicy and reportingService.
        List jobProviders = new ArrayList<>(3);
        List jobSets = new ArrayList<>(2);
        jobSets.add(adComponent.jobListenerSet);
        jobProviders.add(syncListener);
        jobProviders.add(clockJob);
        jobSets.add(requestJob);
        jobProviders.add(eventJob);
        SetProvider jobSet = new SetProvider(jobProviders, jobSets);
        jobScheduler = LazyProvider.provider(new JobSchedulerFactory(jobSet, 0));
        // Collections.emptyList is immutable, so the log group takes only logListenerSet, and any
        // add to logProviders would throw UnsupportedOperationException.
        List logProviders = Collections.emptyList();
        List logSets = new ArrayList<>(1);
        logSets.add(adComponent.logListenerSet);
        SetProvider logSet = new SetProvider(logProviders, logSets);
        logQueue = LazyProvider.provider(new LogQueueFactory(logSet));
        LazyProvider displayMigration = LazyProvider.provider(new MigrationFactory(display, 1));
        StorageMigrationFactory storageMigration = new StorageMigrationFactory(storageProvider, 0);
        // Migration group: displayMigration is its only provider and storageMigration its only
        // set.
        List migrationProviders = new ArrayList<>(1);
        List migrationSets = new ArrayList<>(1);
        migrationProviders.add(displayMigration);
        migrationSets.add(storageMigration);
        SetProvider migrationSet = new SetProvider(migrationProviders, migrationSets);
        migrationRunner = LazyProvider.provider(new RegistryFactory(migrationSet, 1));
        LazyProvider clockUpload = LazyProvider.provider(new UploadTaskFactory(clock, executor, 0));
        NetworkUploadFactory networkUpload = new NetworkUploadFactory(networkClient, 0);
        StorageUploadFactory storageUpload = new StorageUploadFactory(storageProvider, 1);
        // sessionStore must exist before sessionUpload here and sessionRetry below use it;
        // createSession also pairs it with the background executor.
        sessionStore = LazyProvider.provider(new SessionStoreFactory(1, contextFactory, adComponent.adConfigProvider));
        SessionUploadFactory sessionUpload = new SessionUploadFactory(sessionStore, 0);
        List uploadProviders = new ArrayList<>(3);
        List uploadSets = new ArrayList<>(2);
        uploadSets.add(adComponent.uploadListenerSet);
        uploadProviders.add(clockUpload);
        uploadProviders.add(networkUpload);
        uploadSets.add(storageUpload);
        uploadProviders.add(sessionUpload);
        SetProvider uploadSet = new SetProvider(uploadProviders, uploadSets);
        UploadSourceFactory uploadSource = new UploadSourceFactory(uploadSet, 0);
        LazyProvider displayRoute = LazyProvider.provider(new DisplayRouteFactory(display, 2));
        List routeProviders = new ArrayList<>(1);
        // The route group holds only displayRoute; routeSets is an immutable empty list.
        List routeSets = Collections.emptyList();
        routeProviders.add(displayRoute);
        SetProvider routeSet = new SetProvider(routeProviders, routeSets);
        // uploadQueue takes the upload group through uploadSource, plus the route group and the
        // background provider.
        uploadQueue = LazyProvider.provider(new UploadQueueFactory(uploadSource, routeSet, background, 1));
        // taskListener reads taskRunner, so the task group reaches retryPolicy through
        // taskOperation and retryConfig.
        LazyProvider taskListener = LazyProvider.provider(new ListenerFactory(2, taskRunner));
        OperationFactory taskOperation = new OperationFactory(taskListener, 1);
        SessionRetryFactory sessionRetry = new SessionRetryFactory(sessionStore, 0);
        List retryProviders = new ArrayList<>(1);
        List retrySets = new ArrayList<>(1);
        retrySets.add(taskOperation);
        retryProviders.add(sessionRetry);
        SetProvider retrySet = new SetProvider(retryProviders, retrySets);
        LazyProvider retryConfig = LazyProvider.provider(new ConfigFactory(2, retrySet));
        // retryPolicy needs jobScheduler, which is built above.
        retryPolicy = LazyProvider.provider(new RetryPolicyFactory(0, jobScheduler, retryConfig));
        diagnosticsHelper = LazyProvider.provider(new DiagnosticsFactory(display, 3));
        LazyProvider requestCompletion = LazyProvider.provider(new CompletionFactory(request, infoSource, 0));
        StorageCompletionFactory storageCompletion = new StorageCompletionFactory(storageProvider, 0);
        // Completion group: no providers and three sets: the component's completionListenerSet,
        // requestCompletion and storageCompletion.
        List completionProviders = Collections.emptyList();
        List completionSets = new ArrayList<>(3);
        completionSets.add(adComponent.completionListenerSet);
        completionSets.add(requestCompletion);
        completionSets.add(storageCompletion);
        SetProvider completionSet = new SetProvider(completionProviders, completionSets);
        LazyProvider completions = LazyProvider.provider(new CompletionSetFactory(contextProvider, completionSet, requestInfo));
        // reportSource is used by reportBundle and again directly by reportingService.
        LazyProvider reportSource = LazyProvider.provider(new ReportSourceFactory(contextProvider, versionFactory, requestInfo, 1));
        LazyProvider reportBundle = LazyProvider.provider(new CombinedFactory(contextProvider, reportSource, 1));
        // Readiness group: moduleReadiness over the session module and executor, plus
        // readyListenerSet.
        ReadinessFactory moduleReadiness = new ReadinessFactory(sessionModule, executor, 1);
        List readyProviders = new ArrayList<>(1);
        List readySets = new ArrayList<>(1);
        readySets.add(adComponent.readyListenerSet);
        readyProviders.add(moduleReadiness);
        SetProvider readySet = new SetProvider(readyProviders, readySets);
        LazyProvider readiness = LazyProvider.provider(new PoolFactory(readySet, 0));
        // reportingService is built last because it takes eighteen dependencies, among them
        // schedulerProvider, configProvider, jobScheduler, workerPool, completions, readiness and
        // tracking.
        reportingService = LazyProvider.provider(new ReportingServiceFactory(schedulerProvider, configProvider, adComponent.reportingSettingsProvider, jobScheduler, adComponent.reportingFormatProvider, appComponent.executorProvider, completions, request, reportBundle, reportSource, appComponent.cookieProvider, readiness, appComponent.eventsProvider, appComponent.errorReporterProvider, appComponent.sdkConfigProvider, workerPool, tracking, defaults));
    }

    /**
     * Builds a session from current host data and provider values. It first makes a RequestBundle
     * of config, info, task runner, plugin registry, options, request context, clock, listener
     * group and logger, then a ListenerSet of session listeners, then the AdSession with context,
     * renderer, sync manager, tracker, upload queue and flags. host.config, host.info, params and
     * tag are read afresh on each call.
     */
    @Override
    public final AdSession createSession() {
        RequestHost host = this.host;
        RequestConfig config = host.config;
        // config and info are each checked with Checks.checkNotNull before being bundled.
        Checks.checkNotNull(config);
        RequestInfo info = host.info;
        Checks.checkNotNull(info);
        TaskRunner runner = (TaskRunner) taskRunner.get();
        PluginRegistry registry = (PluginRegistry) pluginRegistry.get();
        AdComponent components = this.modules;
        AdOptions options = components.settings.adOptions;
        CacheStore cacheStore = (CacheStore) components.cacheStoreProvider.get();
        RequestParams params = host.params();
        String requestId = (String) components.requestIdProvider.get();
        String tag = host.tag;
        // The request context combines host info and tag with the component's cache store, the
        // host params and a request id read from requestIdProvider.
        RequestContext requestContext = new RequestContext(info, tag, cacheStore, params, requestId);
        AdClock adClock = (AdClock) clock.get();
        // This group holds the component listeners from settings plus the logging listener, which
        // runs on the direct executor.
        FrozenSetBuilder listenerBuilder = FrozenSet.builderWithSize(2);
        listenerBuilder.addAll(components.settings.listeners);
        LoggingListener loggingListener = (LoggingListener) components.loggingListenerProvider.get();
        TaskExecutor direct = ExecutorRegistry.directExecutor;
        // direct is checked once here and reused for the network client pair below.
        Checks.checkNotNull(direct);
        listenerBuilder.add(new ListenerPair(loggingListener, direct));
        FrozenSet listeners = listenerBuilder.build();
        ListenerGroup listenerGroup = new ListenerGroup(listeners);
        EventLogger logger = (EventLogger) loggerProvider.get();
        RequestBundle topProvider = new RequestBundle(config, info, runner, registry, options, requestContext, adClock, listenerGroup, logger);
        Context context = (Context) components.contextProvider.get();
        SessionModule module = this.module;
        Renderer renderer = module.renderer;
        // Session listeners in order: the diagnosticsHelper value, which is already a
        // ListenerPair; the network client on the direct executor; the module's listeners for the
        // current storage; then the status handler and session store on the background executor.
        // The builder is sized 5, but the final count depends on how many listeners the module
        // returns.
        FrozenSetBuilder va = FrozenSet.builderWithSize(5);
        va.add((ListenerPair) this.diagnosticsHelper.get());
        NetworkClient client = (NetworkClient) this.networkClient.get();
        va.add(new ListenerPair(client, direct));
        Set fps = module.listenersFor((Storage) this.storageProvider.get());
        Checks.checkNotNull(fps);
        va.addAll(fps);
        StatusHandler handler = (StatusHandler) this.statusHandler.get();
        TaskExecutor background = ExecutorRegistry.backgroundExecutor;
        va.add(new ListenerPair(handler, background));
        SessionStore store = (SessionStore) this.sessionStore.get();
        va.add(new ListenerPair(store, background));
        FrozenSet sessionListeners = va.build();
        ListenerSet listenerSet = new ListenerSet(sessionListeners);
        SyncManager sync = (SyncManager) this.syncManager.get();
        AppComponent base = this.base;
        SessionTracker tracker = (SessionTracker) base.sessionTrackerProvider.get();
        UploadQueue queue = (UploadQueue) this.uploadQueue.get();
        // Feature flags come from the configuration provider's value, read at this call.
        FeatureFlags flags = ((Configuration) base.configurationProvider.get()).flags;
        QueryInfo queryInfo = module.queryInfo;
        return new AdSession(topProvider, context, renderer, listenerSet, queryInfo, sync, tracker, queue, flags);
    }

    /**
     * Each getter returns its provider's value cast to the matching type.
     */
    public final ReportingService getReportingService() {
        return (ReportingService) this.reportingService.get();
    }

    @Override
    public final RetryPolicy getRetryPolicy() {
        return (RetryPolicy) this.retryPolicy.get();
    }

    @Override
    public final Scheduler getScheduler() {
        return (Scheduler) this.schedulerProvider.get();
    }

    @Override
    public final Analytics getAnalytics() {
        return (Analytics) this.analyticsProvider.get();
    }

    @Override
    public final PolicyStore getPolicyStore() {
        return (PolicyStore) this.policyStore.get();
    }
}
