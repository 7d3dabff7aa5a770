/*
 * Builds the whole object graph for one request inside a single constructor. It takes app-level
 * providers from AppComponent and the per-request inputs, and passes factories to LazyProvider.of.
 * It groups related pieces into ProviderSet, ProviderMap and LazyProviderMap collections and keeps
 * the results in public final fields. Statement order is dependency order, because each step reads
 * fields or locals created above it. A few shared objects feed many consumers: counterHolder,
 * flag, signalKeyConfigProvider, flowProvider and the background executor provider. After
 * construction, callers use the fields, newSession, or getRenderSettings, which reads the value
 * produced through renderSettingsProvider.
 */
package ads;

import common.TimerHolder;

import java.util.LinkedHashMap;

/** Per-request component that wires its providers on top of the app component. */
public final class RequestComponent extends ComponentBase {
  /**
   * Assigned by a field initializer, so it already holds this before the constructor body runs.
   * The constructor wraps it in selfHolder for the renderer factories, and newSession passes it
   * on.
   */
  public final RequestComponent selfRef = this;
  /**
   * Kept for newSession and for reading extraBindingProvider. Most app-level providers used below
   * are read from it once, into locals.
   */
  public final AppComponent appComponent;
  public final AdUrlSets appContext;
  public final ComponentConfig dataProvider;
  public final Host appInfo;
  /**
   * Built before hostHolder because hostHolder wraps it. FetchCoordinator receives the same
   * provider.
   */
  public final LazyProvider timeContextProvider;
  /**
   * Added to the app-event provider set, together with transformProvider, chainProvider and the
   * holders below.
   */
  public final ProviderWrapper hostHolder;
  public final ContextHelper contextHelper;
  public final LazyProvider statusProvider;
  public final LazyProvider sessionProvider;
  public final ValueHolder configHolder;
  public final LazyProvider bindingProvider;
  public final LazyProvider transformProvider;
  /**
   * Built from dataProvider and handed to many factories below. All of them therefore share this
   * one IdHolder instance.
   */
  public final IdHolder counterHolder;
  public final LazyProvider factoryProvider;
  public final LazyProvider serviceProvider;
  public final LazyProvider configWrapperProvider;
  public final LazyProvider compositeProvider;
  public final LazyProvider chainProvider;
  /**
   * Built from the app-level signal store and config value. It is not the same object as
   * signalKeyConfigProvider, which is built from dataProvider and context.
   */
  public final LazyProvider signalKeyProvider;
  public final SignalHolder signalHolder;
  public final OptionHolder optionHolder;
  public final LazyProvider loadTrackerProvider;
  public final SignalHolder loadTrackerHolder;
  public final LazyProvider signalsProvider;
  public final LazyProvider rendererProvider;
  public final LazyProvider collectorProvider;
  public final LazyProvider adProvider;
  /**
   * Built from the app request-parcel provider and a ContextBinder. It is passed to RouteLink and
   * to FetchBridge, so both use the same binder.
   */
  public final RequestBinder requestBinder;
  public final LazyProvider flowProvider;
  /**
   * Built from dataProvider and context. It feeds the flag collector, cookie handler, handler
   * factory, payload, measurement and renderer factories, and mergedProvider.
   */
  public final LazyProvider signalKeyConfigProvider;
  public final LazyProvider mergedProvider;
  /**
   * Wraps the serviceContext argument, which is otherwise not kept. It is used by
   * RequestFormatter, the flag SignalCollector and the recursive renderer.
   */
  public final OptionHolder serviceOption;
  public final BindingFactory formatterBinding;
  public final LinkBinding linkBinding;
  public final MappedBinding mappedBinding;
  public final AsyncBinding deviceBinding;
  public final QueueBinding queueBinding;
  public final ReportBinding reportBinding;
  public final NetworkBinding versionBinding;
  public final ControllerFactory controllerBinding;
  public final GestureBinding gestureBinding;
  public final MeasurementBinding measurementBinding;
  public final FeatureBinding featureBinding;
  public final SurfaceBinding surfaceBinding;
  public final StorageBinding storageBinding;
  public final ViewBinding viewBinding;
  public final BindingFactory loggerBinding;
  public final KeySource keyBinding;
  public final QueryBinding queryBinding;
  public final EventBinding eventBinding;
  public final MappedBinding optionBinding;
  public final SessionBinding sessionBinding;
  public final LazyProvider jobQueueProvider;
  public final GetterFactory jobGetter;
  public final LazyProvider configUnwrapperProvider;
  /**
   * Built from the app task runner. It is a different object from the local background, which is
   * the app's background executor provider, so check which of the two a new consumer needs.
   */
  public final LazyProvider backgroundProvider;
  public final LazyProvider readerFactoryProvider;
  public final FetcherWiring fetcherWiring;
  public final LazyProvider fetchAdapterProvider;
  public final LazyProvider appEventAdapterProvider;
  public final NetworkAdapter networkAdapter;
  /**
   * Created with Memoization.memoize and also registered under "setPrivacyPreservingApiConsent".
   * The field and the message-handler map therefore refer to the same object.
   */
  public final MemoizedProvider privacyConsentProvider;
  public final MessageDispatcher messageDispatcher;
  public final LazyProvider eventSourceProvider;
  public final LazyProvider adLoaderProvider;
  public final LazyProvider signalCollectorProvider;
  public final IdHolder prefsId;
  public final LazyProvider rendererRegistryProvider;
  /**
   * Source of getRenderSettings. It is the last and widest consumer of the request graph built in
   * the constructor.
   */
  public final LazyProvider renderSettingsProvider;
  public final ContentFactory contentFactory;
  public final RequestDefaults requestDefaults;
  public final JobSourceFactory jobSource;
  public final LoadSignalFactory signalLoader;
  public final CounterFactory counterFactory;
  public final ComponentOption dataOption;
  public final ComponentOption appOption;
  public final GetterFactory jobLookup;
  public final LazyProvider sessionJobProvider;
  public final SignalEventFactory signalEventFactory;
  public final UrlRequestFactory urlRequestFactory;
  public final Transformer jobTransformer;
  public final LazyProvider sessionKeyProvider;
  public final RoutingFactory signalRouting;
  public final JsonParserFactory parserFactory;
  public final ResponseDefaults responseDefaults;
  public final CapacityFactory capacityFactory;
  public final HeaderFactory headerFactory;
  public final LazyProvider jobKeyProvider;
  public final LazyProvider readerWrapperProvider;
  public final LazyProvider sessionUnwrapperProvider;
  public final LazyProvider compositeAdapterProvider;
  public final LazyProvider localeHolderProvider;
  public final LazyProvider fetchRelayProvider;
  public final ModuleProvider appModule;
  public final LazyProvider signalSetProvider;
  public final VersionReader versionReader;
  public final ViewDefaults viewDefaults;
  public final TaskConfigFactory taskConfigFactory;
  public final PolicyFactory hostPolicy;
  public final InterceptorFactory settingsInterceptor;
  public final SubmissionFactory submissionFactory;
  public final BidProvider bidProvider;
  public final RegistryFactory appRegistry;
  public final TrackingFactory trackingFactory;
  public final AvailabilityFactory availabilityFactory;
  public final ResourceFactory resourceFactory;
  public final LazyProvider eventTrackerProvider;
  public final QueryPolicy queryPolicy;
  public final PolicyDefaults policyDefaults;

  /**
   * Of the parameters, appComponent, appContext, dataProvider and host are stored directly.
   * jsonConfig, prefs and serviceContext are stored only after wrapping, in configHolder, prefsId
   * and serviceOption. settings ends up only inside settingsInterceptor. timer, handler and
   * sessionConfig are used only to build locals. A blank final field must be definitely assigned
   * before it is read through this, so moving a statement above the field it reads fails to
   * compile.
   */
  public RequestComponent(
          AppComponent appComponent,
          ServiceContext serviceContext,
          Host host,
          SettingsWrapper settings,
          AdUrlSets appContext,
          ComponentConfig dataProvider,
          TimerHolder timer,
          CallbackHolder handler,
          SharedPrefsFacade prefs,
          JsonConfig jsonConfig,
          SessionConfig sessionConfig) {
    this.appComponent = appComponent;
    this.appContext = appContext;
    this.dataProvider = dataProvider;
    this.appInfo = host;
    // Read once into locals and then passed to many factories below. Every consumer therefore gets
    // the same app-level context and clock providers.
    ModuleProvider context = appComponent.contextProvider;
    ClockSource clock = appComponent.clockProvider;
    this.timeContextProvider = LazyProvider.of(new TimeContextFactory(context, clock, 1));
    this.hostHolder = new ProviderWrapper(this.timeContextProvider, 5);
    this.contextHelper = new ContextHelper(context, 0);
    // Used by sessionProvider and by fetcherWiring, so it is assigned before both.
    this.statusProvider = LazyProvider.of(Factories.STATUS);
    Selector selector = Selectors.DEFAULT;
    ExecutorFactory executor = appComponent.executorProvider;
    // Reads contextHelper and statusProvider, so those two must be assigned first. The executor
    // local here is the app executorProvider, which is also passed to many factories later.
    this.sessionProvider =
            LazyProvider.of(
                    new SessionFactory(
                            context, this.contextHelper, executor, selector, this.statusProvider));
    // Wraps jsonConfig so that bindingProvider, on the next statement, and configVersion can read
    // it.
    this.configHolder = ValueHolder.of(jsonConfig);
    this.bindingProvider =
            LazyProvider.of(new BindingFactory(this.sessionProvider, this.configHolder));
    this.transformProvider = LazyProvider.of(new Transformer(this.bindingProvider, 3));
    // Created right after transformProvider and before factoryProvider, because factoryProvider
    // and serviceProvider both take it.
    this.counterHolder = new IdHolder(3, dataProvider);
    this.factoryProvider = LazyProvider.of(new CounterFactory(1, this.counterHolder));
    // This one flag object goes to ServiceFactory, the single-entry flagSet, MetricsFactory,
    // HandlerFactory and NetworkAdapter.
    RequestFlag flag = RequestFlags.DEFAULT;
    LazyProvider flags = appComponent.flagsProvider;
    LazyProvider worker = appComponent.workerProvider;
    // Needs counterHolder and factoryProvider from above. Its result is shared with
    // compositeProvider, the controller factory, FetchCoordinator, NetworkAdapter, the first-party
    // renderer and the render pipeline.
    this.serviceProvider =
            LazyProvider.of(
                    new ServiceFactory(
                            context,
                            flags,
                            clock,
                            this.counterHolder,
                            this.factoryProvider,
                            flag,
                            worker));
    // Starts the chain in which configWrapperProvider feeds compositeProvider, which feeds
    // chainProvider. chainProvider then joins the app-event set. The same configWrapperProvider is
    // also read later as the local configWrapper.
    this.configWrapperProvider = LazyProvider.of(new ConfigWrapper(2, dataProvider));
    this.compositeProvider =
            LazyProvider.of(
                    new CompositeFactory(this.serviceProvider, flags, this.configWrapperProvider, 1));
    this.chainProvider = LazyProvider.of(new ChainFactory(5, this.compositeProvider));
    LazyProvider signalStore = appComponent.signalStoreProvider;
    ValueHolder appConfig = appComponent.configValue;
    this.signalKeyProvider = LazyProvider.of(new SignalKeyFactory(signalStore, appConfig));
    this.signalHolder = new SignalHolder(this.signalKeyProvider, 0);
    // Wraps appContext and is added with addAll, not add, to the app-event set.
    this.optionHolder = new OptionHolder(2, appContext);
    LazyProvider queue = appComponent.queueProvider;
    // Takes counterHolder, the app queue provider and factoryProvider. It is exposed as
    // loadTrackerHolder and also read by the availability factory and the load-signal factory.
    this.loadTrackerProvider =
            LazyProvider.of(new LoadTracker(this.counterHolder, queue, this.factoryProvider));
    this.loadTrackerHolder = new SignalHolder(this.loadTrackerProvider, 1);
    this.signalsProvider = LazyProvider.of(SignalsSource.INSTANCE);
    this.rendererProvider = LazyProvider.of(RendererSource.INSTANCE);
    int initialSize = ProviderMap.INITIAL_SIZE;
    // Maps each ComponentKind to its provider: SIGNALS to signalsProvider and RENDERER to
    // rendererProvider. LinkedHashMap keeps this insertion order. The size argument equals the
    // number of puts, as it does for every map created with MapSizing in this constructor.
    LinkedHashMap kindMap = MapSizing.newLinkedHashMap(2);
    ComponentKind signalsKind = ComponentKind.SIGNALS;
    LazyProvider signals = this.signalsProvider;
    // Each provider is passed through Checks.checkNotNull, labelled "provider", before it is put
    // into the kind map.
    Checks.checkNotNull(signals, "provider");
    kindMap.put(signalsKind, signals);
    ComponentKind rendererKind = ComponentKind.RENDERER;
    LazyProvider renderer = this.rendererProvider;
    Checks.checkNotNull(renderer, "provider");
    kindMap.put(rendererKind, renderer);
    ProviderMap kindProviders = new ProviderMap(kindMap);
    CollectorFactory collectorFactory = new CollectorFactory(this.sessionProvider, kindProviders);
    // Combines sessionProvider with the kind map. The result is added to the getter set with
    // addAll.
    this.collectorProvider = LazyProvider.of(new CollectorProvider(2, collectorFactory));
    // Each ProviderSet.builder call in this constructor is given two counts. They equal the number
    // of add calls and the number of addAll calls that follow, here 2 and 0. Keep them in step
    // when entries change.
    ProviderSetBuilder controllerSetBuilder = ProviderSet.builder(2, 0);
    controllerSetBuilder.add(DefaultEntries.CONTROLLER);
    controllerSetBuilder.add(ControllerEntry.INSTANCE);
    ProviderSet controllerSet = controllerSetBuilder.build();
    LazyProvider scheduler = appComponent.scheduledExecutorProvider;
    // A local provider whose only consumer is getterProvider. It is built from serviceProvider,
    // the two-entry controller set and the app scheduled executor.
    LazyProvider controllerProvider =
            LazyProvider.of(new ControllerFactory(this.serviceProvider, controllerSet, scheduler));
    LazyProvider getterProvider = LazyProvider.of(new GetterFactory(controllerProvider, 3));
    CreativeSignalFactory creativeSignals = new CreativeSignalFactory(this.signalKeyProvider, 3);
    this.adProvider = LazyProvider.of(Factories.AD);
    ContextBinder contextBinder = new ContextBinder(context, 1);
    LazyProvider requestParcel = appComponent.requestParcelProvider;
    this.requestBinder = new RequestBinder(2, requestParcel, contextBinder);
    RoutingFactory routing = appComponent.routingProvider;
    RouteLink routeLink = new RouteLink(this.requestBinder, routing, 3);
    // Pairs adProvider with a RouteLink made of requestBinder and the app routing provider. The
    // pair feeds only the network task config provider.
    PairFactory adRoute = new PairFactory(this.adProvider, routeLink, 2);
    LazyProvider networkTaskConfigProvider = LazyProvider.of(new TaskConfigFactory(1, adRoute));
    // Mixes two add calls, for getterProvider and networkTaskConfigProvider, with two addAll
    // calls, for collectorProvider and creativeSignals. That gives the counts 2 and 2.
    ProviderSetBuilder getterSetBuilder = ProviderSet.builder(2, 2);
    getterSetBuilder.addAll(this.collectorProvider);
    getterSetBuilder.add(getterProvider);
    getterSetBuilder.addAll(creativeSignals);
    getterSetBuilder.add(networkTaskConfigProvider);
    ProviderSet getterSet = getterSetBuilder.build();
    ResultFilter resultFilter = new ResultFilter(3, getterSet);
    LazyProvider background = appComponent.backgroundExecutorProvider;
    // Wraps the filtered getter set with the app background executor. flowProvider is then shared
    // by mergedProvider, fetcherWiring, the RTB, third-party and custom renderers, the render
    // pipeline and RenderSettingsFactory.
    this.flowProvider = LazyProvider.of(new FlowFactory(2, background, resultFilter));
    this.signalKeyConfigProvider =
            LazyProvider.of(new SignalKeyFactory(dataProvider, context, 3));
    // Combines flowProvider with signalKeyConfigProvider, so both must exist already.
    // fetcherWiring receives the result.
    this.mergedProvider =
            LazyProvider.of(new MergeFactory(this.flowProvider, this.signalKeyConfigProvider, 1));
    this.serviceOption = new OptionHolder(1, serviceContext);
    RequestFormatter formatter =
            new RequestFormatter(context, this.counterHolder, this.serviceOption, 0);
    // From here on, feature bindings are built. Most pair a factory with the background executor
    // provider, and the UI-bound ones also take uiExecutor. Each ends up in the large binding set
    // below.
    this.formatterBinding = new BindingFactory(0, background, formatter);
    TaskConfigFactory counterTaskConfig = new TaskConfigFactory(2, this.counterHolder);
    this.linkBinding = new LinkBinding(counterTaskConfig, background);
    // A one-entry set holding only flag. It is used by the flag collector and again by flagParser.
    ProviderSetBuilder flagSetBuilder = ProviderSet.builder(1, 0);
    flagSetBuilder.add(flag);
    ProviderSet flagSet = flagSetBuilder.build();
    SignalCollector flagCollector =
            new SignalCollector(this.serviceOption, this.signalKeyConfigProvider, flagSet, 1);
    this.mappedBinding = new MappedBinding(0, background, flagCollector);
    LazyProvider device = appComponent.deviceProvider;
    LazyProvider packageInfo = appComponent.packageInfoProvider;
    DeviceInfoFactory deviceInfo =
            new DeviceInfoFactory(context, this.counterHolder, device, packageInfo);
    this.deviceBinding = new AsyncBinding(1, deviceInfo, background);
    ContextAdapter queueContext = new ContextAdapter(context, 1);
    this.queueBinding = new QueueBinding(queueContext, background);
    LazyProvider webView = appComponent.webViewProvider;
    LazyProvider storage = appComponent.storageProvider;
    LazyProvider reporting = appComponent.reportingProvider;
    // Takes the app web view, storage and reporting providers. The webView and storage locals are
    // reused later by the handler factory, config unwrapper and session store.
    ReportFactory reportFactory = new ReportFactory(webView, storage, reporting, 1);
    this.reportBinding = new ReportBinding(reportFactory, background);
    VersionReader contextVersion = new VersionReader(4, context);
    this.versionBinding = new NetworkBinding(contextVersion, background, 2);
    LazyProvider settingsSource = appComponent.settingsProvider;
    LazyProvider userAgent = appComponent.userAgentProvider;
    // Built from settingsSource and userAgent. Those same two locals are passed later to
    // fetcherWiring.
    CompositeFactory settingsComposite =
            new CompositeFactory(settingsSource, userAgent, context, 2);
    LazyProvider analytics = appComponent.analyticsProvider;
    LazyProvider uiExecutor = appComponent.uiExecutorProvider;
    this.controllerBinding = new ControllerFactory(settingsComposite, analytics, uiExecutor, 2);
    GestureFactory gestureFactory = new GestureFactory(context, 0);
    LazyProvider gesture = appComponent.gestureProvider;
    // GestureBinding, MeasurementBinding, SurfaceBinding, SchedulerBinding, GraphBinding and
    // EventBinding all take, in this order, a factory, the matching app provider, uiExecutor and
    // background.
    this.gestureBinding = new GestureBinding(gestureFactory, gesture, uiExecutor, background);
    SurfaceFactory surfaceFactory = appComponent.surfaceFactory;
    MeasurementFactory measurementFactory =
            new MeasurementFactory(context, executor, surfaceFactory, 2);
    LazyProvider measurement = appComponent.measurementProvider;
    this.measurementBinding =
            new MeasurementBinding(measurementFactory, measurement, uiExecutor, background);
    // Reads the app device provider directly, while deviceBinding reaches the same provider
    // through DeviceInfoFactory.
    this.featureBinding = new FeatureBinding(device, background, 1);
    SurfaceFactory contextSurface = new SurfaceFactory(context, 1);
    LazyProvider surface = appComponent.surfaceProvider;
    this.surfaceBinding = new SurfaceBinding(contextSurface, surface, uiExecutor, background);
    LazyProvider storageBindingSource = appComponent.storageBindingProvider;
    this.storageBinding = new StorageBinding(storageBindingSource, background, 1);
    LazyProvider view = appComponent.viewProvider;
    this.viewBinding = new ViewBinding(view, uiExecutor, background, 3);
    LazyProvider logger = appComponent.loggerProvider;
    // Links context with the app logger provider. The logger local is read again for the logger
    // message dispatcher.
    LinkBinding contextLogger = new LinkBinding(context, logger);
    this.loggerBinding = new BindingFactory(2, background, contextLogger);
    this.keyBinding = new KeySource(background, 4);
    LazyProvider browser = appComponent.browserProvider;
    QuerySource browserQuery = new QuerySource(browser, 2);
    this.queryBinding = new QueryBinding(1, browserQuery, background);
    ProviderWrapper packageInfoWrapper = new ProviderWrapper(packageInfo, 3);
    LazyProvider events = appComponent.eventProvider;
    this.eventBinding = new EventBinding(packageInfoWrapper, events, uiExecutor, background);
    OptionHolder contextOption = new OptionHolder(4, context);
    this.optionBinding = new MappedBinding(1, background, contextOption);
    // Wraps sessionConfig, which is otherwise not kept. The adapter is used only by
    // sessionBinding.
    ValueHolder sessionConfigHolder = ValueHolder.of(sessionConfig);
    SessionConfigAdapter sessionConfigAdapter = new SessionConfigAdapter(sessionConfigHolder, 1);
    this.sessionBinding = new SessionBinding(sessionConfigAdapter, background);
    // The locals from here to the job metrics provider are used only as entries of the binding
    // set.
    LazyProvider metrics = appComponent.metricsProvider;
    MetricsFactory metricsFactory = new MetricsFactory(metrics, this.counterHolder, flag);
    MetricsBinding metricsBinding = new MetricsBinding(metricsFactory, background);
    GetterFactory backgroundGetter = new GetterFactory(background, 4);
    ProviderWrapper queueWrapper = new ProviderWrapper(queue, 4);
    IndexedBinding indexedQueue = new IndexedBinding(2, background, queueWrapper);
    ModuleProvider counterModule = new ModuleProvider(5, this.counterHolder);
    PairFactory counterPair = new PairFactory(counterModule, background);
    LazyProvider configWrapper = this.configWrapperProvider;
    LazyProvider fetch = appComponent.fetchProvider;
    FetchFactory fetchFactory = new FetchFactory(this.counterHolder, fetch, configWrapper);
    CollectorFactory fetchCollector = new CollectorFactory(fetchFactory, background);
    AssetFactory assetFactory = new AssetFactory(1, context);
    LazyProvider assets = appComponent.assetProvider;
    AssetBinding assetBinding = new AssetBinding(assetFactory, assets, uiExecutor, 1);
    UserContextFactory userContext =
            new UserContextFactory(context, this.counterHolder, executor);
    FlowFactory userContextFlow = new FlowFactory(userContext, background);
    SchedulerFactory schedulerFactory = new SchedulerFactory(2, executor);
    LazyProvider schedulerSource = appComponent.schedulerProvider;
    SchedulerBinding schedulerBinding =
            new SchedulerBinding(schedulerFactory, schedulerSource, uiExecutor, background);
    ContextHelper graphContext = new ContextHelper(context, 2);
    GraphLink contextGraphLink = new GraphLink(3, graphContext, context);
    LazyProvider graph = appComponent.graphProvider;
    GraphLink graphLink = new GraphLink(4, context, graph);
    LazyProvider graphBindingSource = appComponent.graphBindingProvider;
    GraphBinding graphBinding =
            new GraphBinding(graphLink, graphBindingSource, uiExecutor, background);
    ConfigWrapper contextConfig = new ConfigWrapper(5, context);
    WrapperBinding wrapperBinding = new WrapperBinding(1, contextConfig, background);
    // The job chain goes from jobMetricsProvider to jobQueueProvider to jobGetter.
    // jobQueueProvider is also read later by FetchCoordinator, the executor set, the job listener
    // and several job fields.
    LazyProvider jobMetricsProvider =
            LazyProvider.of(new MetricsFactory(scheduler, clock, this.counterHolder, 0));
    this.jobQueueProvider = LazyProvider.of(new JobQueueFactory(scheduler, jobMetricsProvider, 1));
    this.jobGetter = new GetterFactory(this.jobQueueProvider, 2);
    LazyProvider jobs = appComponent.jobProvider;
    LazyProvider reader = appComponent.readerProvider;
    LazyProvider webAdapter = appComponent.webAdapterProvider;
    // Needs jobGetter, jobQueueProvider, timeContextProvider, counterHolder and serviceProvider
    // from above, so it must come after all of them. Its only use is as a binding-set entry.
    FetchCoordinator fetchCoordinator =
            new FetchCoordinator(
                    context,
                    this.jobGetter,
                    jobs,
                    this.jobQueueProvider,
                    this.timeContextProvider,
                    this.counterHolder,
                    this.serviceProvider,
                    reader,
                    webAdapter);
    FlowFactory schedulerFlow = new FlowFactory(0, scheduler, this.counterHolder);
    JsonParserFactory flagParser = new JsonParserFactory(3, flagSet);
    ModuleProvider dataModule = new ModuleProvider(2, dataProvider);
    TrackingFactory dataTracking = new TrackingFactory(3, dataModule);
    VersionReader configVersion = new VersionReader(5, this.configHolder);
    GraphLink clockGraphLink = new GraphLink(2, this.counterHolder, clock);
    LazyProvider webData = appComponent.webDataProvider;
    // Built from context, counterHolder, the app web data provider and the web adapter provider.
    // Its only consumer is webBinding.
    LazyProvider webAdapterProvider =
            LazyProvider.of(
                    new WebAdapterFactory(context, this.counterHolder, webData, webAdapter));
    WebBinding webBinding = new WebBinding(1, webAdapterProvider, background);
    // Built from the webView local. It is shared by handlerFactory and by the QueueBinding given
    // to the RTB renderer.
    this.configUnwrapperProvider = LazyProvider.of(new ConfigUnwrapper(webView, 6));
    LazyProvider handlers = appComponent.handlerProvider;
    LazyProvider handlerConfig = appComponent.handlerConfigProvider;
    // Needs configUnwrapperProvider, so it comes after it. It also takes the configWrapper local,
    // which is the same object as configWrapperProvider.
    HandlerFactory handlerFactory =
            new HandlerFactory(
                    background,
                    flag,
                    handlers,
                    this.signalKeyConfigProvider,
                    this.counterHolder,
                    this.configUnwrapperProvider,
                    webView,
                    handlerConfig,
                    configWrapper);
    NetworkBinding factoryBinding = new NetworkBinding(this.factoryProvider, configWrapper);
    ClientBinding clientBinding = new ClientBinding(context, packageInfo, background, 0);
    // contextRegistry is shared by mediationFactory and by the topics ChainFactory registered as a
    // message handler.
    RegistryFactory contextRegistry = new RegistryFactory(3, context);
    MediationFactory mediationFactory =
            new MediationFactory(
                    routing, context, background, contextRegistry, this.counterHolder, executor);
    // The largest set, with 41 add and 2 addAll calls; backgroundGetter and contextGraphLink use
    // addAll. appComponent.extraBindingProvider is the one entry taken straight from the app
    // component, not built here.
    ProviderSetBuilder bindingSetBuilder = ProviderSet.builder(41, 2);
    bindingSetBuilder.add(this.formatterBinding);
    bindingSetBuilder.add(this.linkBinding);
    bindingSetBuilder.add(this.mappedBinding);
    bindingSetBuilder.add(this.deviceBinding);
    bindingSetBuilder.add(this.queueBinding);
    bindingSetBuilder.add(this.reportBinding);
    bindingSetBuilder.add(this.versionBinding);
    bindingSetBuilder.add(this.controllerBinding);
    bindingSetBuilder.add(this.gestureBinding);
    bindingSetBuilder.add(this.measurementBinding);
    bindingSetBuilder.add(this.featureBinding);
    bindingSetBuilder.add(this.surfaceBinding);
    bindingSetBuilder.add(this.storageBinding);
    bindingSetBuilder.add(this.viewBinding);
    bindingSetBuilder.add(this.loggerBinding);
    bindingSetBuilder.add(this.keyBinding);
    bindingSetBuilder.add(this.queryBinding);
    bindingSetBuilder.add(this.eventBinding);
    bindingSetBuilder.add(this.optionBinding);
    bindingSetBuilder.add(this.sessionBinding);
    bindingSetBuilder.add(metricsBinding);
    bindingSetBuilder.addAll(backgroundGetter);
    bindingSetBuilder.add(indexedQueue);
    bindingSetBuilder.add(counterPair);
    bindingSetBuilder.add(fetchCollector);
    bindingSetBuilder.add(assetBinding);
    bindingSetBuilder.add(userContextFlow);
    bindingSetBuilder.add(schedulerBinding);
    bindingSetBuilder.addAll(contextGraphLink);
    bindingSetBuilder.add(graphBinding);
    bindingSetBuilder.add(wrapperBinding);
    bindingSetBuilder.add(fetchCoordinator);
    bindingSetBuilder.add(schedulerFlow);
    bindingSetBuilder.add(flagParser);
    bindingSetBuilder.add(dataTracking);
    bindingSetBuilder.add(configVersion);
    bindingSetBuilder.add(clockGraphLink);
    bindingSetBuilder.add(webBinding);
    bindingSetBuilder.add(this.appComponent.extraBindingProvider);
    bindingSetBuilder.add(handlerFactory);
    bindingSetBuilder.add(factoryBinding);
    bindingSetBuilder.add(clientBinding);
    bindingSetBuilder.add(mediationFactory);
    ProviderSet bindingSet = bindingSetBuilder.build();
    LazyProvider taskRunner = appComponent.taskRunnerProvider;
    // Built here because requestController, on the next statement, needs it. NetworkAdapter, the
    // signal collector, the render pipeline and the network source use it too.
    this.backgroundProvider = LazyProvider.of(new BackgroundSource(taskRunner, 2));
    LazyProvider tracker = appComponent.trackerProvider;
    // Combines context, the 43-entry binding set, backgroundProvider and the app tracker provider.
    // Its only consumer is fetcherWiring.
    NetworkRequestController requestController =
            new NetworkRequestController(context, bindingSet, this.backgroundProvider, tracker);
    // The reader chain runs from readerFactoryProvider to responseHandlerProvider, into a
    // one-entry set, to configAdapterProvider, and then into fetcherWiring. readerWrapperProvider
    // also wraps the first link.
    this.readerFactoryProvider =
            LazyProvider.of(
                    new ReaderFactory(scheduler, reader, this.counterHolder, this.factoryProvider));
    LazyProvider responseHandlerProvider =
            LazyProvider.of(new ResponseHandlerFactory(this.readerFactoryProvider, 2));
    ProviderSetBuilder responseSetBuilder = ProviderSet.builder(0, 1);
    responseSetBuilder.addAll(responseHandlerProvider);
    ProviderSet responseSet = responseSetBuilder.build();
    LazyProvider configAdapterProvider = LazyProvider.of(new ConfigAdapter(responseSet, 1));
    // Takes twelve inputs built above. fetchBridge and RenderSettingsFactory both receive this one
    // instance.
    this.fetcherWiring =
            new FetcherWiring(
                    this.flowProvider,
                    executor,
                    settingsSource,
                    this.contextHelper,
                    userAgent,
                    this.mergedProvider,
                    routing,
                    this.statusProvider,
                    requestController,
                    this.counterHolder,
                    configAdapterProvider,
                    this.configWrapperProvider);
    FetchBridge fetchBridge =
            new FetchBridge(context, this.fetcherWiring, this.adProvider, this.requestBinder, routing);
    // This EventSource takes the fetch bridge and routing. It differs from eventSourceProvider,
    // which is built from dataProvider and factoryProvider. Its result is wrapped by
    // fetchInterceptor and by fetchRelayProvider.
    this.fetchAdapterProvider = LazyProvider.of(new EventSource(fetchBridge, routing, 3));
    LazyProvider fetchInterceptor =
            LazyProvider.of(new InterceptorFactory(this.fetchAdapterProvider, 2));
    // Five add and two addAll calls. signalHolder and optionHolder go in with addAll.
    // fetchInterceptor is last because it depends on the fetch chain just built.
    ProviderSetBuilder appEventSetBuilder = ProviderSet.builder(5, 2);
    appEventSetBuilder.add(this.hostHolder);
    appEventSetBuilder.add(this.transformProvider);
    appEventSetBuilder.add(this.chainProvider);
    appEventSetBuilder.addAll(this.signalHolder);
    appEventSetBuilder.addAll(this.optionHolder);
    appEventSetBuilder.add(this.loadTrackerHolder);
    appEventSetBuilder.add(fetchInterceptor);
    ProviderSet appEventSet = appEventSetBuilder.build();
    this.appEventAdapterProvider =
            LazyProvider.of(new AppEventAdapter(appContext, appEventSet, 1));
    LazyProvider adConfig = appComponent.adConfigProvider;
    // Reads the app config value, context, executor, counterHolder, flag, backgroundProvider,
    // serviceProvider, background and the app ad config. RenderSettingsFactory receives it.
    this.networkAdapter =
            new NetworkAdapter(
                    appConfig,
                    context,
                    executor,
                    this.counterHolder,
                    flag,
                    this.backgroundProvider,
                    this.serviceProvider,
                    background,
                    adConfig);
    PolicyFactory policyFactory = appComponent.policyFactory;
    NpaSettingHandler npaHandler = new NpaSettingHandler(0, policyFactory);
    InspectorDataHandler inspectorDataHandler = new InspectorDataHandler(queue, 0);
    // Message handlers keyed by the message name they answer.
    LinkedHashMap measurementHandlers = MapSizing.newLinkedHashMap(2);
    measurementHandlers.put("setAppMeasurementNPA", npaHandler);
    measurementHandlers.put("setInspectorServerData", inspectorDataHandler);
    ProviderMap measurementHandlerMap = new ProviderMap(measurementHandlers);
    CookieHandler cookieHandler = new CookieHandler(this.signalKeyConfigProvider, 0);
    BrowserHandler renderInBrowserHandler = new BrowserHandler(browser, 1);
    LazyProvider urlOptOutProvider = LazyProvider.of(new OptionHolder(0, routing));
    JsonParserFactory verticalOptOut = new JsonParserFactory(0, routing);
    ConsentHandler consentHandler = new ConsentHandler(0, context);
    RoutingFactory inspectorGesture = new RoutingFactory(queue, 1);
    TestModeFactory testMode = new TestModeFactory(queue, 0);
    this.privacyConsentProvider = Memoization.memoize(DefaultEntries.CONSENT);
    ChainFactory topicsChain = new ChainFactory(1, contextRegistry);
    // The builder is sized 9, and exactly nine names are put. Two ConsentHandler objects exist
    // with different arguments: the one here is built from context, and the later one from
    // dataProvider.
    ProviderMapBuilder messageHandlers = new ProviderMapBuilder(9);
    messageHandlers.put("setCookie", cookieHandler);
    messageHandlers.put("setRenderInBrowser", renderInBrowserHandler);
    messageHandlers.put("contentUrlOptedOutSetting", urlOptOutProvider);
    messageHandlers.put("contentVerticalOptedOutSetting", verticalOptOut);
    messageHandlers.put("setAppMeasurementConsentConfig", consentHandler);
    messageHandlers.put("setInspectorGesture", inspectorGesture);
    messageHandlers.put("setTestMode", testMode);
    messageHandlers.put("setPrivacyPreservingApiConsent", this.privacyConsentProvider);
    messageHandlers.put("invokeGetTopicsApiWithRecordObservation", topicsChain);
    ProviderMap messageHandlerMap = messageHandlers.build();
    // Receives the two-entry measurement handler map first and the nine-entry message handler map
    // second. RenderSettingsFactory also receives it.
    this.messageDispatcher = new MessageDispatcher(0, measurementHandlerMap, messageHandlerMap);
    LazyProvider webDataSource = appComponent.webDataSourceProvider;
    LazyProvider ids = appComponent.idProvider;
    WebDataFactory webDataFactory = new WebDataFactory(webDataSource, ids, tracker, 0);
    // Built before customRendererProvider because the custom renderer provider, the recursive
    // renderer, the render pipeline and RenderSettingsFactory all take it.
    this.eventSourceProvider =
            LazyProvider.of(new EventSource(dataProvider, this.factoryProvider));
    // A LazyProvider shared by adLoaderProvider, the recursive renderer, renderGate and
    // renderPipeline. It is a different object from the local customRenderer registered under
    // "CustomRenderer".
    LazyProvider customRendererProvider =
            LazyProvider.of(
                    new CustomRendererFactory(
                            timer, scheduler, webDataFactory, this.eventSourceProvider, adConfig));
    HeaderFactory dataHeaders = new HeaderFactory(2, dataProvider);
    // Wraps SettingsWrapper.DEFAULT, not the settings parameter, so the ad loader does not see
    // per-request settings.
    LazyProvider defaultSettings = LazyProvider.of(SettingsWrapper.DEFAULT);
    this.adLoaderProvider =
            LazyProvider.of(
                    new AdLoaderFactory(
                            customRendererProvider,
                            executor,
                            this.jobGetter,
                            jobs,
                            this.signalKeyConfigProvider,
                            dataHeaders,
                            defaultSettings,
                            scheduler,
                            webData));
    // Passes this to renderer factories while the constructor is still running. Anything reached
    // through selfHolder before the constructor returns sees fields assigned further down as null.
    ValueHolder selfHolder = ValueHolder.ofInstance(this.selfRef);
    KeyValueFactory keyValueFactory =
            new KeyValueFactory(1, this.signalKeyConfigProvider, selfHolder);
    QueueBinding configQueue = new QueueBinding(this.configUnwrapperProvider, webView, 1);
    LazyProvider rendererConfig = appComponent.rendererConfigProvider;
    RtbRendererFactory rtbRenderer =
            new RtbRendererFactory(this.flowProvider, rendererConfig, keyValueFactory, configQueue);
    this.signalCollectorProvider =
            LazyProvider.of(new SignalCollector(context, background, this.backgroundProvider, 0));
    // A per-request id built from prefs. PayloadFactory receives both this and
    // appComponent.prefsId, so the two must not be swapped.
    this.prefsId = new IdHolder(2, prefs);
    LazyProvider payloadConfig = appComponent.payloadConfigProvider;
    LazyProvider payloadOptions = appComponent.payloadOptionsProvider;
    IdHolder appPrefsId = appComponent.prefsId;
    // Takes ten inputs, including signalCollectorProvider and prefsId, so it must come after both.
    // Its only consumer is the first-party renderer.
    LazyProvider payloadProvider =
            LazyProvider.of(
                    new PayloadFactory(
                            this.signalKeyConfigProvider,
                            webData,
                            this.signalCollectorProvider,
                            executor,
                            appPrefsId,
                            this.sessionProvider,
                            this.prefsId,
                            payloadConfig,
                            payloadOptions,
                            tracker));
    LazyProvider measurementProvider =
            LazyProvider.of(
                    new MeasurementFactory(
                            this.signalKeyConfigProvider, executor, this.counterHolder, 0));
    LazyProvider firstParty = appComponent.firstPartyProvider;
    FirstPartyRendererFactory firstPartyRenderer =
            new FirstPartyRendererFactory(
                    selfHolder,
                    this.signalKeyConfigProvider,
                    firstParty,
                    payloadProvider,
                    this.counterHolder,
                    measurementProvider,
                    this.serviceProvider);
    RendererWrapper firstPartyWrapper = new RendererWrapper(0, firstPartyRenderer);
    ConsentHandler dataConsent = new ConsentHandler(2, dataProvider);
    ModuleProvider handlerModule = new ModuleProvider(4, handler);
    ConsentHandler appConsent = new ConsentHandler(3, appContext);
    HostFactory hostFactory = new HostFactory(2, host);
    LazyProvider prefsHeaderProvider = LazyProvider.of(new HeaderFactory(1, prefs));
    // Combines the consent handlers for dataProvider and appContext, the handler module and the
    // host factory with prefsId, serviceOption, customRendererProvider and eventSourceProvider.
    // This same instance is registered by name and also sits inside rendererSwitcher.
    RecursiveRendererFactory recursiveRenderer =
            new RecursiveRendererFactory(
                    appConfig,
                    dataConsent,
                    handlerModule,
                    appConsent,
                    hostFactory,
                    this.prefsId,
                    this.serviceOption,
                    prefsHeaderProvider,
                    customRendererProvider,
                    this.eventSourceProvider);
    UserContextFactory selfContext =
            new UserContextFactory(this.signalKeyConfigProvider, firstParty, selfHolder);
    LazyProvider thirdParty = appComponent.thirdPartyProvider;
    // Registered as "ThirdPartyRendererBanner" and also passed into rendererSwitcher. One object
    // is therefore reachable under two names.
    ThirdPartyRendererFactory thirdPartyRenderer =
            new ThirdPartyRendererFactory(this.flowProvider, rendererConfig, thirdParty, selfContext);
    RendererSwitcher rendererSwitcher =
            new RendererSwitcher(0, thirdPartyRenderer, recursiveRenderer);
    ChainFactory handlerChain = new ChainFactory(6, handler);
    CustomRendererFactory customRenderer =
            new CustomRendererFactory(
                    this.signalKeyConfigProvider,
                    selfHolder,
                    this.flowProvider,
                    rendererConfig,
                    handlerChain);
    // Renderers keyed by their renderer name.
    LinkedHashMap renderers = MapSizing.newLinkedHashMap(6);
    renderers.put("RtbRendererBanner", rtbRenderer);
    renderers.put("FirstPartyRendererBanner", firstPartyWrapper);
    renderers.put("RecursiveRendererSwitcher", rendererSwitcher);
    renderers.put("ThirdPartyRendererBanner", thirdPartyRenderer);
    renderers.put("CustomRenderer", customRenderer);
    renderers.put("RecursiveRendererBanner", recursiveRenderer);
    ProviderMap rendererMap = new ProviderMap(renderers);
    // Wraps the renderer name map. renderGate and renderPipeline both read it.
    this.rendererRegistryProvider = LazyProvider.of(new RegistryFactory(0, rendererMap));
    RenderGate renderGate =
            new RenderGate(
                    background,
                    this.rendererRegistryProvider,
                    customRendererProvider,
                    this.adLoaderProvider,
                    1);
    // Gathers twelve request-level objects, including renderGate, so it is built after the gate.
    // Its only consumer is RenderSettingsFactory.
    RenderPipeline renderPipeline =
            new RenderPipeline(
                    context,
                    this.flowProvider,
                    customRendererProvider,
                    this.appEventAdapterProvider,
                    this.adLoaderProvider,
                    adConfig,
                    this.rendererRegistryProvider,
                    background,
                    this.eventSourceProvider,
                    this.backgroundProvider,
                    renderGate,
                    this.serviceProvider);
    ConfigUnwrapper jobUnwrapper = new ConfigUnwrapper(this.jobQueueProvider, 2);
    LazyProvider bindingListenerProvider =
            LazyProvider.of(new ListenerSource(this.bindingProvider, 4));
    // Two add calls and no addAll: the job-queue unwrapper and the binding listener. They are
    // turned into executorSetProvider.
    ProviderSetBuilder executorSetBuilder = ProviderSet.builder(2, 0);
    executorSetBuilder.add(jobUnwrapper);
    executorSetBuilder.add(bindingListenerProvider);
    ProviderSet executorSet = executorSetBuilder.build();
    LazyProvider executorSetProvider = LazyProvider.of(new ExecutorFactory(2, executorSet));
    ContextAdapter uploadContext = new ContextAdapter(context, 0);
    ProcessOptions processOptions = appComponent.processOptions;
    ProcessSettings processSettings = new ProcessSettings(processOptions, 3);
    GatewayOptions gatewayOptions = appComponent.gatewayOptions;
    LazyProvider uploadConfig = appComponent.uploadConfigProvider;
    // This one UploadBuilder is shared by uploadBinding and signalAggregator.
    UploadBuilder uploadBuilder =
            new UploadBuilder(context, gatewayOptions, processSettings, uploadConfig, taskRunner);
    NetworkBinding uploadBinding = new NetworkBinding(uploadContext, uploadBuilder, 1);
    CreativeSignalFactory configSignals =
            new CreativeSignalFactory(this.signalKeyConfigProvider, 4);
    SignalAggregator signalAggregator = new SignalAggregator(0, configSignals, uploadBuilder);
    NetworkSourceFactory networkSource =
            new NetworkSourceFactory(
                    context,
                    this.counterHolder,
                    signalAggregator,
                    background,
                    this.adProvider,
                    this.backgroundProvider);
    // One entry, "Network", held in a LazyProviderMap rather than the ProviderMap used elsewhere.
    LinkedHashMap sources = MapSizing.newLinkedHashMap(1);
    sources.put("Network", networkSource);
    LazyProviderMap sourceMap = new LazyProviderMap(sources);
    ListenerSource jobListener = new ListenerSource(this.jobQueueProvider, 0);
    LazyProvider bindingBrowserProvider =
            LazyProvider.of(new BrowserHandler(this.bindingProvider, 4));
    LazyProvider sessionStoreProvider =
            LazyProvider.of(
                    new SessionStore(
                            context, this.counterHolder, executor, routing, storage, taskRunner, queue));
    LazyProvider storeQueryProvider = LazyProvider.of(new QuerySource(sessionStoreProvider, 1));
    LazyProvider testModeSource = appComponent.testModeProvider;
    LazyProvider testModeProvider = LazyProvider.of(new TestModeFactory(testModeSource, 2));
    LazyProvider compositeSignalProvider =
            LazyProvider.of(new CreativeSignalFactory(this.compositeProvider, 2));
    SignalRelay signalRelay = new SignalRelay(this.signalKeyProvider, 2);
    UrlFactory appUrls = new UrlFactory(3, appContext);
    LoadSignalFactory loadSignals = new LoadSignalFactory(this.loadTrackerProvider, 2);
    MessageDispatcher loggerDispatcher = new MessageDispatcher(1, context, logger);
    LazyProvider loggerParserProvider = LazyProvider.of(new JsonParserFactory(2, loggerDispatcher));
    LazyProvider localeProvider = LazyProvider.of(new LocaleFactory(context, tracker));
    LazyProvider localeContentProvider = LazyProvider.of(new ContentFactory(localeProvider, 2));
    LazyProvider prefsUrlProvider = LazyProvider.of(new UrlFactory(2, prefs));
    // Nine add and two addAll calls. signalRelay and appUrls use addAll. The set becomes a
    // ListenerSet paired with the source map in sourceBinding.
    ProviderSetBuilder listenerSetBuilder = ProviderSet.builder(9, 2);
    listenerSetBuilder.add(jobListener);
    listenerSetBuilder.add(bindingBrowserProvider);
    listenerSetBuilder.add(storeQueryProvider);
    listenerSetBuilder.add(testModeProvider);
    listenerSetBuilder.add(compositeSignalProvider);
    listenerSetBuilder.addAll(signalRelay);
    listenerSetBuilder.addAll(appUrls);
    listenerSetBuilder.add(loadSignals);
    listenerSetBuilder.add(loggerParserProvider);
    listenerSetBuilder.add(localeContentProvider);
    listenerSetBuilder.add(prefsUrlProvider);
    ProviderSet listenerSet = listenerSetBuilder.build();
    ListenerSet listeners = new ListenerSet(listenerSet, 1);
    AsyncBinding sourceBinding = new AsyncBinding(0, sourceMap, listeners);
    // Takes the ten top-level request pieces: networkAdapter, counterHolder, flowProvider,
    // messageDispatcher, renderPipeline, executorSetProvider, uploadBinding, fetcherWiring,
    // sourceBinding and eventSourceProvider. It is assigned last among them because it needs every
    // one.
    this.renderSettingsProvider =
            LazyProvider.of(
                    new RenderSettingsFactory(
                            this.networkAdapter,
                            this.counterHolder,
                            this.flowProvider,
                            this.messageDispatcher,
                            renderPipeline,
                            executorSetProvider,
                            uploadBinding,
                            this.fetcherWiring,
                            sourceBinding,
                            this.eventSourceProvider));
    // The fields from here on are built only from parameters or from fields and locals created
    // above. Their order among themselves does not affect the others.
    LazyProvider signalKeys = this.signalKeyProvider;
    this.contentFactory = new ContentFactory(signalKeys, 1);
    this.requestDefaults = new RequestDefaults();
    LazyProvider jobQueue = this.jobQueueProvider;
    this.jobSource = new JobSourceFactory(jobQueue, 0);
    this.signalLoader = new LoadSignalFactory(signalKeys, 1);
    this.counterFactory = new CounterFactory(0, appContext);
    this.dataOption = new ComponentOption(2, dataProvider);
    this.appOption = new ComponentOption(4, appContext);
    this.jobLookup = new GetterFactory(jobQueue, 0);
    LazyProvider binding = this.bindingProvider;
    this.sessionJobProvider = LazyProvider.of(new JobSourceFactory(binding, 1));
    this.signalEventFactory = new SignalEventFactory(signalKeys, 1);
    this.urlRequestFactory = new UrlRequestFactory(1, appContext);
    this.jobTransformer = new Transformer(jobQueue, 1);
    this.sessionKeyProvider = LazyProvider.of(new KeySource(binding, 3));
    this.signalRouting = new RoutingFactory(signalKeys, 4);
    this.parserFactory = new JsonParserFactory(1, appContext);
    this.responseDefaults = new ResponseDefaults();
    this.capacityFactory = new CapacityFactory(2);
    this.headerFactory = new HeaderFactory(3, appContext);
    this.jobKeyProvider = LazyProvider.of(new KeySource(jobQueue, 0));
    this.readerWrapperProvider =
            LazyProvider.of(new ProviderWrapper(this.readerFactoryProvider, 2));
    this.sessionUnwrapperProvider = LazyProvider.of(new ConfigUnwrapper(binding, 5));
    this.compositeAdapterProvider =
            LazyProvider.of(new CompositeAdapter(this.compositeProvider, 2));
    // Reuses the same localeProvider local that feeds localeContentProvider in the listener set.
    this.localeHolderProvider = LazyProvider.of(new SignalHolder(localeProvider, 2));
    this.fetchRelayProvider = LazyProvider.of(new SignalRelay(this.fetchAdapterProvider, 3));
    this.appModule = new ModuleProvider(3, appContext);
    SignalAssetFactory signalAssets = new SignalAssetFactory(signalKeys, 2);
    ConfigWrapper appConfigWrapper = new ConfigWrapper(3, appContext);
    // No add calls and two addAll calls, for the signal asset factory and the app config wrapper.
    ProviderSetBuilder signalSetBuilder = ProviderSet.builder(0, 2);
    signalSetBuilder.addAll(signalAssets);
    signalSetBuilder.addAll(appConfigWrapper);
    ProviderSet signalSet = signalSetBuilder.build();
    this.signalSetProvider = LazyProvider.of(new SetAggregator(signalSet, 1));
    this.versionReader = new VersionReader(2, appContext);
    this.viewDefaults = new ViewDefaults();
    this.taskConfigFactory = new TaskConfigFactory(0, appContext);
    this.hostPolicy = new PolicyFactory(1, host);
    // The only place the settings parameter is used. It is combined with signalKeyProvider.
    this.settingsInterceptor = new InterceptorFactory(settings, signalKeys);
    this.submissionFactory = new SubmissionFactory(0, appContext);
    this.bidProvider = new BidProvider(appContext);
    this.appRegistry = new RegistryFactory(2, appContext);
    this.trackingFactory = new TrackingFactory(0, appContext);
    this.availabilityFactory = new AvailabilityFactory(this.loadTrackerProvider, 1);
    this.resourceFactory = new ResourceFactory(1, host);
    ChainFactory appChain = new ChainFactory(2, appContext);
    // One addAll and no add call: the app ChainFactory, which is the only entry of the event
    // tracker set.
    ProviderSetBuilder eventSetBuilder = ProviderSet.builder(0, 1);
    eventSetBuilder.addAll(appChain);
    ProviderSet eventSet = eventSetBuilder.build();
    this.eventTrackerProvider = LazyProvider.of(new EventTracker(eventSet, 0));
    this.queryPolicy = new QueryPolicy(2);
    this.policyDefaults = new PolicyDefaults(0);
  }

  @Override
  public final SessionStub newSession(TaskConfig request, SessionInfo options) {
    return new SessionStub(appComponent, selfRef, request, options);
  }

  public final RenderSettings getRenderSettings() {
    // Calls get on renderSettingsProvider on every call and casts the result. A value that is not
    // a RenderSettings would throw ClassCastException here.
    return (RenderSettings) renderSettingsProvider.get();
  }
}
