/*
 * Builds the ad scope's dependency graph in a single constructor. It reads shared values from the
 * parent AppComponent and from the constructor arguments, then creates providers in dependency
 * order. Providers that other code needs are published as public final fields, and intermediate
 * ones stay as locals. Many pieces are first grouped into sets through SetProvider.builder, or
 * into maps keyed by Channel or by string names. Those groups feed the larger assemblies:
 * ResponseProvider, AdRequestPipeline and the RendererComponentFactory behind
 * sessionTimerProvider, which getRendererComponent reads back. createRenderer starts a child
 * session component that receives both this component and its parent.
 */
package app.ads;

import java.util.LinkedHashMap;

/**
 * One instance holds one complete graph. Every field is final and assigned only in the
 * constructor, so the graph cannot be rewired after construction.
 */
public final class AdComponent extends BaseComponent {
    /**
     * Source of the context, settings, eventBus, environment, defaults and the many other shared
     * values that the constructor passes into this scope's providers.
     */
    public final AppComponent parent;
    /**
     * Assigned by a field initializer, which runs before the constructor body. It therefore
     * already refers to this instance when the constructor wraps it in selfInstance and when
     * createRenderer passes it on.
     */
    public final AdComponent self = this;

    /**
     * Constructor argument kept as a field. The constructor also hands it to listenerHolder,
     * loadProvider, taskRunner, the prefs, cookie, key, file and storage providers, and several
     * consent and delegate helpers.
     */
    public final AdUrlSets executor;

    public final LazyProvider contextProvider;
    public final EventBusProvider eventBus;
    public final ClockFactory clock;
    public final LazyProvider defaultSettings;
    public final LazyProvider networkProvider;
    /**
     * Wraps the clockSource argument through InstanceProvider.of instead of a LazyProvider,
     * because the instance already exists when the component is built.
     */
    public final InstanceProvider configProvider;
    public final LazyProvider sessionProvider;
    public final LazyProvider cacheProvider;
    /**
     * Built eagerly and shared by most factories below: thread pool, renderers, modules, device
     * state, network renderers and sessionTimerProvider. All of them therefore see the same
     * tracker.
     */
    public final LifecycleTracker lifecycleTracker;
    public final LazyProvider threadPool;
    public final LazyProvider rendererProvider;
    public final LazyProvider timeoutProvider;
    public final LazyProvider loaderProvider;
    public final LazyProvider delegateProvider;
    public final LazyProvider viewProvider;
    public final ViewFactory viewFactory;
    public final ListenerHolder listenerHolder;
    public final LazyProvider bannerProvider;
    public final ViewFactory interstitialFactory;
    public final LazyProvider sdkConfig;
    public final RequestBuilderFactory requestBuilder;
    public final LazyProvider bidProvider;
    public final LazyProvider winnerProvider;
    public final LazyProvider combinedWinnerProvider;
    public final RendererFactory rendererFactory;
    public final LoggingProvider loggingProvider;
    public final AdViewProvider adViewProvider;
    public final ImpressionProvider impressionProvider;
    public final ExecutorFactory clickProvider;
    public final VideoProvider videoProvider;
    public final NativeProvider nativeProvider;
    public final AppOpenProvider appOpenProvider;
    public final RewardProvider rewardProvider;
    public final BannerSizeProvider bannerSizeProvider;
    public final InterstitialProvider interstitialProvider;
    public final SessionFactory eventProvider;
    public final TrackerProvider trackerProvider;
    public final InputProvider inputProvider;
    public final LazyProvider deviceProvider;
    public final ExecutorHolder deviceInfoProvider;
    public final LazyProvider userProvider;
    public final LazyProvider adSelector;
    public final ResponseProvider responseProvider;
    public final LazyProvider adRequestProvider;
    /**
     * Combines the executor argument with the seven members of loadSet, which is why it is created
     * only after requestSessions exists.
     */
    public final LazyProvider loadProvider;
    public final RendererSourceFactory webViewProvider;
    public final Supplier topicsProvider;
    public final RendererRegistry rendererRegistry;
    public final LazyProvider adRendererProvider;
    public final LazyProvider adPolicyProvider;
    public final LazyProvider adLoaderProvider;
    /**
     * Despite its name, this holds the RendererComponentFactory result that getRendererComponent
     * casts to RendererComponent.
     */
    public final LazyProvider sessionTimerProvider;
    public final SignalCollector signalCollector;
    public final EventLogger eventLogger;
    public final BackgroundProvider backgroundProvider;
    public final RetryProvider retryProvider;
    public final TaskRunnerFactory taskRunner;
    public final SdkVersionProvider sdkVersionProvider;
    public final PrefsProvider prefsProvider;
    public final PrefsProvider consentProvider;
    public final StateProvider stateProvider;
    public final LazyProvider bidRequestProvider;
    public final ReferenceProvider urlProvider;
    public final AdDataProvider adDataProvider;
    public final ExecutorHolder mediaProvider;
    public final LazyProvider pingProvider;
    public final AnalyticsProvider analyticsProvider;
    public final CookieProvider cookieProvider;
    public final UuidProvider uuidProvider;
    public final DedupeProvider dedupeProvider;
    public final KeyProvider keyProvider;
    public final LazyProvider sdkFlagProvider;
    public final LazyProvider settingsProvider;
    public final LazyProvider localeProvider;
    public final LazyProvider networkStatusProvider;
    public final SessionStore sessionStore;
    public final FileStore fileStore;
    public final StorageProvider storageProvider;
    public final LazyProvider callbackProvider;
    public final LazyProvider adServicesProvider;
    public final LazyProvider eventQueueProvider;
    public final ImpressionSource permissionProvider;
    public final AdIdProvider adIdProvider;
    public final ConsumerFactory qualityProvider;
    public final LazyProvider deviceIdProvider;
    public final ScreenProvider screenProvider;
    public final ConnectionProvider connectionProvider;

    /**
     * The defaults argument is used only for sessionStore; everything else reads parent.defaults.
     * Each of inner, signals and jobs feeds a single branch: the adapter, the signal and consent
     * helpers, and the job provider respectively. For a final field read as this.field, the
     * compiler rejects a read that comes before the assignment, so moving a step above one of its
     * inputs shows up as a compile error.
     */
    public AdComponent(AppComponent parent, Defaults defaults, AdUrlSets executor, ComponentConfig config, Wrapper.Inner inner, Signals signals, ClockSource clockSource, JobSource jobs) {
        this.parent = parent;
        this.executor = executor;

        // ctx and settings are read once from parent and reused by most providers below.
        var ctx = parent.context;
        var settings = parent.settings;

        // Created first because eventBus wraps it on the next line.
        this.contextProvider = LazyProvider.of(new ConfigFactory(ctx, settings, 1));
        this.eventBus = new EventBusProvider(this.contextProvider, 5);
        // Built eagerly, without a LazyProvider, and shared by networkProvider and
        // responseProvider.
        this.clock = new ClockFactory(ctx, 0);

        this.defaultSettings = LazyProvider.of(Providers.PRIMARY);

        var mapper = Mappers.PRIMARY;
        var environment = parent.environment;
        // Depends on clock, environment, mapper and defaultSettings, so all four must be created
        // before this line.
        this.networkProvider = LazyProvider.of(new HttpProvider(ctx, this.clock, environment, mapper, this.defaultSettings));
        this.configProvider = InstanceProvider.of(clockSource);

        // Session chain: the session provider uses the network provider and the config wrapper,
        // and the cache provider wraps the session provider. sessionProvider is reused later for
        // version, flag, tracker, ping and locale providers.
        this.sessionProvider = LazyProvider.of(new SessionFactory(this.networkProvider, this.configProvider));
        this.cacheProvider = LazyProvider.of(new StateProvider(this.sessionProvider, 3));

        this.lifecycleTracker = new LifecycleTracker(3, config);
        // The thread pool takes the tracker, which is why lifecycleTracker is created just before
        // it. threadPool feeds rendererProvider, bannerProvider, adSelector, adRendererProvider
        // and threadImpressions.
        this.threadPool = LazyProvider.of(new TaskRunnerFactory(1, this.lifecycleTracker));

        // Shared default factory. The same instance reaches rendererProvider, moduleSource,
        // defaultFactorySet, clickHandlerProvider and the webViewProvider field.
        var defaultFactory = Factories.FIRST;
        this.rendererProvider = LazyProvider.of(new RendererProviderImpl(
                ctx,
                parent.provider,
                settings,
                this.lifecycleTracker,
                this.threadPool,
                defaultFactory,
                parent.clockProvider
        ));

        // Chain timeout -> loader -> delegate. The loader also needs rendererProvider, so this
        // chain must follow it.
        this.timeoutProvider = LazyProvider.of(new TimeoutFactory(2, config));
        this.loaderProvider = LazyProvider.of(new LoaderFactory(this.rendererProvider, parent.provider, this.timeoutProvider, 1));
        this.delegateProvider = LazyProvider.of(new DelegateFactory(5, this.loaderProvider));

        // One view provider is shared by viewFactory, viewSetFactory, signalCollector,
        // retryProvider, urlProvider, analyticsProvider, sessionStore, viewState and viewSignals.
        this.viewProvider = LazyProvider.of(new ViewFactoryImpl(parent.storeProvider, parent.instanceProvider));
        this.viewFactory = new ViewFactory(this.viewProvider, 0);

        this.listenerHolder = new ListenerHolder(2, executor);
        // The banner provider is wrapped twice: once as interstitialFactory through ViewFactory
        // with argument 1, and once later as bannerRetry.
        this.bannerProvider = LazyProvider.of(new BannerFactory(this.lifecycleTracker, parent.sdkConfig, this.threadPool));
        this.interstitialFactory = new ViewFactory(this.bannerProvider, 1);

        var signalsSource = LazyProvider.of(SignalsProvider.INSTANCE);
        var rendererSignalsSource = LazyProvider.of(RendererSignalsProvider.INSTANCE);
        int unusedCapacity = ProviderMap.defaultCapacity;
        // Channel map with two entries, SIGNALS then RENDERER. LinkedHashMap keeps that insertion
        // order for anything that iterates the ProviderMap.
        LinkedHashMap channelMap = MapSizing.newLinkedHashMap(2);
        Channel signalsChannel = Channel.SIGNALS;
        // Each provider is passed through Checks.notNull, with the label "provider", before it
        // enters the map.
        Checks.notNull(signalsSource, "provider");
        channelMap.put(signalsChannel, signalsSource);
        Channel rendererChannel = Channel.RENDERER;
        Checks.notNull(rendererSignalsSource, "provider");
        channelMap.put(rendererChannel, rendererSignalsSource);
        var channelProviders = new ProviderMap(channelMap);
        // The resolver pairs networkProvider with the channel map, and ResolverFactory wraps it
        // for the factory set below.
        var resolver = new ValueResolver(this.networkProvider, channelProviders);
        var resolverProvider = LazyProvider.of(new ResolverFactory(2, resolver));

        // Throughout this constructor, each SetProvider.builder receives the number of add calls
        // as its first argument and the number of addCollection calls as its second. Here that is
        // (2, 0); for factorySetBuilder it is (2, 2), and for providerSetBuilder it is (38, 2).
        // Keep both numbers in step when adding or removing a member.
        var handlerSetBuilder = SetProvider.builder(2, 0);
        handlerSetBuilder.add(Handlers.PRIMARY);
        handlerSetBuilder.add(ResponseHandler.INSTANCE);
        var handlerSet = handlerSetBuilder.build();
        // The executor factory receives the two-element handler set together with rendererProvider
        // and parent.defaults. executorHolder then wraps it with argument 3.
        var executorProvider = LazyProvider.of(new ExecutorFactory(this.rendererProvider, handlerSet, parent.defaults));
        var executorHolder = LazyProvider.of(new ExecutorHolder(executorProvider, 3));
        var viewSetFactory = new ViewSetFactory(this.viewProvider, 3);

        this.sdkConfig = LazyProvider.of(Providers.SECONDARY);
        var versionFactory = new VersionFactory(ctx, 1);
        this.requestBuilder = new RequestBuilderFactory(2, parent.fileProvider, versionFactory);

        // Request path for bids: the request builder and parent.defaultsRef go into builtRequest,
        // sdkConfig is added in bidConsumer, and ConsumerFactory wraps the result as bidCollector.
        var builtRequest = new ContextSupplier(this.requestBuilder, parent.defaultsRef, 3);
        var bidConsumer = new BidConsumer(this.sdkConfig, builtRequest, 2);
        var bidCollector = LazyProvider.of(new ConsumerFactory(1, bidConsumer));

        // Merges four sources. resolverProvider and viewSetFactory go in through addCollection,
        // while executorHolder and bidCollector go in through add.
        var factorySetBuilder = SetProvider.builder(2, 2);
        factorySetBuilder.addCollection(resolverProvider);
        factorySetBuilder.add(executorHolder);
        factorySetBuilder.addCollection(viewSetFactory);
        factorySetBuilder.add(bidCollector);
        var factorySet = factorySetBuilder.build();
        var factoryList = new ListHolder(3, factorySet);

        // bidProvider is one of the most shared nodes. It feeds combinedWinnerProvider,
        // responseProvider, the RTB, third-party and custom renderers, requestPipeline and
        // sessionTimerProvider.
        this.bidProvider = LazyProvider.of(new BidList(2, parent.eventBus, factoryList));
        this.winnerProvider = LazyProvider.of(new ViewFactoryImpl(config, ctx, 3));
        // Needs both bidProvider and winnerProvider, so it must stay after both.
        this.combinedWinnerProvider = LazyProvider.of(new WinnerCombiner(this.bidProvider, this.winnerProvider, 1));

        // The renderer factory is built from ctx, the tracker and two parent providers, then bound
        // to parent.eventBus.
        var rendererFactoryImpl = new RendererFactoryImpl(ctx,
                this.lifecycleTracker,
                parent.winnerProvider,
                parent.requestProvider);
        this.rendererFactory = new RendererFactory(1, rendererFactoryImpl, parent.eventBus);

        // From here to the provider set, each provider is built around parent.eventBus or the
        // parent's listener registrar, and each is later added to providerSetBuilder. Helpers such
        // as adViewContainerProvider, clientSource and impressionSource are only inputs to those
        // providers.
        var adViewContainerProvider = new ViewContainerFactory(ctx, 1);
        this.loggingProvider = new LoggingProvider(adViewContainerProvider, parent.eventBus);

        var clientSource = new ClientSource(
                parent.adViewProvider,
                parent.bannerContainerProvider,
                parent.clickErrorHandler,
                1
        );
        this.adViewProvider = new AdViewProvider(clientSource, parent.eventBus);

        var impressionSource = new ImpressionSource(4, ctx);
        this.impressionProvider = new ImpressionProvider(impressionSource, parent.eventBus, 2);

        // Assigned to a field named clickProvider, but built from parent view, snapshot and
        // listener-registrar values. It is the fifth member of providerSet.
        this.clickProvider = new ExecutorFactory(
                parent.viewProvider,
                parent.viewSnapshotProvider,
                parent.adListenerRegistrar,
                2
        );

        this.videoProvider = new VideoProvider(parent.restoreVideo,
                parent.videoStateCallback,
                parent.adListenerRegistrar,
                parent.eventBus);

        this.nativeProvider = new NativeProvider(parent.msFactory,
                parent.eventProviderFactory,
                parent.adListenerRegistrar,
                parent.eventBus);

        this.appOpenProvider = new AppOpenProvider(parent.winnerProvider, parent.eventBus, 1);
        this.rewardProvider = new RewardProvider(parent.appOpenSource,
                parent.appOpenState,
                parent.adListenerRegistrar,
                parent.eventBus);
        this.bannerSizeProvider = new BannerSizeProvider(parent.bannerSource, parent.eventBus, 1);
        this.interstitialProvider = new InterstitialProvider(
                parent.interstitialSource,
                parent.adListenerRegistrar,
                parent.eventBus,
                3
        );

        // eventProvider and trackerProvider both join providerSet. Only eventProvider also takes
        // trackerSource, which is built from ctx and parent.trackingProvider.
        var trackerSource = new TrackerSource(ctx, parent.trackingProvider);
        this.eventProvider = new SessionFactory(2, parent.eventBus, trackerSource);
        this.trackerProvider = new TrackerProvider(parent.eventBus, 4);

        var inputSource = new InputSource(parent.inputSource, 2);
        this.inputProvider = new InputProvider(1, inputSource, parent.eventBus);

        // Locals from here to mediationProvider are inputs to providerSet. Those passed to add or
        // addCollection become members; the rest, such as handlerHolder, jobFactory, sdkConfigBus
        // and contextClock, only feed a member.
        var overlayProvider = new OverlayProvider(parent.overlaySource, parent.overlayState, parent.adListenerRegistrar, parent.eventBus);
        var handlerHolder = new ListenerHolder(4, ctx);
        var handlerProvider = new HandlerProvider(1, parent.eventBus, handlerHolder);
        // Wraps the jobs argument as an instance provider for jobFactory, then jobProvider.
        var jobInstance = InstanceProvider.of(jobs);
        var jobFactory = new JobFactory(jobInstance, 1);
        var jobProvider = new JobProvider(jobFactory, parent.eventBus);
        var moduleSource = new ModuleSource(parent.moduleProvider, this.lifecycleTracker, defaultFactory);
        var moduleProvider = new ModuleProvider(moduleSource, parent.eventBus);
        // eventExecutors is one of the two providerSet members added through addCollection;
        // timeProvider is the other.
        var eventExecutors = new ExecutorHolder(parent.eventBus, 4);
        var sdkConfigBus = new EventBusProvider(parent.sdkConfig, 4);
        var sdkConfigProvider = new SdkConfigProvider(2, parent.eventBus, sdkConfigBus);
        var lifecycleValues = new ValueProvider(5, this.lifecycleTracker);
        var lifecycleConsumer = new BidConsumer(lifecycleValues, parent.eventBus);
        var timeoutSource = new TimeoutSource(this.lifecycleTracker, parent.timeoutConfig, this.timeoutProvider);
        var timeoutResolver = new ValueResolver(timeoutSource, parent.eventBus);
        var listenerProvider = new ListenerProvider(parent.listenerSource, parent.listenerState, parent.adListenerRegistrar, 1);
        var environmentSource = new EnvironmentSource(ctx, this.lifecycleTracker, parent.environment);
        var environmentList = new BidList(environmentSource, parent.eventBus);
        var placementProvider = new PlacementProvider(parent.placementSource, parent.placementState, parent.adListenerRegistrar, parent.eventBus);
        var contextClock = new ClockFactory(ctx, 2);
        var timeProvider = new TimeProvider(3, contextClock, ctx);
        var timingProvider = new TimingProvider(parent.timingSource, parent.timingState, parent.adListenerRegistrar, parent.eventBus);
        var contextTimeouts = new TimeoutFactory(5, ctx);
        var deadlineProvider = new DeadlineProvider(1, contextTimeouts, parent.eventBus);

        // Device chain: defaultsModule feeds deviceProvider, which deviceInfoProvider wraps. Both
        // then go into deviceSignalsProvider, and deviceProvider is reused later by many
        // device-scoped fields.
        var defaultsModule = LazyProvider.of(new ModuleSource(parent.defaults, settings, this.lifecycleTracker, 0));
        this.deviceProvider = LazyProvider.of(new HostProvider(parent.defaults, defaultsModule, 1));
        this.deviceInfoProvider = new ExecutorHolder(this.deviceProvider, 2);
        var deviceSignalsProvider = new DeviceSignalsProvider(ctx,
                this.deviceInfoProvider,
                parent.hostProvider,
                this.deviceProvider,
                this.contextProvider,
                this.lifecycleTracker,
                this.rendererProvider,
                parent.signalsProvider,
                parent.webViewConfig);
        var defaultsList = new BidList(0, parent.defaults, this.lifecycleTracker);
        // A single-element set holding the shared default factory, which defaultFactoryData wraps.
        var defaultFactorySetBuilder = SetProvider.builder(1, 0);
        defaultFactorySetBuilder.add(defaultFactory);
        var defaultFactorySet = defaultFactorySetBuilder.build();
        var defaultFactoryData = new AdDataProvider(3, defaultFactorySet);
        var configValues = new ValueProvider(2, config);
        var configReader = new ConfigReader(3, configValues);
        var configSource = new ImpressionSource(5, this.configProvider);
        var settingsTime = new TimeProvider(2, this.lifecycleTracker, settings);
        // The web view source needs the tracker, parent.webSettings and parent.webViewConfig.
        // webViewProvider binds it to parent.eventBus.
        var webViewSource = LazyProvider.of(new WebViewSource(ctx, this.lifecycleTracker, parent.webSettings, parent.webViewConfig));
        var webViewProvider = new WebViewProvider(1, webViewSource, parent.eventBus);
        // The view holder provider is shared by clickHandlerProvider here and by viewHolderLogging
        // in the RTB renderer.
        var viewHolderProvider = LazyProvider.of(new ViewHolderFactory(parent.adViewProvider, 6));
        var clickHandlerProvider = new ClickHandlerProvider(parent.eventBus,
                defaultFactory,
                parent.clickSource,
                this.winnerProvider,
                this.lifecycleTracker,
                viewHolderProvider,
                parent.adViewProvider,
                parent.clickConfig,
                this.timeoutProvider);
        var threadImpressions = new ImpressionProvider(this.threadPool, this.timeoutProvider);
        var requestSource = new RequestSource(ctx, parent.requestProvider, parent.eventBus, 0);
        // One network source instance is shared by mediationProvider and by topicsHandler in the
        // handler map.
        var networkSource = new NetworkSource(3, ctx);
        var mediationProvider = new MediationProvider(parent.defaultsRef, ctx, parent.eventBus, networkSource, this.lifecycleTracker, parent.environment);

        // 40 members in total: 38 added with add and 2 with addCollection. parent.handlerProvider
        // is included directly alongside this scope's providers.
        var providerSetBuilder = SetProvider.builder(38, 2);
        providerSetBuilder.add(this.rendererFactory);
        providerSetBuilder.add(this.loggingProvider);
        providerSetBuilder.add(this.adViewProvider);
        providerSetBuilder.add(this.impressionProvider);
        providerSetBuilder.add(this.clickProvider);
        providerSetBuilder.add(this.videoProvider);
        providerSetBuilder.add(this.nativeProvider);
        providerSetBuilder.add(this.appOpenProvider);
        providerSetBuilder.add(this.rewardProvider);
        providerSetBuilder.add(this.bannerSizeProvider);
        providerSetBuilder.add(this.interstitialProvider);
        providerSetBuilder.add(this.eventProvider);
        providerSetBuilder.add(this.trackerProvider);
        providerSetBuilder.add(this.inputProvider);
        providerSetBuilder.add(overlayProvider);
        providerSetBuilder.add(handlerProvider);
        providerSetBuilder.add(jobProvider);
        providerSetBuilder.add(moduleProvider);
        providerSetBuilder.addCollection(eventExecutors);
        providerSetBuilder.add(sdkConfigProvider);
        providerSetBuilder.add(lifecycleConsumer);
        providerSetBuilder.add(timeoutResolver);
        providerSetBuilder.add(listenerProvider);
        providerSetBuilder.add(environmentList);
        providerSetBuilder.add(placementProvider);
        providerSetBuilder.addCollection(timeProvider);
        providerSetBuilder.add(timingProvider);
        providerSetBuilder.add(deadlineProvider);
        providerSetBuilder.add(deviceSignalsProvider);
        providerSetBuilder.add(defaultsList);
        providerSetBuilder.add(defaultFactoryData);
        providerSetBuilder.add(configReader);
        providerSetBuilder.add(configSource);
        providerSetBuilder.add(settingsTime);
        providerSetBuilder.add(webViewProvider);
        providerSetBuilder.add(this.parent.handlerProvider);
        providerSetBuilder.add(clickHandlerProvider);
        providerSetBuilder.add(threadImpressions);
        providerSetBuilder.add(requestSource);
        providerSetBuilder.add(mediationProvider);
        var providerSet = providerSetBuilder.build();

        // Created just before signalRegistry, which is its first consumer. webViewProvider,
        // adLoaderProvider, requestPipeline and networkRenderer use it later.
        this.userProvider = LazyProvider.of(new UserFactory(parent.userSource, 2));
        // Combines all 40 providers with userProvider and parent.requestConfig into the registry
        // that responseProvider consumes.
        var signalRegistry = new SignalRegistry(ctx, providerSet, this.userProvider, parent.requestConfig);
        // Selector chain: adSelector is wrapped by SelectorHolder, put in a one-collection set,
        // and wrapped again by SelectorSet for responseProvider. settingsProvider also reads
        // adSelector.
        this.adSelector = LazyProvider.of(new SelectorFactory(parent.defaults, parent.signalsProvider, this.lifecycleTracker, this.threadPool));
        var selectorHolder = LazyProvider.of(new SelectorHolder(this.adSelector, 2));
        var selectorSetBuilder = SetProvider.builder(0, 1);
        selectorSetBuilder.addCollection(selectorHolder);
        var selectorSet = selectorSetBuilder.build();
        var selectorSetProvider = LazyProvider.of(new SelectorSet(selectorSet, 1));

        // Takes twelve dependencies, among them bidProvider, combinedWinnerProvider,
        // signalRegistry and selectorSetProvider. It must therefore follow all of them and precede
        // requestFactory, which consumes it.
        this.responseProvider = new ResponseProvider(this.bidProvider,
                parent.environment,
                parent.responseSource,
                this.clock,
                parent.responseConfig,
                this.combinedWinnerProvider,
                parent.defaultsRef,
                this.defaultSettings,
                signalRegistry,
                this.lifecycleTracker,
                selectorSetProvider,
                this.timeoutProvider);
        // Request path: requestFactory wraps responseProvider, RequestHolder wraps requestFactory,
        // and requestSessions feeds loadSet. adRequestProvider is also read by adServicesProvider.
        var requestFactory = new RequestFactory(ctx, this.responseProvider, this.sdkConfig, this.requestBuilder, parent.defaultsRef);
        this.adRequestProvider = LazyProvider.of(new RequestHolder(requestFactory, parent.defaultsRef, 3));
        var requestSessions = LazyProvider.of(new SessionStore(this.adRequestProvider, 2));

        // Seven members: five through add and two (viewFactory, listenerHolder) through
        // addCollection.
        var loadSetBuilder = SetProvider.builder(5, 2);
        loadSetBuilder.add(this.eventBus);
        loadSetBuilder.add(this.cacheProvider);
        loadSetBuilder.add(this.delegateProvider);
        loadSetBuilder.addCollection(this.viewFactory);
        loadSetBuilder.addCollection(this.listenerHolder);
        loadSetBuilder.add(this.interstitialFactory);
        loadSetBuilder.add(requestSessions);
        var loadSet = loadSetBuilder.build();
        this.loadProvider = LazyProvider.of(new LoadFactory(executor, loadSet, 1));

        // Despite the field name, this is a RendererSourceFactory. Its only consumer in this file
        // is sessionTimerProvider.
        this.webViewProvider = new RendererSourceFactory(parent.instanceProvider,
                ctx,
                parent.environment,
                this.lifecycleTracker,
                defaultFactory,
                this.userProvider,
                this.rendererProvider,
                parent.eventBus,
                parent.requestOptions);

        var measurementHandler = new MeasurementHandler(0, parent.measurementSource);
        var inspectorDataHandler = new InspectorDataHandler(parent.sdkConfig, 0);
        // Two named handlers keyed by setting name, sized for exactly two entries.
        LinkedHashMap settingHandlers = MapSizing.newLinkedHashMap(2);
        settingHandlers.put("setAppMeasurementNPA", measurementHandler);
        settingHandlers.put("setInspectorServerData", inspectorDataHandler);
        var settingHandlerMap = new ProviderMap(settingHandlers);

        // The handler map below pairs nine string keys with nine handlers, and MapBuilder(9) is
        // sized for those nine puts. topicsProvider is also kept as a field, so the map and the
        // field hold the same CachedSupplier.
        var cookieSetter = new CookieSetter(this.winnerProvider, 0);
        var renderModeHandler = new FlagHandler(parent.inputSource, 1);
        var optOutUrlProvider = LazyProvider.of(new ListenerHolder(0, parent.defaultsRef));
        var optOutVerticalData = new AdDataProvider(0, parent.defaultsRef);
        var consentHandler = new ConsentHandler(0, ctx);
        var inspectorGesture = new ReferenceProvider(parent.sdkConfig, 1);
        var testModeHandler = new TestModeHandler(parent.sdkConfig, 0);
        this.topicsProvider = CachedSupplier.of(Handlers.SECONDARY);
        var topicsHandler = new DelegateFactory(1, networkSource);
        var handlerMapBuilder = new MapBuilder(9);
        handlerMapBuilder.put("setCookie", cookieSetter);
        handlerMapBuilder.put("setRenderInBrowser", renderModeHandler);
        handlerMapBuilder.put("contentUrlOptedOutSetting", optOutUrlProvider);
        handlerMapBuilder.put("contentVerticalOptedOutSetting", optOutVerticalData);
        handlerMapBuilder.put("setAppMeasurementConsentConfig", consentHandler);
        handlerMapBuilder.put("setInspectorGesture", inspectorGesture);
        handlerMapBuilder.put("setTestMode", testModeHandler);
        handlerMapBuilder.put("setPrivacyPreservingApiConsent", this.topicsProvider);
        handlerMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        var handlerMap = handlerMapBuilder.build();
        // Combines the two-entry setting map and the nine-entry handler map. sessionTimerProvider
        // receives the result.
        this.rendererRegistry = new RendererRegistry(0, settingHandlerMap, handlerMap);

        var clientInfoFactory = new ClientInfoFactory(parent.clientProvider, parent.clientInfoSource, parent.requestConfig, 0);
        // adRendererProvider is built from config and the thread pool. It feeds adapterProvider,
        // recursiveRenderer, requestPipeline and sessionTimerProvider.
        this.adRendererProvider = LazyProvider.of(new RequestHolder(config, this.threadPool));
        // adapterProvider is shared by adPolicyProvider, recursiveRenderer, rendererSelector and
        // requestPipeline.
        var adapterProvider = LazyProvider.of(new AdapterFactory(inner, parent.defaults, clientInfoFactory, this.adRendererProvider, parent.requestOptions));
        var configKeys = new KeyProvider(2, config);
        var mainDefaults = LazyProvider.of(Defaults.MAIN);
        // The policy factory takes nine inputs, including deviceInfoProvider and winnerProvider,
        // so it must come after both.
        this.adPolicyProvider = LazyProvider.of(new AdPolicyFactory(adapterProvider,
                parent.environment,
                this.deviceInfoProvider,
                parent.hostProvider,
                this.winnerProvider,
                configKeys,
                mainDefaults,
                parent.defaults,
                parent.webSettings));

        // Wraps this.self, which is already set by its field initializer. The same selfInstance
        // goes into winnerView, partnerAdapter, firstPartyRenderer, selfConsent and
        // customTabsRenderer.
        var selfInstance = InstanceProvider.ofNullable(this.self);
        var winnerView = new WebViewProvider(0, this.winnerProvider, selfInstance);
        var viewHolderLogging = new LoggingProvider(viewHolderProvider, parent.adViewProvider, 1);
        // The RTB and third-party renderers share bidProvider and parent.rendererConfig. They
        // differ in the view and adapter helpers they receive.
        var rtbRenderer = new RtbInterstitialRendererFactory(this.bidProvider, parent.rendererConfig, winnerView, viewHolderLogging);
        var partnerAdapter = new PartnerAdapterFactory(parent.environment, this.winnerProvider, selfInstance);
        var thirdPartyRenderer = new ThirdPartyRendererFactory(this.bidProvider, parent.rendererConfig, parent.adapterConfig, partnerAdapter);
        this.adLoaderProvider = LazyProvider.of(new AdLoaderFactory(ctx, parent.eventBus, this.userProvider, 0));
        var policySource = new PolicySource(parent.winnerCombiner, 0);
        // The first-party loader takes ten inputs, among them adLoaderProvider, networkProvider
        // and policySource. firstPartyRenderer wraps it.
        var firstPartyLoader = LazyProvider.of(new FirstPartyLoaderFactory(this.winnerProvider,
                parent.webSettings,
                this.adLoaderProvider,
                parent.environment,
                parent.lifecycleTracker,
                this.networkProvider,
                policySource,
                parent.loaderConfig,
                parent.loaderOptions,
                parent.requestConfig));
        var firstPartyRenderer = new RendererSourceFactory(parent.environment,
                this.lifecycleTracker,
                this.winnerProvider,
                parent.adConfig,
                firstPartyLoader,
                parent.loaderConfig,
                this.rendererProvider,
                parent.requestConfig,
                selfInstance);
        // ConsentHandler is built three times with different sources: selfInstance with 4, config
        // with 2 and executor with 3. Each instance is passed to a different renderer.
        var signalsDelegate = new DelegateFactory(6, signals);
        var selfConsent = new ConsentHandler(4, selfInstance);
        var customRenderer = new CustomRendererFactory(this.bidProvider, parent.rendererConfig, signalsDelegate, selfConsent);
        var customTabsRenderer = new CustomTabsRendererFactory(this.winnerProvider, parent.adConfig, selfInstance, parent.inputSource, parent.requestConfig);
        var configConsent = new ConsentHandler(2, config);
        var signalValues = new ValueProvider(4, signals);
        var executorConsent = new ConsentHandler(3, executor);
        var recursiveRenderer = new RecursiveRendererFactory(parent.instanceProvider, configConsent, signalValues, executorConsent, adapterProvider, this.adRendererProvider);

        // Six renderers keyed by name, inserted into a LinkedHashMap sized for six. Iteration
        // follows this put order.
        LinkedHashMap renderers = MapSizing.newLinkedHashMap(6);
        renderers.put("RtbRendererInterstitial", rtbRenderer);
        renderers.put("ThirdPartyRenderer", thirdPartyRenderer);
        renderers.put("FirstPartyRenderer", firstPartyRenderer);
        renderers.put("CustomRenderer", customRenderer);
        renderers.put("CustomTabsRenderer", customTabsRenderer);
        renderers.put("RecursiveRenderer", recursiveRenderer);
        var rendererMap = new ProviderMap(renderers);
        // One rendererSource instance is shared by rendererSelector and requestPipeline, so both
        // see the same six-entry map.
        var rendererSource = LazyProvider.of(new NetworkSource(0, rendererMap));

        var pipelineBus = parent.eventBus;
        var rendererSelector = new RendererSelector(pipelineBus, rendererSource, adapterProvider, this.adPolicyProvider, 1);
        // The pipeline receives rendererSelector and rendererSource together, so it must follow
        // both.
        var requestPipeline = new AdRequestPipeline(ctx,
                this.bidProvider,
                adapterProvider,
                this.loadProvider,
                this.adPolicyProvider,
                parent.requestOptions,
                rendererSource,
                pipelineBus,
                this.adRendererProvider,
                this.userProvider,
                rendererSelector,
                this.rendererProvider);

        // Two-element set, one element from the device path and one from the session path, wrapped
        // by EnvironmentFactory as holderEnvironment.
        var deviceViewHolder = new ViewHolderFactory(this.deviceProvider, 2);
        var sessionVersionProvider = LazyProvider.of(new SdkVersionProvider(this.sessionProvider, 4));
        var holderSetBuilder = SetProvider.builder(2, 0);
        holderSetBuilder.add(deviceViewHolder);
        holderSetBuilder.add(sessionVersionProvider);
        var holderSet = holderSetBuilder.build();
        var holderEnvironment = LazyProvider.of(new EnvironmentFactory(2, holderSet));

        var containerFactory = new ViewContainerFactory(ctx, 0);
        var networkPolicy = new PolicySource(parent.networkPolicy, 3);
        // The network client is shared by networkImpressions and networkAdapter, and
        // networkAdapter feeds the single "Network" renderer.
        var networkClient = new NetworkClientFactory(ctx, parent.networkClient, networkPolicy, parent.networkConfig, parent.userSource);
        var networkImpressions = new ImpressionProvider(containerFactory, networkClient, 1);
        var winnerViewSet = new ViewSetFactory(this.winnerProvider, 4);
        var networkAdapter = new NetworkAdapter(0, winnerViewSet, networkClient);
        var networkRenderer = new NetworkRendererFactory(ctx, this.lifecycleTracker, networkAdapter, parent.eventBus, this.sdkConfig, this.userProvider);
        LinkedHashMap networkRenderers = MapSizing.newLinkedHashMap(1);
        networkRenderers.put("Network", networkRenderer);
        // The single-entry renderer map uses LazyProviderMap, unlike the ProviderMap wrappers used
        // above.
        var networkRendererMap = new LazyProviderMap(networkRenderers);

        var deviceVersion = new SdkVersionProvider(this.deviceProvider, 0);
        var sessionFlags = LazyProvider.of(new FlagHandler(this.sessionProvider, 4));
        var deviceState = LazyProvider.of(new DeviceStateFactory(ctx,
                this.lifecycleTracker,
                parent.environment,
                parent.defaultsRef,
                parent.bannerContainerProvider,
                parent.userSource,
                parent.sdkConfig));
        var deviceInput = LazyProvider.of(new InputSource(deviceState, 1));
        var screenTestMode = LazyProvider.of(new TestModeHandler(parent.screenConfig, 2));
        var loaderViewSet = LazyProvider.of(new ViewSetFactory(this.loaderProvider, 2));
        var viewState = new ViewStateSource(this.viewProvider, 2);
        var urlSetSource = new UrlSetSource(3, executor);
        var bannerRetry = new RetryProvider(this.bannerProvider, 2);
        var trackingRegistry = new RendererRegistry(1, ctx, parent.trackingProvider);
        var trackingData = LazyProvider.of(new AdDataProvider(2, trackingRegistry));
        var screenInfo = LazyProvider.of(new ScreenInfoFactory(ctx, parent.requestConfig));
        var screenSignals = LazyProvider.of(new SignalCollector(screenInfo, 2));

        // Eight members are added through add and two (viewState, urlSetSource) through
        // addCollection. The set goes into SignalSet and then into signalRenderer, together with
        // the network renderer map.
        var signalSetBuilder = SetProvider.builder(8, 2);
        signalSetBuilder.add(deviceVersion);
        signalSetBuilder.add(sessionFlags);
        signalSetBuilder.add(deviceInput);
        signalSetBuilder.add(screenTestMode);
        signalSetBuilder.add(loaderViewSet);
        signalSetBuilder.addCollection(viewState);
        signalSetBuilder.addCollection(urlSetSource);
        signalSetBuilder.add(bannerRetry);
        signalSetBuilder.add(trackingData);
        signalSetBuilder.add(screenSignals);
        var signalProviders = signalSetBuilder.build();
        var signalSet = new SignalSet(signalProviders, 1);
        var signalRenderer = new RendererFactory(0, networkRendererMap, signalSet);

        // Final assembly of ten inputs: webViewProvider, lifecycleTracker, bidProvider,
        // rendererRegistry, requestPipeline, holderEnvironment, networkImpressions,
        // responseProvider, signalRenderer and adRendererProvider. It must come after all of them.
        this.sessionTimerProvider = LazyProvider.of(new RendererComponentFactory(this.webViewProvider,
                this.lifecycleTracker,
                this.bidProvider,
                this.rendererRegistry,
                requestPipeline,
                holderEnvironment,
                networkImpressions,
                this.responseProvider,
                signalRenderer,
                this.adRendererProvider));

        // The remaining fields reuse a few classes with different sources and integer arguments.
        // For example, ExecutorHolder gets deviceProvider with 2 for deviceInfoProvider but 0 for
        // mediaProvider. Two instances of one class here do not necessarily play the same role.
        this.signalCollector = new SignalCollector(this.viewProvider, 1);
        this.eventLogger = new EventLogger();
        this.backgroundProvider = new BackgroundProvider(this.deviceProvider, 0);
        this.retryProvider = new RetryProvider(this.viewProvider, 1);
        this.taskRunner = new TaskRunnerFactory(0, executor);
        var fallbackDefaults = LazyProvider.of(Defaults.FALLBACK);
        this.sdkVersionProvider = new SdkVersionProvider(fallbackDefaults, 2);
        this.prefsProvider = new PrefsProvider(2, config);
        this.consentProvider = new PrefsProvider(4, executor);
        this.stateProvider = new StateProvider(this.deviceProvider, 1);
        this.bidRequestProvider = LazyProvider.of(new TrackerProvider(this.sessionProvider, 3));
        this.urlProvider = new ReferenceProvider(this.viewProvider, 4);
        this.adDataProvider = new AdDataProvider(1, executor);
        this.mediaProvider = new ExecutorHolder(this.deviceProvider, 0);
        this.pingProvider = LazyProvider.of(new BackgroundProvider(this.sessionProvider, 1));
        this.analyticsProvider = new AnalyticsProvider(this.viewProvider, 1);
        this.cookieProvider = new CookieProvider(1, executor);
        this.uuidProvider = new UuidProvider();
        this.dedupeProvider = new DedupeProvider(2);
        this.keyProvider = new KeyProvider(3, executor);
        this.sdkFlagProvider = LazyProvider.of(new TrackerProvider(this.deviceProvider, 0));
        this.settingsProvider = LazyProvider.of(new EventBusProvider(this.adSelector, 2));
        this.localeProvider = LazyProvider.of(new ViewHolderFactory(this.sessionProvider, 5));
        this.networkStatusProvider = LazyProvider.of(new NetworkStatusFactory(this.loaderProvider, 2));
        // Uses the constructor's defaults argument, not parent.defaults.
        this.sessionStore = new SessionStore(defaults, this.viewProvider);
        this.fileStore = new FileStore(0, executor);
        this.storageProvider = new StorageProvider(executor);
        this.callbackProvider = LazyProvider.of(new ViewFactory(screenInfo, 2));
        this.adServicesProvider = LazyProvider.of(new ViewStateSource(this.adRequestProvider, 3));

        // Two collections, view signals and executor timeouts, merged through addCollection into
        // the event queue factory.
        var viewSignals = new ViewSignalSource(this.viewProvider, 2);
        var executorTimeouts = new TimeoutFactory(3, executor);
        var queueSetBuilder = SetProvider.builder(0, 2);
        queueSetBuilder.addCollection(viewSignals);
        queueSetBuilder.addCollection(executorTimeouts);
        var queueSet = queueSetBuilder.build();
        this.eventQueueProvider = LazyProvider.of(new EventQueueFactory(queueSet, 1));

        this.permissionProvider = new ImpressionSource(2, executor);
        this.adIdProvider = new AdIdProvider();
        this.qualityProvider = new ConsumerFactory(0, executor);

        // The device-id factory reads a one-collection set whose only source is a delegate over
        // the executor argument.
        var executorDelegate = new DelegateFactory(2, executor);
        var deviceIdSetBuilder = SetProvider.builder(0, 1);
        deviceIdSetBuilder.addCollection(executorDelegate);
        var deviceIdSet = deviceIdSetBuilder.build();
        this.deviceIdProvider = LazyProvider.of(new DeviceIdFactory(deviceIdSet, 0));

        this.screenProvider = new ScreenProvider(2);
        this.connectionProvider = new ConnectionProvider(0);
    }

    /**
     * Each call builds a new RendererSessionComponent from parent, this component, args and state.
     * Nothing is cached here.
     */
    @Override
    public final RendererSessionComponent createRenderer(RendererArgs args, RendererState state) {
        return new RendererSessionComponent(parent, self, args, state);
    }

    /**
     * Every call goes through sessionTimerProvider.get(), so any reuse of the result depends on
     * LazyProvider. If get() returns something that is not a RendererComponent, the cast throws
     * ClassCastException.
     */
    public final RendererComponent getRendererComponent() {
        return (RendererComponent) sessionTimerProvider.get();
    }
}
