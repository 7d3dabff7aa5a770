/*
 * Assembles, in one constructor, the object graph used to load and render ads, by wiring factories
 * and providers taken from the AppComponent graph and the constructor arguments into shared
 * instances stored in final fields. Later steps reuse the instances created by earlier steps: the
 * dispatcher, session and request providers, bridgeProvider, mediaSource and fetcher each feed
 * many consumers. These feed hook maps, a renderer registry, an ad loader and finally renderCache,
 * which getSettings reads. createSession and createChannel hand the graph and this container to
 * new per-request components.
 */
package app.ads;

import app.core.SessionScope;
import java.util.LinkedHashMap;

/**
 * Concrete BaseContainer whose constructor builds every dependency up front into final fields. The
 * two overridden factory methods and getSettings read those fields afterwards, so they depend on
 * construction having finished.
 */
public final class RenderContainer extends BaseContainer {
  /**
   * Field initializers run before the constructor body, so self already refers to this container
   * when the constructor wraps it in selfInstance and when createSession or createChannel pass it
   * on.
   */
  public final RenderContainer self = this;

  /**
   * Source of the platform-level providers and executors (contextModule, backgroundExecutor,
   * analyticsExecutor, shellEvents and others) read throughout the constructor. It is kept so that
   * new session and channel components receive the same graph.
   */
  public final AppComponent graph;
  public final Host host;

  public final Dispatcher dispatcher;
  public final LazyProvider sessionProvider;
  public final LazyProvider clientProvider;
  public final LazyProvider requestProvider;
  public final ConfigSet configs;
  public final LifecycleFactory lifecycle;
  public final LazyProvider clockProvider;
  public final LazyProvider loaderProvider;
  public final LazyProvider signalProvider;
  public final LazyProvider rendererProvider;
  public final LazyProvider mapProvider;
  public final LazyProvider serviceProvider;
  public final LazyProvider settingsProvider;
  public final SettingsBridge settingsBridge;
  public final LazyProvider cacheProvider;
  public final EventBus eventBus;
  public final LazyProvider streamProvider;
  public final LazyProvider sinkProvider;
  public final LazyProvider bridgeProvider;
  public final Supplier hookSet;
  public final ScopeFactory scopeFactory;
  public final HookRegistry registry;

  public final LazyProvider loggerProvider;
  public final LazyProvider adProvider;
  public final LazyProvider auctionProvider;
  public final MeasureHolder measureHolder;
  /**
   * Built from the clockSource argument with InstanceHolder.ofNullable. It is shared by the
   * fetcher factory and by clockIntent in localData, so both see the same holder.
   */
  public final InstanceHolder lazyContext;
  public final LazyProvider fetcher;
  public final LazyProvider viewProvider;
  public final LazyProvider networkProvider;
  /**
   * Single wrapper around RenderBridgeFactory. eventProvider, renderBridgeSettings and
   * renderBridgeHookProvider all wrap this same instance rather than building their own bridge.
   */
  public final LazyProvider renderBridge;
  public final LazyProvider eventProvider;
  public final SettingsObserver observer;
  public final ContentOptOutHook mediaStore;
  public final LazyProvider rendererGate;
  public final SettingsObserver rendererObserver;
  public final LazyProvider bidProvider;

  public final AdapterFactory adapter;
  public final PipelineFactory pipeline;
  public final ReporterFactory reporter;
  public final IntentHandlerFactory intentHandler;
  public final ServiceBinder tracker;
  public final LoaderModule loader;
  public final SenderModule sender;
  public final BatcherFactory batcher;
  public final ValidatorModule validator;
  public final PingerFactory pinger;
  public final TimerFactory timer;
  public final FetcherFactory cookieJar;
  public final StorageFactory storage;
  public final NotifierFactory notifier;
  public final VaultModule vault;
  public final UpdaterFactory updater;
  public final PolicyStoreFactory policyStore;
  public final MetricsFactory metrics;
  public final ServiceWrapper scheduler;
  public final IdleHandler idleHandler;
  /**
   * Shared media source. It is wrapped by mediaService, mediaBundle, mediaListener, bundle,
   * mediaServiceWrapper, mediaViewFactory and mediaStorageProvider, and is also passed directly to
   * mediaPipeline.
   */
  public final LazyProvider mediaSource;
  public final LazyProvider contextProvider;
  public final UserModule userProvider;
  public final LazyProvider adRequester;
  public final LazyProvider dataProvider;
  public final LazyProvider auctionHandler;

  public final Supplier resolverHolder;
  public final Supplier reader;
  public final LazyProvider qualifier;
  public final LazyProvider modelProvider;
  /**
   * End point of the wiring, assembled near the end of the constructor from configs, the hook
   * registry, the ad loader and the network adapter factory. getSettings returns its value.
   */
  public final LazyProvider renderCache;
  public final UnlockerFactory unlocker;
  public final ClientIdSource clientId;
  public final BundleSource bundle;
  public final TokenSourceFactory tokenSource;
  public final ClientFactory seeder;
  public final SealerFactory sealer;
  public final SealerFactory stamper;
  public final ServiceWrapper mediaServiceWrapper;
  public final LazyProvider fetchBundleProvider;
  public final ConfigEvaluator settingsEvaluator;
  public final UrlSetReader urlSetReader;
  public final ViewFactory mediaViewFactory;
  public final LazyProvider fetchStorageProvider;
  public final ShellEvents settingsShellEvents;
  public final VerticalOptOutHook urlSetOptOutHook;
  public final UsageTracker usageTracker;
  public final QueueConfig queueConfig;
  public final IntentRouter urlSetRouter;

  public final LazyProvider mediaStorageProvider;
  public final LazyProvider contextHolderProvider;
  public final LazyProvider fetchBundleModuleProvider;
  public final LazyProvider renderBridgeHookProvider;
  public final RequesterHookFactory runtimeSettingsHook;
  public final UrlSetSubscriber urlSetSubscriber;
  public final UrlSetBridge urlSetBridge;
  public final LazyProvider locationObserverProvider;
  public final LazyProvider requesterReaderProvider;
  public final LazyProvider settingsSetProvider;
  public final IntentSource urlSetIntentSource;
  public final VersionSource versionSource;
  public final StreamFactory urlSetStreamFactory;
  public final ScopeFactory urlSetScopeFactory;
  public final HostIntentFactory urlSetIntentFactory;
  public final RendererGateView rendererGateView;
  public final QueryParams queryParams;
  public final LazyProvider extraSetProvider;

  /**
   * Steps must stay in dependency order. A final field cannot be read by its simple name before it
   * is assigned, and later locals take earlier instances as arguments. For example, dispatcher is
   * assigned first because clientProvider and requestProvider take it on the next lines.
   */
  public RenderContainer(
      AppComponent graph,
      AdContext adContext,
      Host host,
      RuntimeConfig runtimeConfig,
      AdUrlSets adUrlSets,
      ComponentConfig componentConfig,
      SessionScope sessionScope,
      ClockSource clockSource,
      ExecutorSource executorSource) {
    this.graph = graph;
    this.host = host;

    // Dispatcher built from componentConfig. It is passed to the client, request and config
    // providers, to many localData entries, and to the renderer and model factories, so all of
    // them share one instance.
    dispatcher = new Dispatcher(3, componentConfig);
    sessionProvider = LazyProvider.of(new SessionFactory(graph.runtimeProvider, 2));
    clientProvider = LazyProvider.of(new ClientFactory(1, dispatcher));
    // One defaults object is shared by requestProvider, configs, the metrics source, scriptHandler
    // and the idleHooks set, so they all receive Defaults.EMPTY rather than separate copies.
    DefaultValues defaults = Defaults.EMPTY;
    requestProvider = LazyProvider.of(new RequestFactory(graph.contextModule, graph.preferencesProvider,
        graph.requestMonitor, dispatcher, clientProvider, defaults, graph.deviceProvider));
    // Combines sessionProvider and requestProvider, which must already exist, with graph modules.
    // The resulting ConfigSet is used again only as the first argument of RenderSettingsFactory
    // near the end.
    configs = new ConfigSet(graph.contextInstance, graph.contextModule, graph.platformModule, dispatcher,
        defaults, sessionProvider, requestProvider, graph.backgroundExecutor, graph.identityProvider);
    lifecycle = new LifecycleFactory(graph.contextModule, 0);
    clockProvider = LazyProvider.of(StaticFactories.clock);
    loaderProvider = LazyProvider.of(
        new LoaderFactory(graph.contextModule, lifecycle, graph.platformModule,
            RuntimeConfig.loaderOptions, clockProvider));
    signalProvider = LazyProvider.of(SignalsModuleFactory.instance);
    rendererProvider = LazyProvider.of(RendererModuleFactory.instance);
    int providerMapHint = ProviderMap.capacityHint;
    // LinkedHashMap keeps insertion order, so ProviderMap receives SIGNALS before RENDERER. The
    // expected size 2 matches the two entries put below.
    LinkedHashMap moduleProviders = MapBuilder.withExpectedSize(2);
    // Each provider is passed through NullChecks.checkNotNull with the label "provider" before it
    // is inserted into the map.
    NullChecks.checkNotNull(signalProvider, "provider");
    moduleProviders.put(ModuleType.SIGNALS, signalProvider);
    NullChecks.checkNotNull(rendererProvider, "provider");
    moduleProviders.put(ModuleType.RENDERER, rendererProvider);
    ProviderMap moduleMap = new ProviderMap(moduleProviders);
    // The module map is combined with loaderProvider, so mapProvider depends on lifecycle,
    // clockProvider and RuntimeConfig.loaderOptions through that loader.
    mapProvider = LazyProvider.of(
        new ModuleLoaderFactory(2, new ModuleMapFactory(loaderProvider, moduleMap)));
    // In every ProviderSet.builder call in this constructor, the first argument equals the number
    // of addProvider calls and the second equals the number of addCollectionProvider calls that
    // follow. Here that is 2 and 0. Keep them in step when adding entries.
    ProviderSet rendererKeys = ProviderSet.builder(2, 0)
        .addProvider(SharedFactories.rendererModule)
        .addProvider(ServiceFactory.instance)
        .build();
    // Binds the two renderer keys to requestProvider and the application provider. serviceProvider
    // then wraps this binder, so consumers reach it only through serviceProvider.
    LazyProvider rendererServiceProvider = LazyProvider.of(
        new ServiceBinder(requestProvider, rendererKeys, graph.applicationProvider));
    serviceProvider = LazyProvider.of(new ServiceWrapper(rendererServiceProvider, 3));
    settingsProvider = LazyProvider.of(new SettingsFactory(graph.storageProvider, graph.contextInstance));
    // The same settingsProvider also feeds observer, unlocker, tokenSource, settingsEvaluator,
    // settingsShellEvents, settingsReader, runtimeSettingsHook and settingsSetProvider.
    settingsBridge = new SettingsBridge(settingsProvider, 3);
    cacheProvider = LazyProvider.of(StaticFactories.cache);
    // Chain built in order: eventBus, then busProvider (eventBus plus shell events), then
    // listenerProvider (cacheProvider plus bus), then streamProvider. Each link needs the one
    // before it.
    eventBus = new EventBus(2, graph.flagsProvider, new EventSourceFactory(graph.contextModule, 1));
    ShellEvents shellEventProvider = graph.shellEvents;
    BusFactory busProvider = new BusFactory(eventBus, shellEventProvider, 3);
    ListenerFactory listenerProvider = new ListenerFactory(cacheProvider, busProvider, 2);
    streamProvider = LazyProvider.of(new StreamFactory(1, listenerProvider));
    // Counts are 2 plain providers (serviceProvider, streamProvider) and 2 collection providers
    // (mapProvider, settingsBridge). The resulting set becomes the input of sinkProvider, which
    // many later factories share.
    ProviderSet sinkDeps = ProviderSet.builder(2, 2)
        .addCollectionProvider(mapProvider)
        .addProvider(serviceProvider)
        .addCollectionProvider(settingsBridge)
        .addProvider(streamProvider)
        .build();
    sinkProvider = LazyProvider.of(
        new SinkFactory(2, graph.backgroundExecutor, new SinkSetFactory(3, sinkDeps)));
    NpaHook npaHook = new NpaHook(0, graph.measurementConfig);
    InspectorServerHook inspectorServerHook = new InspectorServerHook(graph.scopeProvider, 0);
    // Two measurement hooks keyed by name in insertion order. The resulting map becomes the first
    // map of registry, separate from the nine-entry destinations map.
    LinkedHashMap measurementHooks = MapBuilder.withExpectedSize(2);
    measurementHooks.put("setAppMeasurementNPA", npaHook);
    measurementHooks.put("setInspectorServerData", inspectorServerHook);
    ProviderMap measurementHookMap = new ProviderMap(measurementHooks);
    // bridgeProvider is built from componentConfig and reused widely: cookieHook, bidProvider,
    // internalLog, auctionHandler, both third-party sources, the model factories, firstPartyDeps
    // and networkSettings all take this instance.
    bridgeProvider = LazyProvider.of(new SettingsFactory(componentConfig, graph.contextModule, 3));
    CookieHook cookieHook = new CookieHook(bridgeProvider, 0);
    RenderInBrowserHook renderInBrowserHook = new RenderInBrowserHook(graph.browserProvider, 1);
    // Unlike the neighbouring hooks, this one is wrapped in LazyProvider.of before being placed in
    // destinations, so the map holds a mixture of wrapped and direct hook objects.
    LazyProvider contentUrlHook = LazyProvider.of(new ContentOptOutHook(0, graph.shellEvents));
    VerticalOptOutHook contentVerticalHook = new VerticalOptOutHook(0, graph.shellEvents);
    ConsentConfigHook consentConfigHook = new ConsentConfigHook(0, graph.contextModule);
    ShellEvents inspectorGestureHook = new ShellEvents(graph.scopeProvider, 1);
    TestModeHook testModeHook = new TestModeHook(graph.scopeProvider, 0);
    // The cached consent hook is stored in a field and also registered under
    // "setPrivacyPreservingApiConsent", so the field and the map entry are the same object.
    hookSet = SupplierCache.wrap(SharedFactories.consentHook);
    // Must be created before topicsHook, which takes it. It is also passed later to
    // InteractionFactory.
    scopeFactory = new ScopeFactory(3, graph.contextModule);
    TopicsHook topicsHook = new TopicsHook(1, scopeFactory);
    // Hooks keyed by the name they are invoked under
    ProviderMap destinations = new ProviderMapBuilder(9)
        .put("setCookie", cookieHook)
        .put("setRenderInBrowser", renderInBrowserHook)
        .put("contentUrlOptedOutSetting", contentUrlHook)
        .put("contentVerticalOptedOutSetting", contentVerticalHook)
        .put("setAppMeasurementConsentConfig", consentConfigHook)
        .put("setInspectorGesture", inspectorGestureHook)
        .put("setTestMode", testModeHook)
        .put("setPrivacyPreservingApiConsent", hookSet)
        .put("invokeGetTopicsApiWithRecordObservation", topicsHook)
        .build();
    // Holds both the two measurement hooks and the nine destination hooks. It is later handed to
    // RenderSettingsFactory, which is the point where the hook names become reachable from
    // renderCache.
    registry = new HookRegistry(0, measurementHookMap, destinations);

    loggerProvider = LazyProvider.of(new LoggerFactory(componentConfig, clientProvider));
    adProvider = LazyProvider.of(new AdFactory(
        sessionScope,
        graph.applicationProvider,
        new WebDataFactory(graph.webViewProvider, graph.infoProvider, graph.timeProvider, 0),
        loggerProvider,
        graph.identityProvider));
    auctionProvider = LazyProvider.of(new AuctionFactory(graph.contextModule, graph.requestMonitor, 1));
    // Built over auctionProvider and added first to hintInputs. It is separate from
    // measureHolder2, which wraps graph.scopeProvider.
    measureHolder = new MeasureHolder(auctionProvider, 5);
    lazyContext = InstanceHolder.ofNullable(clockSource);
    fetcher = LazyProvider.of(new FetcherFactory(loaderProvider, lazyContext));
    viewProvider = LazyProvider.of(new ViewFactory(fetcher, 3));
    networkProvider = LazyProvider.of(new NetworkFactory(2, componentConfig));
    renderBridge = LazyProvider.of(
        new RenderBridgeFactory(requestProvider, graph.preferencesProvider, networkProvider, 1));
    eventProvider = LazyProvider.of(new TopicsHook(5, renderBridge));
    observer = new SettingsObserver(settingsProvider, 0);
    // Built from adUrlSets and added to hintInputs as a collection provider.
    mediaStore = new ContentOptOutHook(2, adUrlSets);
    rendererGate = LazyProvider.of(
        new RendererGateFactory(dispatcher, graph.scopeProvider, clientProvider));
    rendererObserver = new SettingsObserver(rendererGate, 1);
    bidProvider = LazyProvider.of(
        new BidFactory(sinkProvider, bridgeProvider, 1));

    // This and the following factories up to scheduler are stored in fields and also appear among
    // the 40 plain entries or the 2 collection entries of localData. Each one takes
    // graph.backgroundExecutor or graph.analyticsExecutor as its executor.
    adapter = new AdapterFactory(
        1,
        new AdapterDependencies(graph.contextModule, dispatcher, graph.adapterProvider, graph.queueProvider),
        graph.backgroundExecutor);
    pipeline = new PipelineFactory(new PipelineSource(graph.contextModule, 1), graph.backgroundExecutor);
    reporter = new ReporterFactory(
        new ReportSource(graph.jobProvider, graph.sessionStateProvider, graph.reportProvider, 1),
        graph.backgroundExecutor);
    intentHandler = new IntentHandlerFactory(
        new IntentSource(4, graph.contextModule),
        graph.backgroundExecutor,
        2);
    tracker = new ServiceBinder(graph.trackerBridge, graph.trackerProvider, graph.analyticsExecutor, 2);
    loader = new LoaderModule(graph.trackerConfig, graph.loadStateProvider, graph.analyticsExecutor,
        graph.backgroundExecutor);
    sender = new SenderModule(graph.senderConfig, graph.senderProvider, graph.analyticsExecutor,
        graph.backgroundExecutor);
    batcher = new BatcherFactory(graph.adapterProvider, graph.backgroundExecutor, 1);
    validator = new ValidatorModule(graph.validatorConfig, graph.validatorProvider, graph.analyticsExecutor,
        graph.backgroundExecutor);
    pinger = new PingerFactory(graph.pingProvider, graph.backgroundExecutor, 1);
    timer = new TimerFactory(graph.timerProvider, graph.analyticsExecutor, graph.backgroundExecutor, 3);
    cookieJar = new FetcherFactory(2,
        graph.backgroundExecutor,
        new CookieSource(graph.contextModule, graph.cookieProvider));
    storage = new StorageFactory(graph.backgroundExecutor, 4);
    notifier = new NotifierFactory(1, new NotificationSource(graph.browserProvider, 2), graph.backgroundExecutor);
    vault = new VaultModule(graph.vaultHolder, graph.vaultProvider, graph.analyticsExecutor,
        graph.backgroundExecutor);
    // This updater takes its own ContentOptOutHook over contextModule, separate from the
    // mediaStore instance built from adUrlSets.
    updater = new UpdaterFactory(1, graph.backgroundExecutor, new ContentOptOutHook(4, graph.contextModule));
    policyStore = new PolicyStoreFactory(
        new PolicySource(InstanceHolder.ofNullable(executorSource), 1),
        graph.backgroundExecutor);
    metrics = new MetricsFactory(
        new MetricsSource(graph.metricsProvider, dispatcher, defaults),
        graph.backgroundExecutor);
    scheduler = new ServiceWrapper(graph.backgroundExecutor, 4);
    // From here to the localData builder, the objects are locals used only as localData entries,
    // apart from idleHandler, idleHooks, mediaSource and mediaService, which are reused later.
    LazyProvider scopeProvider = graph.scopeProvider;
    MeasureHolder measureHolder2 = new MeasureHolder(scopeProvider, 4);
    AdRenderFactory adRender = new AdRenderFactory(2, graph.backgroundExecutor, measureHolder2);
    ListenerFactory analyticsHook = new ListenerFactory(
        new ContextModule(5, dispatcher), graph.backgroundExecutor);
    ModuleMapFactory bidEnrich = new ModuleMapFactory(
        new BidEnrichSource(dispatcher, graph.bidConfigProvider, networkProvider), graph.backgroundExecutor);
    HookModuleFactory firebaseHook = new HookModuleFactory(graph.hookConfig, graph.hookProvider,
        graph.analyticsExecutor, 1);
    SinkFactory privacyHook = new SinkFactory(
        new PrivacySource(graph.contextModule, dispatcher, graph.platformModule),
        graph.backgroundExecutor);
    AuctionLogModule auctionLog = new AuctionLogModule(graph.auctionLogConfig, graph.auctionLogProvider,
        graph.analyticsExecutor, graph.backgroundExecutor);
    RuntimeHookFactory firebaseRt = new RuntimeHookFactory(3,
        new LifecycleFactory(graph.contextModule, 2),
        graph.contextModule);
    CrashReportModule crashlytics = new CrashReportModule(graph.crashHookFactory, graph.crashProvider,
        graph.analyticsExecutor, graph.backgroundExecutor);
    DebugBannerFactory debugBanner = new DebugBannerFactory(1,
        new NetworkFactory(5, graph.contextModule),
        graph.backgroundExecutor);
    PreferenceFactory preference = new PreferenceFactory(dispatcher, graph.preferenceProvider,
        graph.shellEvents, 2);
    ContentOptOutHook internalLogSource = new ContentOptOutHook(1, adContext);
    // idleHandler wraps host. It feeds idleHooks here and is also the last argument of
    // RendererRegistryFactory, so both paths share one handler.
    idleHandler = new IdleHandler(1, host);
    // Counts are 1 plain (defaults) and 1 collection (IdleHookFactory). The same set goes into
    // internalLog and idleHookSet.
    ProviderSet idleHooks = ProviderSet.builder(1, 1)
        .addCollectionProvider(new IdleHookFactory(idleHandler, 1))
        .addProvider(defaults)
        .build();
    InternalLogFactory internalLog = new InternalLogFactory(
        internalLogSource,
        bridgeProvider,
        idleHooks,
        1);
    // A MetricsSource over application, request monitor and dispatcher, distinct from the one
    // inside metrics, which uses metricsProvider and defaults.
    LazyProvider mediaStateProvider = LazyProvider.of(
        new MetricsSource(graph.applicationProvider, graph.requestMonitor, dispatcher, 0));
    mediaSource = LazyProvider.of(
        new MediaSourceFactory(graph.applicationProvider, mediaStateProvider, 1));
    // mediaService is shared by mediaPipeline and auctionHandler, so both use the same wrapper
    // over mediaSource.
    ServiceWrapper mediaService = new ServiceWrapper(mediaSource, 2);
    MediaPipelineFactory mediaPipeline = new MediaPipelineFactory(
        graph.contextModule, mediaService, graph.connectivityProvider, mediaSource, auctionProvider,
        dispatcher, requestProvider, graph.threadProvider, graph.uiProvider);
    SinkFactory hintLogger = new SinkFactory(0, graph.applicationProvider, dispatcher);
    VerticalOptOutHook idleHookSet = new VerticalOptOutHook(3, idleHooks);
    HostIntentFactory hostIntent = new HostIntentFactory(3, new ContextModule(2, componentConfig));
    IntentSource clockIntent = new IntentSource(5, lazyContext);
    RuntimeHookFactory requestHook = new RuntimeHookFactory(2, dispatcher, graph.requestMonitor);
    LazyProvider consentStateProvider = LazyProvider.of(new ConsentStateFactory(
        graph.contextModule, dispatcher, graph.environmentProvider, graph.uiProvider));
    ConsentFactory consent = new ConsentFactory(1, consentStateProvider, graph.backgroundExecutor);
    LazyProvider jobBundleProvider = LazyProvider.of(new BundleFactory(graph.jobProvider, 6));
    ScriptHandlerFactory scriptHandler = new ScriptHandlerFactory(
        graph.backgroundExecutor, defaults, graph.mediaProvider, bridgeProvider, dispatcher,
        jobBundleProvider, graph.jobProvider, graph.queryProvider, networkProvider);
    IntentHandlerFactory clientHandler = new IntentHandlerFactory(clientProvider, networkProvider);
    GestureFactory gestureHook = new GestureFactory(graph.contextModule, graph.queueProvider,
        graph.backgroundExecutor, 0);
    InteractionFactory interaction = new InteractionFactory(graph.shellEvents, graph.contextModule,
        graph.backgroundExecutor, scopeFactory, dispatcher, graph.platformModule);
    // Counts are 40 plain and 2 collection providers (scheduler, firebaseRt), matching the calls
    // below. Order follows the add calls. The set is consumed only by configResolver.
    ProviderSet localData = ProviderSet.builder(40, 2)
        .addProvider(adapter)
        .addProvider(pipeline)
        .addProvider(reporter)
        .addProvider(intentHandler)
        .addProvider(tracker)
        .addProvider(loader)
        .addProvider(sender)
        .addProvider(batcher)
        .addProvider(validator)
        .addProvider(pinger)
        .addProvider(timer)
        .addProvider(cookieJar)
        .addProvider(storage)
        .addProvider(notifier)
        .addProvider(vault)
        .addProvider(updater)
        .addProvider(policyStore)
        .addProvider(metrics)
        .addCollectionProvider(scheduler)
        .addProvider(adRender)
        .addProvider(analyticsHook)
        .addProvider(bidEnrich)
        .addProvider(firebaseHook)
        .addProvider(privacyHook)
        .addProvider(auctionLog)
        .addCollectionProvider(firebaseRt)
        .addProvider(crashlytics)
        .addProvider(debugBanner)
        .addProvider(preference)
        .addProvider(internalLog)
        .addProvider(mediaPipeline)
        .addProvider(hintLogger)
        .addProvider(idleHookSet)
        .addProvider(hostIntent)
        .addProvider(clockIntent)
        .addProvider(requestHook)
        .addProvider(consent)
        .addProvider(graph.sharedHook)
        .addProvider(scriptHandler)
        .addProvider(clientHandler)
        .addProvider(gestureHook)
        .addProvider(interaction)
        .build();
    // Joins localData with sessionProvider and the time provider. It reaches the rest of the graph
    // only through userProvider.
    ConfigResolverFactory configResolver = new ConfigResolverFactory(graph.contextModule, localData,
        sessionProvider, graph.timeProvider);
    contextProvider = LazyProvider.of(new ContextFactory(
        graph.applicationProvider, graph.threadProvider, dispatcher, clientProvider));
    LazyProvider contextHook = LazyProvider.of(new ContextHookFactory(contextProvider, 2));
    // A one-entry collection set holding contextHook, which wraps contextProvider. It is created
    // before userProvider, which takes contextSet.
    LazyProvider contextSet = LazyProvider.of(new ContextSetFactory(
        ProviderSet.builder(0, 1)
            .addCollectionProvider(contextHook)
            .build(),
        1));
    // Needs sinkProvider, bidProvider, configResolver and contextSet, so it can only be built
    // after all of them. adRequester and RenderSettingsFactory both take this instance.
    userProvider = new UserModule(
        sinkProvider,
        graph.platformModule,
        graph.accountProvider,
        lifecycle,
        graph.preferenceProvider,
        bidProvider,
        graph.shellEvents,
        clockProvider,
        configResolver,
        dispatcher,
        contextSet,
        networkProvider);
    // LoggerFactory here wraps an AdRequestSource built from userProvider, cacheProvider and
    // eventBus. adRequester then feeds requesterHook and requesterReaderProvider.
    adRequester = LazyProvider.of(new LoggerFactory(
        new AdRequestSource(graph.contextModule, userProvider, cacheProvider,
            eventBus, graph.shellEvents), graph.shellEvents, 3));
    LazyProvider requesterHook = LazyProvider.of(new RequesterHookFactory(adRequester, 2));
    // Counts are 5 plain (measureHolder, viewProvider, eventProvider, rendererObserver,
    // requesterHook) and 2 collection (observer, mediaStore). The set goes only into dataProvider.
    ProviderSet hintInputs = ProviderSet.builder(5, 2)
        .addProvider(measureHolder)
        .addProvider(viewProvider)
        .addProvider(eventProvider)
        .addCollectionProvider(observer)
        .addCollectionProvider(mediaStore)
        .addProvider(rendererObserver)
        .addProvider(requesterHook)
        .build();
    dataProvider = LazyProvider.of(new DataFactory(adUrlSets, hintInputs, 1));
    // Built with a fresh IntentRouter over componentConfig and a lazily wrapped
    // RuntimeConfig.stateFactory. It is shared by rendererSelector and adLoader.
    auctionHandler = LazyProvider.of(new AuctionHandlerFactory(
        adProvider, graph.platformModule, mediaService,
        graph.connectivityProvider, bridgeProvider,
        new IntentRouter(2, componentConfig),
        LazyProvider.of(RuntimeConfig.stateFactory),
        graph.applicationProvider, graph.environmentProvider));

    // hostBridge and the two consent hooks are each built once and passed to both
    // RendererAdapterFactory and RecursiveRendererFactory, so both renderer paths share them.
    HostBridgeFactory hostBridge = new HostBridgeFactory(2, host);
    ConsentConfigHook componentConsentHook = new ConsentConfigHook(2, componentConfig);
    ConsentConfigHook urlSetConsentHook = new ConsentConfigHook(3, adUrlSets);
    RendererAdapterFactory recursiveRenderer = new RendererAdapterFactory(graph.contextInstance, hostBridge,
        componentConsentHook, urlSetConsentHook, adProvider, loggerProvider);
    // Renderers keyed by renderer name
    LinkedHashMap recursiveRenderers = MapBuilder.withExpectedSize(1);
    recursiveRenderers.put("RecursiveRendererNative", recursiveRenderer);
    ProviderMap recursiveRendererMap = new ProviderMap(recursiveRenderers);
    // Hands this container out while the constructor is still running. Fields assigned after this
    // point, such as renderCache and the url-set fields, are still null until construction
    // completes, so holders must not read them during construction.
    InstanceHolder selfInstance = InstanceHolder.of(self);
    ThirdPartySource thirdPartySource = new ThirdPartySource(bridgeProvider, graph.displayProvider, selfInstance);
    ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(sinkProvider,
        graph.thirdPartyProvider, graph.thirdPartyConfigProvider, thirdPartySource);
    // Unlike thirdPartyRenderer, the RTB renderer gets its own pipeline over jobBundleProvider and
    // its own RtbSource. sinkProvider and thirdPartyProvider are shared between the two renderers.
    PipelineFactory rtbPipeline = new PipelineFactory(jobBundleProvider, graph.jobProvider, 1);
    RtbSource rtbSource = new RtbSource(graph.platformModule, bridgeProvider, selfInstance);
    ThirdPartyRendererFactory rtbRenderer = new ThirdPartyRendererFactory(sinkProvider,
        graph.thirdPartyProvider, rtbPipeline, rtbSource);
    // Insertion order puts "ThirdPartyRenderer" before "RtbRendererNative". The size hint 2
    // matches the two puts.
    LinkedHashMap thirdPartyRenderers = MapBuilder.withExpectedSize(2);
    thirdPartyRenderers.put("ThirdPartyRenderer", thirdPartyRenderer);
    thirdPartyRenderers.put("RtbRendererNative", rtbRenderer);
    ProviderMap thirdPartyRendererMap = new ProviderMap(thirdPartyRenderers);
    // resolverHolder is cached first because reader wraps it. reader then goes into
    // firstPartyDeps.
    resolverHolder = SupplierCache.wrap(new ResolverFactory(graph.contextModule, 0));
    reader = SupplierCache.wrap(new IntentHandlerFactory(resolverHolder, graph.applicationProvider, 0));
    qualifier = LazyProvider.of(new InternalLogFactory(graph.contextModule, graph.backgroundExecutor,
        sessionProvider, 0));
    // Producer over graph.bidFactory, consumed only by modelProvider.
    ProducerFactory bidProducer = new ProducerFactory(graph.bidFactory, 0);
    modelProvider = LazyProvider.of(new ModelFactory(
        bridgeProvider, graph.environmentProvider, qualifier,
        graph.platformModule, graph.mainDispatcher, loaderProvider,
        bidProducer, graph.jsonProvider, graph.keyProvider,
        graph.timeProvider));
    // One modelStateProvider instance is shared by modelCache, firstPartyDeps and
    // firstPartyRenderer, and modelProvider is passed to both modelCache and firstPartyDeps, so
    // all three see the same model state.
    LazyProvider modelStateProvider = LazyProvider.of(StaticFactories.model);
    LazyProvider modelCache = LazyProvider.of(new ModelCacheFactory(
        dispatcher, graph.displayProvider, modelProvider, bridgeProvider,
        graph.timeProvider, graph.identityProvider, graph.gestureProvider, modelStateProvider));
    // This dependency bundle is passed to both firstPartyProducer and firstPartyListener. The
    // listener also takes the producer, so the producer must be built first.
    FirstPartyDependencies firstPartyDeps = new FirstPartyDependencies(
        bridgeProvider, reader, graph.environmentProvider,
        graph.platformModule, graph.mainDispatcher, loaderProvider,
        dispatcher, modelCache, modelProvider,
        graph.backgroundExecutor, graph.timeProvider, graph.identityProvider,
        graph.gestureProvider, modelStateProvider, graph.jsonProvider,
        graph.keyProvider);
    ProducerFactory firstPartyProducer = new ProducerFactory(firstPartyDeps, 2);
    ListenerFactory firstPartyListener = new ListenerFactory(firstPartyDeps, firstPartyProducer, 1);
    FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(selfInstance,
        firstPartyListener, graph.layoutProvider, modelStateProvider, requestProvider);
    LinkedHashMap firstPartyRenderers = MapBuilder.withExpectedSize(1);
    firstPartyRenderers.put("FirstPartyRenderer", firstPartyRenderer);
    ProviderMap firstPartyRendererMap = new ProviderMap(firstPartyRenderers);
    LazyProvider recursiveRendererProvider = LazyProvider.of(new RecursiveRendererFactory(
        graph.contextInstance, componentConsentHook, urlSetConsentHook, hostBridge,
        graph.bidFactory, adProvider));
    // Gathers the recursive, third-party and first-party renderer maps, plus the recursive
    // renderer provider and idleHandler, into one registry. The same registry instance is given to
    // rendererSelector and adLoader.
    LazyProvider rendererRegistry = LazyProvider.of(new RendererRegistryFactory(
        recursiveRendererMap, thirdPartyRendererMap, firstPartyRendererMap,
        recursiveRendererProvider, idleHandler));
    RendererSelectorFactory rendererSelector = new RendererSelectorFactory(graph.backgroundExecutor,
        rendererRegistry, adProvider, auctionHandler, 1);
    // Joins sinks, ads, data, auction handling, the renderer registry and the selector. The loader
    // is stored nowhere else and reaches callers only through RenderSettingsFactory.
    AdLoaderFactory adLoader = new AdLoaderFactory(
        graph.contextModule, sinkProvider, adProvider, dataProvider, auctionHandler,
        graph.identityProvider, rendererRegistry, graph.backgroundExecutor,
        loggerProvider, sessionProvider, rendererSelector, requestProvider);
    BundleFactory mediaBundle = new BundleFactory(mediaSource, 2);
    LazyProvider fetchListener = LazyProvider.of(new ListenerSource(fetcher, 4));
    // A two-entry plain set of mediaBundle and fetchListener, which wrap mediaSource and fetcher
    // respectively.
    LazyProvider platformHooks = LazyProvider.of(new PlatformModule(2,
        ProviderSet.builder(2, 0)
            .addProvider(mediaBundle)
            .addProvider(fetchListener)
            .build()));
    PipelineSource networkPipeline = new PipelineSource(graph.contextModule, 0);
    ProducerFactory networkProducer = new ProducerFactory(graph.networkPolicy, 3);
    // networkClient is shared by networkHandler and networkAdapter. networkProducer, built from
    // graph.networkPolicy, feeds only this client.
    NetworkClientFactory networkClient = new NetworkClientFactory(graph.contextModule, graph.networkConfig,
        networkProducer, graph.connectionProvider, graph.runtimeProvider);
    IntentHandlerFactory networkHandler = new IntentHandlerFactory(networkPipeline, networkClient, 1);
    SettingsBridge networkSettings = new SettingsBridge(bridgeProvider, 4);
    NetworkAdapterSource networkAdapter = new NetworkAdapterSource(0, networkSettings, networkClient);
    RendererAdapterFactory networkRenderer = new RendererAdapterFactory(graph.contextModule, dispatcher,
        networkAdapter, graph.backgroundExecutor, cacheProvider, sessionProvider);
    LinkedHashMap networkRenderers = MapBuilder.withExpectedSize(1);
    networkRenderers.put("Network", networkRenderer);
    // The network renderer map is the only one wrapped in LazyProviderMap; the recursive,
    // third-party and first-party maps use ProviderMap.
    LazyProviderMap networkRendererMap = new LazyProviderMap(networkRenderers);
    ListenerSource mediaListener = new ListenerSource(mediaSource, 0);
    LazyProvider fetchHook = LazyProvider.of(new RenderInBrowserHook(fetcher, 4));
    LazyProvider clickSource = LazyProvider.of(new ClickSourceFactory(
        graph.contextModule, dispatcher, graph.platformModule, graph.shellEvents,
        graph.sessionStateProvider, graph.runtimeProvider, graph.scopeProvider));
    LazyProvider clickNotifier = LazyProvider.of(new NotificationSource(clickSource, 1));
    LazyProvider limitHook = LazyProvider.of(new TestModeHook(graph.limitProvider, 2));
    LazyProvider renderBridgeSettings = LazyProvider.of(new SettingsBridge(renderBridge, 2));
    SettingsReaderFactory settingsReader = new SettingsReaderFactory(settingsProvider, 2);
    UrlSetHookFactory urlSetHook = new UrlSetHookFactory(3, adUrlSets);
    TokenSourceFactory rendererGateTokens = new TokenSourceFactory(rendererGate, 2);
    HookRegistry cookieRegistry = new HookRegistry(1, graph.contextModule, graph.cookieProvider);
    LazyProvider cookieHookProvider = LazyProvider.of(new VerticalOptOutHook(2, cookieRegistry));
    LazyProvider locationProvider = LazyProvider.of(
        new LocationSourceFactory(graph.contextModule, graph.timeProvider));
    LazyProvider locationUnlocker = LazyProvider.of(new UnlockerFactory(locationProvider, 2));
    // Counts are 8 plain and 2 collection providers (settingsReader, urlSetHook). The set becomes
    // rendererSet, which pairs with networkRendererMap in networkAdapterFactory.
    ProviderSet rendererHooks = ProviderSet.builder(8, 2)
        .addProvider(mediaListener)
        .addProvider(fetchHook)
        .addProvider(clickNotifier)
        .addProvider(limitHook)
        .addProvider(renderBridgeSettings)
        .addCollectionProvider(settingsReader)
        .addCollectionProvider(urlSetHook)
        .addProvider(rendererGateTokens)
        .addProvider(cookieHookProvider)
        .addProvider(locationUnlocker)
        .build();
    RendererSetFactory rendererSet = new RendererSetFactory(rendererHooks, 1);
    AdapterFactory networkAdapterFactory = new AdapterFactory(0, networkRendererMap, rendererSet);
    // Must come after configs, registry, adLoader, platformHooks, networkHandler, userProvider and
    // networkAdapterFactory, since it takes all of them. No later step depends on renderCache.
    renderCache = LazyProvider.of(new RenderSettingsFactory(
        configs, dispatcher, sinkProvider, registry, adLoader,
        platformHooks, networkHandler, userProvider, networkAdapterFactory,
        loggerProvider));
    // The remaining fields are thin wrappers over settingsProvider, mediaSource, fetcher,
    // adUrlSets, componentConfig, renderBridge, rendererGate, locationProvider or adRequester.
    // None of them is used elsewhere in this constructor.
    unlocker = new UnlockerFactory(settingsProvider, 1);
    clientId = new ClientIdSource();
    bundle = new BundleSource(mediaSource, 0);
    tokenSource = new TokenSourceFactory(settingsProvider, 1);
    seeder = new ClientFactory(0, adUrlSets);
    sealer = new SealerFactory(2, componentConfig);
    stamper = new SealerFactory(4, adUrlSets);
    mediaServiceWrapper = new ServiceWrapper(mediaSource, 0);
    fetchBundleProvider = LazyProvider.of(new BundleSource(fetcher, 1));
    settingsEvaluator = new ConfigEvaluator(settingsProvider, 1);
    urlSetReader = new UrlSetReader(1, adUrlSets);
    mediaViewFactory = new ViewFactory(mediaSource, 1);
    fetchStorageProvider = LazyProvider.of(new StorageFactory(fetcher, 3));
    settingsShellEvents = new ShellEvents(settingsProvider, 4);
    urlSetOptOutHook = new VerticalOptOutHook(1, adUrlSets);
    usageTracker = new UsageTracker();
    queueConfig = new QueueConfig(2);
    urlSetRouter = new IntentRouter(3, adUrlSets);
    mediaStorageProvider = LazyProvider.of(new StorageFactory(mediaSource, 0));
    contextHolderProvider = LazyProvider.of(new MeasureHolder(contextProvider, 2));
    fetchBundleModuleProvider = LazyProvider.of(new BundleFactory(fetcher, 5));
    renderBridgeHookProvider = LazyProvider.of(new RenderBridgeHook(renderBridge, 2));
    runtimeSettingsHook = new RequesterHookFactory(runtimeConfig, settingsProvider);
    urlSetSubscriber = new UrlSetSubscriber(0, adUrlSets);
    urlSetBridge = new UrlSetBridge(adUrlSets);
    locationObserverProvider = LazyProvider.of(new SettingsObserver(locationProvider, 2));
    requesterReaderProvider = LazyProvider.of(new SettingsReaderFactory(adRequester, 3));
    // A collection set of two entries: a SettingsAssembler over settingsProvider and a
    // NetworkFactory over adUrlSets.
    settingsSetProvider = LazyProvider.of(new SettingsSetFactory(
        ProviderSet.builder(0, 2)
            .addCollectionProvider(new SettingsAssembler(settingsProvider, 2))
            .addCollectionProvider(new NetworkFactory(3, adUrlSets))
            .build(),
        1));
    urlSetIntentSource = new IntentSource(2, adUrlSets);
    versionSource = new VersionSource();
    urlSetStreamFactory = new StreamFactory(0, adUrlSets);
    urlSetScopeFactory = new ScopeFactory(2, adUrlSets);
    urlSetIntentFactory = new HostIntentFactory(0, adUrlSets);
    rendererGateView = new RendererGateView(rendererGate, 1);
    queryParams = new QueryParams(2);
    extraSetProvider = LazyProvider.of(new ExtraSetFactory(
        ProviderSet.builder(0, 1)
            .addCollectionProvider(new TopicsHook(2, adUrlSets))
            .build(),
        0));
  }

  /**
   * Builds a new SessionComponent on each call, sharing this container's graph and self with it.
   * The call is valid only after construction has finished.
   */
  @Override
  public final SessionComponent createSession(RequestContext requestContext, CallbackWrapper callback,
      SessionOptions sessionOptions) {
    return new SessionComponent(graph, self, requestContext, callback, sessionOptions);
  }

  /**
   * Same pattern as createSession, with ChannelOptions in place of SessionOptions.
   */
  @Override
  public final ChannelComponent createChannel(RequestContext requestContext, CallbackWrapper callback,
      ChannelOptions channelOptions) {
    return new ChannelComponent(graph, self, requestContext, callback, channelOptions);
  }

  /**
   * Reads renderCache and casts the result to RenderSettings. If the provider yields another type,
   * the cast throws ClassCastException.
   */
  public final RenderSettings getSettings() {
    return (RenderSettings) renderCache.get();
  }
}
