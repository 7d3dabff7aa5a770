/*
 * Builds, in one constructor, the full graph of providers and factories that serves one ad
 * request, from an app-level component, a component module, a request module, a context module,
 * request options, a request context and a timer handle. Each object is built from objects created
 * earlier in the body, so the order of statements is the order of dependencies. Intermediate
 * results are gathered into ordered maps keyed by stage, message name, renderer name or adapter
 * name, and into provider sets that later factories consume. The graph converges on
 * adRequestProvider and exportProvider, which the overridden getters hand out as the interstitial
 * and rewarded sessions, while signalsProvider doubles as the clock.
 */
package app.ads;

import java.util.LinkedHashMap;

/**
 * Wires the providers used while serving a single ad request.
 */
public final class AdServiceComponent extends BaseAdComponent {
    /**
     * Set by a field initializer, which runs before the constructor body, so this.owner already
     * refers to this component when the renderer wiring reads it. The component is therefore
     * handed to other objects while it is still being built.
     */
    public final AdServiceComponent owner = this;
    /**
     * Application-wide dependencies such as contexts, executors, stores and configs; the
     * constructor reads them throughout, and createPresenter passes this field on to each
     * presenter.
     */
    public final AppComponent config;
    /**
     * getEventSink reads its eventSink; several factories built below also take it.
     */
    public final AdContextModule context;
    /**
     * getSettings reads its settings field directly; the request-scoped factories at the end of
     * the constructor also take it.
     */
    public final RequestModule scope;
    /**
     * The most widely shared dependency; the dispatcher, renderer, timer, request, pipeline and
     * network factories all take it, so it is assigned first.
     */
    public final ExecutorProvider executor;
    public final DispatcherProvider dispatcher;
    /**
     * Feeds the request builder, the ad interceptor, the ad state provider, the network adapter
     * and the request manager. getClock also casts its result to AdClock, so whatever it produces
     * must be an AdClock.
     */
    public final CachedProvider signalsProvider;
    public final CachedProvider rendererProvider;
    public final CachedProvider renderPool;
    public final RequestBuilderFactory requestBuilder;
    public final ClockFactory clock;
    public final TimerFactory timer;
    public final CachedProvider loaderPolicy;
    public final CachedProvider loader;
    public final CachedProvider sessionProvider;
    public final CachedProvider sessionPolicy;
    public final SessionFactory sessionFactory;
    /**
     * Built from the stage, signal and session sources. The token provider, the ad service, both
     * third-party adapters, the request manager and the request dispatcher all read this one
     * instance.
     */
    public final CachedProvider rendererSet;
    public final CachedProvider sessionPool;
    /**
     * The same object is registered under the setPrivacyPreservingApiConsent message, so that
     * message handler and this field refer to one provider.
     */
    public final LazyProvider measurementBridge;
    public final SignalCacheFactory signalCache;
    public final BidderSetFactory bidderSet;
    public final CachedProvider slotProvider;
    public final CachedProvider slotConfig;
    public final ConsentProviderFactory consentSource;
    public final InstanceProvider contextProvider;
    /**
     * Shared source for adGate, adReporter, adBrowserHandler, listenerHolder, mediatorHolder and
     * topicsStore.
     */
    public final CachedProvider adProvider;
    public final CachedProvider adGate;
    public final CachedProvider clientProvider;
    public final CachedProvider eventProvider;
    public final CachedProvider eventPool;
    public final NetworkFactory networkFactory;
    public final OptOutHandlerFactory networkHolder;
    public final CachedProvider requestCache;
    public final NetworkFactory requestHolder;
    public final CachedProvider tokenProvider;
    public final AuctionRunnerFactory auctionRunner;
    public final AuctionFactory auctionFactory;
    public final BannerProviderFactory bannerProvider;
    public final InterstitialProviderFactory interstitialProvider;
    public final RewardedProviderFactory rewardedProvider;
    public final NativeProviderFactory nativeProvider;
    public final AppOpenProviderFactory appOpenProvider;
    public final NativeHolderFactory nativeHolder;
    public final VideoProviderFactory videoProvider;
    public final DisplayProviderFactory displayProvider;
    public final OverlayProviderFactory overlayProvider;
    public final AdProviderFactory adapterRegistry;
    /**
     * Shared by pipelineMediator, requestIndex, pipelineBinding, pipelineReporter and several of
     * the request-scoped fields assigned at the end of the constructor.
     */
    public final CachedProvider pipelineProvider;
    public final CachedProvider pipelineHolder;
    /**
     * Built from renderers, tokens, the loader policy, the ad interceptor and the ad loader. It is
     * then passed to the session manager and to the request dispatcher, so it must be assigned
     * before both.
     */
    public final AdServiceProvider adService;
    public final CachedProvider sessionHolder;
    /**
     * getRewardedSession returns the value of this provider.
     */
    public final CachedProvider exportProvider;
    public final CachedProvider cacheProvider;
    public final CachedProvider responseProvider;
    public final CachedProvider adStateProvider;
    /**
     * getInterstitialSession returns the value of this provider; it is the last object in the
     * request path.
     */
    public final CachedProvider adRequestProvider;
    public final EncoderFactory encoderHolder;
    public final Encoder encoder;
    public final QueueFactory queue;
    public final EventBusFactory eventBus;
    public final RendererProviderFactory taskRunner;
    public final ReporterHolderFactory reporterHolder;
    public final ReporterFactory reporter;
    public final ReporterFactory logger;
    public final AdGateFactory flagProvider;
    public final CachedProvider listenerHolder;
    public final ListenerRegistryFactory listenerRegistry;
    public final TokenWatcherFactory tokenWatcher;
    public final MediatorFactory mediator;
    public final CachedProvider mediatorHolder;
    public final CookieStoreFactory cookieStore;
    public final ConsentStoreFactory consentStore;
    public final DeviceInfoFactory deviceInfo;
    public final SettingsFactory settings;
    public final GestureRecorderFactory gestureRecorder;
    public final CachedProvider testModeHolder;
    public final CachedProvider topicsHolder;
    public final CachedProvider topicsStore;
    public final CachedProvider privacyHolder;
    public final ViewabilityTrackerFactory viewabilityTracker;
    public final VerifierFactory verifier;
    public final VerifierHolderFactory verifierHolder;
    public final CachedProvider viewFactory;
    public final CachedProvider viewHolder;
    public final CachedProvider rendererRegistry;
    public final PermissionSetFactory permissionSet;
    public final SessionRegistryFactory sessionRegistry;
    public final RuleSetFactory ruleSet;
    public final CachedProvider ruleHolder;
    public final SizeTableFactory sizeTable;
    public final SizeHolderFactory sizeHolder;

    /**
     * Of the parameters, module is read only by viewabilityTracker, requestOptions only by
     * slotConfig, requestContext only through contextProvider and timerHandle only through
     * timerHandleProvider. config, scope and context are used throughout. Later statements read
     * the config, scope and context parameters directly, while the getters read the fields set
     * here.
     */
    public AdServiceComponent(AppComponent config, ComponentModule module, RequestModule scope, AdContextModule context, adrequest.RequestOptions requestOptions, RequestContext requestContext, TimerHandle timerHandle) {
        this.config = config;
        this.context = context;
        this.scope = scope;
        // Created first, from context, because most of the providers that follow take it.
        this.executor = new ExecutorProvider(3, context);
        // Wraps the executor, so it must come after it. It also appears in the renderer pool, the
        // request builder, the pipeline source, the dispatcher set and the JS handler.
        this.dispatcher = new DispatcherProvider(0, this.executor);
        this.signalsProvider = CachedProvider.of(new SignalsFactory(config.signalStore, 2));
        this.rendererProvider = CachedProvider.of(new RendererProviderFactory(1, this.executor));
        // Takes both rendererProvider and dispatcher, so it must follow them. The request builder,
        // the signal task, the event provider, the request index, the request manager and the
        // first-party renderer share it.
        this.renderPool = CachedProvider.of(new RenderPoolFactory(config.appContext, config.renderConfig, config.flags, this.executor, this.rendererProvider, this.dispatcher, config.renderCache));
        // Built early but read only when the request dispatcher is assembled at the end of the
        // network section.
        this.requestBuilder = new RequestBuilderFactory(config.adContext, config.appContext, config.timeSource, this.executor, this.dispatcher, this.signalsProvider, this.renderPool, config.executorService, config.requestTracker);
        this.clock = new ClockFactory(config.appContext, 0);
        this.timer = new TimerFactory(this.executor);
        // Comes from a shared static factory. Apart from the loader, the ad service also receives
        // it.
        this.loaderPolicy = CachedProvider.of(DefaultFactories.loaderPolicyFactory);
        // Needs the clock, the timer and the loader policy, so it follows them. The stage
        // selector, adProvider and the first-party loader read it.
        this.loader = CachedProvider.of(new LoaderFactory(config.appContext, this.clock, config.timeSource, this.timer, this.loaderPolicy));

        // Stage providers keyed by stage
        CachedProvider signalsStage = CachedProvider.of(SignalsStageFactory.INSTANCE);
        // Paired with the signals stage in the map below; the two are the only stages registered.
        CachedProvider rendererStage = CachedProvider.of(RendererStageFactory.INSTANCE);
        int initialSize = ProviderMap.initialSize;
        // A LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER. A second put
        // with an existing AdStage key would replace the earlier provider rather than add one.
        LinkedHashMap stageMap = MapUtil.newMap(2);
        AdStage signalsKey = AdStage.SIGNALS;
        // Each stage provider goes through Checks.checkNotNull, with the label provider, before it
        // enters the map.
        Checks.checkNotNull(signalsStage, "provider");
        stageMap.put(signalsKey, signalsStage);
        AdStage rendererKey = AdStage.RENDERER;
        Checks.checkNotNull(rendererStage, "provider");
        stageMap.put(rendererKey, rendererStage);
        ProviderMap stageProviders = new ProviderMap(stageMap);
        // Combines the loader with the stage map; the stage runner wraps it and is added to the
        // renderer sources as a collection provider.
        StageSelectorFactory stageSelector = new StageSelectorFactory(this.loader, stageProviders);
        CachedProvider stageRunner = CachedProvider.of(new StageRunnerFactory(2, stageSelector));
        // The two arguments equal the counts of addProvider and addCollectionProvider calls that
        // follow, here 2 and 0. Every builder in this constructor keeps that pattern, so keep the
        // counts in step when entries change.
        ProviderSetBuilder signalSourceBuilder = ProviderSet.builder(2, 0);
        signalSourceBuilder.addProvider(FixedFactories.signalFactory);
        signalSourceBuilder.addProvider(SignalSourceFactory.INSTANCE);
        ProviderSet signalSources = signalSourceBuilder.build();
        // Joins the renderer pool, the two signal sources and the UI executor. signalMediator is
        // its only consumer.
        CachedProvider signalTask = CachedProvider.of(new RewardedProviderFactory(this.renderPool, signalSources, config.uiExecutor));
        CachedProvider signalMediator = CachedProvider.of(new MediatorFactory(signalTask, 3));
        this.sessionProvider = CachedProvider.of(new SessionProviderFactory(config.sessionStore, config.adContext));
        // Added to the renderer sources as a collection provider, unlike the mediator beside it.
        SessionMapper sessionMapper = new SessionMapper(this.sessionProvider, 3);
        this.sessionPolicy = CachedProvider.of(DefaultFactories.sessionPolicyFactory);
        SessionSourceFactory sessionSource = new SessionSourceFactory(config.appContext, 1);
        // The session request and, later, the session manager share this factory, so it stays a
        // field.
        this.sessionFactory = new SessionFactory(2, config.sessionSource, sessionSource);
        SessionRequestFactory sessionRequest = new SessionRequestFactory(this.sessionFactory, config.taskExecutor, 3);
        // Combines the session policy with the session request. The rule set wrapping it becomes
        // one of the renderer sources.
        EventEmitterFactory sessionEvents = new EventEmitterFactory(this.sessionPolicy, sessionRequest, 2);
        CachedProvider sessionRules = CachedProvider.of(new RuleSetFactory(1, sessionEvents));
        // Two single providers, signalMediator and sessionRules, and two collection providers,
        // stageRunner and sessionMapper, matching builder(2, 2). The adds alternate between the
        // two kinds.
        ProviderSetBuilder rendererBuilder = ProviderSet.builder(2, 2);
        rendererBuilder.addCollectionProvider(stageRunner);
        rendererBuilder.addProvider(signalMediator);
        rendererBuilder.addCollectionProvider(sessionMapper);
        rendererBuilder.addProvider(sessionRules);
        ProviderSet rendererSources = rendererBuilder.build();
        RendererSetFactory rendererSetFactory = new RendererSetFactory(3, rendererSources);
        // Wraps the renderer set with the shared executor service. The result is cached in a field
        // because five later consumers read it.
        this.rendererSet = CachedProvider.of(new RendererSelectorFactory(2, config.executorService, rendererSetFactory));

        // Handlers for setting messages
        MeasurementNpaHandlerFactory npaHandler = new MeasurementNpaHandlerFactory(0, config.measurement);
        // One of the two setting handlers; both are keyed by setting message name in the map
        // below.
        InspectorServerDataHandlerFactory inspectorDataHandler = new InspectorServerDataHandlerFactory(config.inspector, 0);
        // Holds the two setting handlers. They stay in a map separate from the nine message
        // handlers, and bidderSet receives both maps. As with any LinkedHashMap, putting a
        // duplicate name would keep only the last handler.
        LinkedHashMap settingHandlers = MapUtil.newMap(2);
        settingHandlers.put("setAppMeasurementNPA", npaHandler);
        settingHandlers.put("setInspectorServerData", inspectorDataHandler);
        ProviderMap settingHandlerMap = new ProviderMap(settingHandlers);
        // A second, separate session provider, wired from context and appContext rather than
        // config.sessionStore. The cookie handler, token provider, JS handler, response provider,
        // network session and renderers read this one, not sessionProvider.
        this.sessionPool = CachedProvider.of(new SessionProviderFactory(context, config.appContext, 3));
        CookieHandlerFactory cookieHandler = new CookieHandlerFactory(this.sessionPool, 0);
        BrowserHandlerFactory renderInBrowserHandler = new BrowserHandlerFactory(config.browserSettings, 1);
        // The only handler in this group wrapped with CachedProvider.of before registration; the
        // others are registered as bare factories.
        CachedProvider contentUrlOptOut = CachedProvider.of(new OptOutHandlerFactory(0, config.taskExecutor));
        TokenWatcherFactory contentVerticalOptOut = new TokenWatcherFactory(0, config.taskExecutor);
        ConsentConfigHandlerFactory consentConfigHandler = new ConsentConfigHandlerFactory(0, config.appContext);
        ListenerRegistryFactory inspectorGestureHandler = new ListenerRegistryFactory(config.inspector, 1);
        TestModeHandlerFactory testModeHandler = new TestModeHandlerFactory(config.inspector, 0);
        this.measurementBridge = LazyProviders.of(FixedFactories.privacyConsentFactory);
        // Must exist before the topics handler next line and the message interceptor in the
        // handler set, both of which take it.
        this.signalCache = new SignalCacheFactory(3, config.appContext);
        TopicsHandlerFactory topicsHandler = new TopicsHandlerFactory(1, this.signalCache);
        // Sized for the nine puts that follow. Each key is the message name whose handler is
        // looked up, and a repeated name would overwrite an earlier entry.
        ProviderMapBuilder messageHandlers = new ProviderMapBuilder(9);
        messageHandlers.put("setCookie", cookieHandler);
        messageHandlers.put("setRenderInBrowser", renderInBrowserHandler);
        messageHandlers.put("contentUrlOptedOutSetting", contentUrlOptOut);
        messageHandlers.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        messageHandlers.put("setAppMeasurementConsentConfig", consentConfigHandler);
        messageHandlers.put("setInspectorGesture", inspectorGestureHandler);
        messageHandlers.put("setTestMode", testModeHandler);
        messageHandlers.put("setPrivacyPreservingApiConsent", this.measurementBridge);
        messageHandlers.put("invokeGetTopicsApiWithRecordObservation", topicsHandler);
        ProviderMap messageHandlerMap = messageHandlers.build();
        // Receives the setting-handler map and the message-handler map. It is consumed when the
        // request dispatcher is assembled.
        this.bidderSet = new BidderSetFactory(0, settingHandlerMap, messageHandlerMap);

        // Read only by slotConfig.
        SlotDataFactory slotData = new SlotDataFactory(config.webDataSource, config.dataStore, config.preferences, 0);
        this.slotProvider = CachedProvider.of(new SlotProviderFactory(context, this.rendererProvider));
        // The only use of the requestOptions parameter. The response provider, the recursive
        // renderer, the renderer registry and the request manager all read this slot config.
        this.slotConfig = CachedProvider.of(new SlotConfigFactory(requestOptions, config.uiExecutor, slotData, this.slotProvider, config.requestTracker));
        CachedProvider consentFlags = CachedProvider.of(new ConsentSourceFactory(config.appContext, config.flags, 1));
        // The consent flags wrapped here are the same instance later passed to the request index,
        // so both see one provider.
        this.consentSource = new ConsentProviderFactory(consentFlags, 5);
        // Wraps the caller's request context. adProvider and contextPermissions read it through
        // this provider.
        this.contextProvider = InstanceProvider.of(requestContext);
        this.adProvider = CachedProvider.of(new AdProviderFactory(this.loader, this.contextProvider));
        this.adGate = CachedProvider.of(new AdGateFactory(this.adProvider, 3));
        this.clientProvider = CachedProvider.of(new ClientProviderFactory(2, context));
        this.eventProvider = CachedProvider.of(new EventProviderFactory(this.renderPool, config.renderConfig, this.clientProvider, 1));
        this.eventPool = CachedProvider.of(new TopicsHandlerFactory(5, this.eventProvider));
        // Same factory class as requestHolder, with different inputs, sessionProvider here and
        // requestCache there. Both go into the export set, this one as a collection provider.
        this.networkFactory = new NetworkFactory(this.sessionProvider, 0);
        this.networkHolder = new OptOutHandlerFactory(2, scope);
        this.requestCache = CachedProvider.of(new RequestCacheFactory(this.executor, config.inspector, this.rendererProvider));
        this.requestHolder = new NetworkFactory(this.requestCache, 1);
        // Needs rendererSet and sessionPool, so it follows both. Its only consumer is the ad
        // service.
        this.tokenProvider = CachedProvider.of(new TokenProviderFactory(this.rendererSet, this.sessionPool, 1));

        // Per-format providers
        AuctionDataFactory auctionData = new AuctionDataFactory(config.appContext, this.executor, config.auctionSource, config.auctionConfig);
        // The per-format factories from here to adapterRegistry are each stored in a field and
        // added, in this order, at the head of the large handler set.
        this.auctionRunner = new AuctionRunnerFactory(1, auctionData, config.executorService);
        AuctionSourceFactory auctionSource = new AuctionSourceFactory(config.appContext, 1);
        this.auctionFactory = new AuctionFactory(auctionSource, config.executorService);
        BannerSourceFactory bannerSource = new BannerSourceFactory(config.bannerSource, config.networkState, config.bannerConfig, 1);
        this.bannerProvider = new BannerProviderFactory(bannerSource, config.executorService);
        PermissionSetFactory interstitialPermissions = new PermissionSetFactory(4, config.appContext);
        this.interstitialProvider = new InterstitialProviderFactory(interstitialPermissions, config.executorService, 2);
        this.rewardedProvider = new RewardedProviderFactory(config.eventSource, config.rewardedSource, config.adFormatRegistry, 2);
        this.nativeProvider = new NativeProviderFactory(config.nativeSource, config.nativeConfig, config.adFormatRegistry, config.executorService);
        this.appOpenProvider = new AppOpenProviderFactory(config.appOpenSource, config.appOpenConfig, config.adFormatRegistry, config.executorService);
        this.nativeHolder = new NativeHolderFactory(config.auctionSource, config.executorService, 1);
        this.videoProvider = new VideoProviderFactory(config.videoSource, config.videoConfig, config.adFormatRegistry, config.executorService);
        this.displayProvider = new DisplayProviderFactory(config.displaySource, config.executorService, 1);
        this.overlayProvider = new OverlayProviderFactory(config.overlaySource, config.adFormatRegistry, config.executorService, 3);
        AdapterSourceFactory adapterSource = new AdapterSourceFactory(config.appContext, config.adapterSource);
        this.adapterRegistry = new AdProviderFactory(2, config.executorService, adapterSource);
        ConsoleSinkFactory consoleSink = new ConsoleSinkFactory(config.executorService, 4);
        InteractionSourceFactory interactionSource = new InteractionSourceFactory(config.browserSettings, 2);
        InteractionTrackerFactory interactionTracker = new InteractionTrackerFactory(1, interactionSource, config.executorService);
        PlayerBinderFactory playerBinder = new PlayerBinderFactory(config.playerSource, config.playerConfig, config.adFormatRegistry, config.executorService);
        OptOutHandlerFactory listMonitorSource = new OptOutHandlerFactory(4, config.appContext);
        ListMonitorFactory listMonitor = new ListMonitorFactory(1, config.executorService, listMonitorSource);
        // The only use of the timerHandle parameter; it reaches the handler set through the timer
        // handle factory and the timer task.
        InstanceProvider timerHandleProvider = InstanceProvider.of(timerHandle);
        TimerHandleFactory timerHandleFactory = new TimerHandleFactory(timerHandleProvider, 1);
        TimerTaskFactory timerTask = new TimerTaskFactory(timerHandleFactory, config.executorService);
        PipelineSourceFactory pipelineSource = new PipelineSourceFactory(config.pipelineSource, this.executor, this.dispatcher);
        ScrollIndexFactory scrollIndex = new ScrollIndexFactory(pipelineSource, config.executorService);
        MediatorFactory pixelStats = new MediatorFactory(config.executorService, 4);
        ConsentProviderFactory inspectorConsent = new ConsentProviderFactory(config.inspector, 4);
        ImpressionSinkFactory impressionSink = new ImpressionSinkFactory(2, config.executorService, inspectorConsent);
        AppContextProvider executorContext = new AppContextProvider(5, this.executor);
        EventEmitterFactory eventEmitter = new EventEmitterFactory(executorContext, config.executorService);
        ClientEventFactory clientEvents = new ClientEventFactory(this.executor, config.clientEvents, this.clientProvider);
        StageSelectorFactory clientEventSelector = new StageSelectorFactory(clientEvents, config.executorService);
        MediationFactory mediation = new MediationFactory(config.mediationSource, config.mediationConfig, config.adFormatRegistry, 1);
        ClockEventFactory clockEvents = new ClockEventFactory(config.appContext, this.executor, config.timeSource);
        RendererSelectorFactory clockEventSelector = new RendererSelectorFactory(clockEvents, config.executorService);
        CustomProviderFactory customProvider = new CustomProviderFactory(config.customSource, config.customConfig, config.adFormatRegistry, config.executorService);
        ClockFactory gestureClock = new ClockFactory(config.appContext, 2);
        GestureFactory gestures = new GestureFactory(3, gestureClock, config.appContext);
        RewardedRendererFactory gestureProvider = new RewardedRendererFactory(config.gestureSource, config.gestureConfig, config.adFormatRegistry, config.executorService);
        ClientProviderFactory extraClient = new ClientProviderFactory(5, config.appContext);
        ExtraEventFactory extraEvents = new ExtraEventFactory(1, extraClient, config.executorService);
        // Only feeds pipelineProvider on the next line.
        CachedProvider pipelineSourceProvider = CachedProvider.of(new PipelineSourceFactory(config.uiExecutor, config.flags, this.executor, 0));
        this.pipelineProvider = CachedProvider.of(new PipelineFactory(config.uiExecutor, pipelineSourceProvider, 1));
        // Shared by the request index and the response provider, so both work through the same
        // mediator.
        MediatorFactory pipelineMediator = new MediatorFactory(this.pipelineProvider, 2);
        RequestIndexFactory requestIndex = new RequestIndexFactory(config.appContext, pipelineMediator, config.requestIndex, this.pipelineProvider, consentFlags, this.executor, this.renderPool, config.requestQueue, config.requestLimits);
        RendererSelectorFactory uiSelector = new RendererSelectorFactory(0, config.uiExecutor, this.executor);
        // A one-entry set that holds only the dispatcher; the dispatcher watcher takes it.
        ProviderSetBuilder dispatcherBuilder = ProviderSet.builder(1, 0);
        dispatcherBuilder.addProvider(this.dispatcher);
        ProviderSet dispatchers = dispatcherBuilder.build();
        TokenWatcherFactory dispatcherWatcher = new TokenWatcherFactory(3, dispatchers);
        AppContextProvider contextSource = new AppContextProvider(2, context);
        TaskUnitFactory contextTask = new TaskUnitFactory(3, contextSource);
        PermissionSetFactory contextPermissions = new PermissionSetFactory(5, this.contextProvider);
        GestureFactory executorGestures = new GestureFactory(2, this.executor, config.flags);
        CachedProvider webAd = CachedProvider.of(new WebAdFactory(config.appContext, this.executor, config.webAdConfig, config.requestLimits));
        RenderDelegateFactory renderDelegate = new RenderDelegateFactory(1, webAd, config.executorService);
        // Shared by the JS handler and the response binding used by the rewarded RTB renderer.
        CachedProvider bannerBinding = CachedProvider.of(new BoundProviderFactory(config.bannerSource, 6));
        JsHandlerFactory jsHandler = new JsHandlerFactory(config.executorService, this.dispatcher, config.jsConfig, this.sessionPool, this.executor, bannerBinding, config.bannerSource, config.jsBridge, this.clientProvider);
        InterstitialProviderFactory rendererClient = new InterstitialProviderFactory(this.rendererProvider, this.clientProvider);
        ContextGestureFactory contextGestures = new ContextGestureFactory(config.appContext, config.auctionConfig, config.executorService, 0);
        MessageInterceptorFactory messageInterceptor = new MessageInterceptorFactory(config.taskExecutor, config.appContext, config.executorService, this.signalCache, this.executor, config.timeSource);
        // 38 single providers and 2 collection providers, pixelStats and gestures; the counts
        // match the adds down to messageInterceptor. The set reaches the ad service only through
        // the ad interceptor.
        ProviderSetBuilder handlerBuilder = ProviderSet.builder(38, 2);
        handlerBuilder.addProvider(this.auctionRunner);
        handlerBuilder.addProvider(this.auctionFactory);
        handlerBuilder.addProvider(this.bannerProvider);
        handlerBuilder.addProvider(this.interstitialProvider);
        handlerBuilder.addProvider(this.rewardedProvider);
        handlerBuilder.addProvider(this.nativeProvider);
        handlerBuilder.addProvider(this.appOpenProvider);
        handlerBuilder.addProvider(this.nativeHolder);
        handlerBuilder.addProvider(this.videoProvider);
        handlerBuilder.addProvider(this.displayProvider);
        handlerBuilder.addProvider(this.overlayProvider);
        handlerBuilder.addProvider(this.adapterRegistry);
        handlerBuilder.addProvider(consoleSink);
        handlerBuilder.addProvider(interactionTracker);
        handlerBuilder.addProvider(playerBinder);
        handlerBuilder.addProvider(listMonitor);
        handlerBuilder.addProvider(timerTask);
        handlerBuilder.addProvider(scrollIndex);
        // One of the two collection entries in this set; the other is gestures.
        handlerBuilder.addCollectionProvider(pixelStats);
        handlerBuilder.addProvider(impressionSink);
        handlerBuilder.addProvider(eventEmitter);
        handlerBuilder.addProvider(clientEventSelector);
        handlerBuilder.addProvider(mediation);
        handlerBuilder.addProvider(clockEventSelector);
        handlerBuilder.addProvider(customProvider);
        handlerBuilder.addCollectionProvider(gestures);
        handlerBuilder.addProvider(gestureProvider);
        handlerBuilder.addProvider(extraEvents);
        handlerBuilder.addProvider(requestIndex);
        handlerBuilder.addProvider(uiSelector);
        handlerBuilder.addProvider(dispatcherWatcher);
        handlerBuilder.addProvider(contextTask);
        handlerBuilder.addProvider(contextPermissions);
        handlerBuilder.addProvider(executorGestures);
        handlerBuilder.addProvider(renderDelegate);
        // The only entry taken straight from the app component rather than built here.
        handlerBuilder.addProvider(this.config.signalHandler);
        handlerBuilder.addProvider(jsHandler);
        handlerBuilder.addProvider(rendererClient);
        handlerBuilder.addProvider(contextGestures);
        handlerBuilder.addProvider(messageInterceptor);
        ProviderSet signalHandlers = handlerBuilder.build();
        // Wraps the 40-entry handler set with the signals provider and preferences; the ad service
        // receives it.
        AdInterceptorFactory adInterceptor = new AdInterceptorFactory(config.appContext, signalHandlers, this.signalsProvider, config.preferences);
        // pipelineHolder feeds the holder queue next and the topicsHolder field at the end of the
        // constructor.
        this.pipelineHolder = CachedProvider.of(new PipelineHolderFactory(config.uiExecutor, config.requestQueue, this.executor, this.rendererProvider));
        CachedProvider holderQueue = CachedProvider.of(new HolderQueueFactory(this.pipelineHolder, 2));
        ProviderSetBuilder loaderBuilder = ProviderSet.builder(0, 1);
        loaderBuilder.addCollectionProvider(holderQueue);
        ProviderSet loaders = loaderBuilder.build();
        // Built from a set with one collection provider, the holder queue; the ad service receives
        // it.
        CachedProvider adLoader = CachedProvider.of(new AdLoaderFactory(loaders, 1));
        // Assigned here because the session manager on the next line and the request dispatcher
        // both take it.
        this.adService = new AdServiceProvider(this.rendererSet, config.timeSource, config.adServiceConfig, this.clock, config.adServiceState, this.tokenProvider, config.taskExecutor, this.loaderPolicy, adInterceptor, this.executor, adLoader, this.clientProvider);
        SessionManagerFactory sessionManager = new SessionManagerFactory(config.appContext, this.adService, this.sessionPolicy, this.sessionFactory, config.taskExecutor);
        // Shared by sessionTracker, which is exported, and by the viewHolder field.
        this.sessionHolder = CachedProvider.of(new SlotProviderFactory(sessionManager, config.taskExecutor, 3));
        CachedProvider sessionTracker = CachedProvider.of(new ViewabilityTrackerFactory(this.sessionHolder, 2));
        // Five single and two collection providers, matching the seven adds below. The set is
        // exported through the scope.
        ProviderSetBuilder exportBuilder = ProviderSet.builder(5, 2);
        exportBuilder.addProvider(this.consentSource);
        exportBuilder.addProvider(this.adGate);
        exportBuilder.addProvider(this.eventPool);
        exportBuilder.addCollectionProvider(this.networkFactory);
        exportBuilder.addCollectionProvider(this.networkHolder);
        exportBuilder.addProvider(this.requestHolder);
        exportBuilder.addProvider(sessionTracker);
        ProviderSet exports = exportBuilder.build();
        this.exportProvider = CachedProvider.of(new ExportFactory(scope, exports, 1));
        GestureRecorderFactory contextRecorder = new GestureRecorderFactory(2, context);
        // Comes from the static ComponentModule.cacheFactory, not from the module parameter.
        this.cacheProvider = CachedProvider.of(ComponentModule.cacheFactory);
        // Shares contextRecorder with the recursive renderer, and pipelineMediator with the
        // request index.
        this.responseProvider = CachedProvider.of(new ResponseFactory(this.slotConfig, config.timeSource, pipelineMediator, config.requestIndex, this.sessionPool, contextRecorder, this.cacheProvider, config.uiExecutor, config.webAdConfig));

        // Renderers by name
        InstanceProvider ownerProvider = InstanceProvider.from(this.owner);
        OverlayProviderFactory ownerOverlay = new OverlayProviderFactory(this.sessionPool, config.firstPartySource, ownerProvider, 1);
        // Same factory class as bidAdapter below, differing in config, thirdPartyConfig versus
        // bidConfig, and in source, the owner overlay versus the bid source. The third-party
        // renderer takes both.
        ThirdPartyAdapterFactory thirdPartyAdapter = new ThirdPartyAdapterFactory(this.rendererSet, config.adapterRegistry, config.thirdPartyConfig, ownerOverlay);
        BidSourceFactory bidSource = new BidSourceFactory(this.sessionPool, config.firstPartySource, ownerProvider);
        ThirdPartyAdapterFactory bidAdapter = new ThirdPartyAdapterFactory(this.rendererSet, config.adapterRegistry, config.bidConfig, bidSource);
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(thirdPartyAdapter, bidAdapter, this.executor);
        SessionFactory ownerSession = new SessionFactory(this.sessionPool, ownerProvider);
        AuctionFactory responseBinding = new AuctionFactory(bannerBinding, config.bannerSource, 1);
        // Combines the renderer set, the adapter registry, the owner session and the banner-bound
        // response binding.
        RewardedRendererFactory rtbRewardedRenderer = new RewardedRendererFactory(this.rendererSet, config.adapterRegistry, ownerSession, responseBinding);
        this.adStateProvider = CachedProvider.of(new AdStateFactory(config.appContext, config.executorService, this.signalsProvider, 0));
        TokenSourceFactory tokenSource = new TokenSourceFactory(config.tokenSource, 0);
        // Collects the first-party settings, time source, executor, loader and token source into
        // one cached loader. The first-party renderer is its only consumer.
        CachedProvider firstPartyLoader = CachedProvider.of(new FirstPartyLoaderFactory(this.sessionPool, config.webAdConfig, this.adStateProvider, config.timeSource, config.firstPartyExecutor, this.loader, tokenSource, config.firstPartyConfig, config.firstPartyState, config.preferences));
        FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(config.timeSource, this.executor, this.sessionPool, config.firstPartySource, firstPartyLoader, config.firstPartyConfig, this.renderPool, config.preferences, ownerProvider);
        ConsentConfigHandlerFactory contextConsent = new ConsentConfigHandlerFactory(2, context);
        ConsentConfigHandlerFactory scopeConsent = new ConsentConfigHandlerFactory(3, scope);
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(config.adContext, contextConsent, scopeConsent, contextRecorder, this.slotConfig, this.slotProvider);
        // Four renderers keyed by name, in insertion order. A name that appears twice would keep
        // only the last renderer.
        LinkedHashMap rendererMap = MapUtil.newMap(4);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("RtbRendererRewarded", rtbRewardedRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        ProviderMap renderers = new ProviderMap(rendererMap);
        // Wraps the renderer map. The renderer registry and the request manager share this single
        // lookup.
        CachedProvider rendererLookup = CachedProvider.of(new SignalCacheFactory(0, renderers));
        RendererRegistryFactory rendererRegistryFactory = new RendererRegistryFactory(config.executorService, rendererLookup, this.slotConfig, this.responseProvider, 1);
        // Collects slot, export, response, renderer and signal providers; the request dispatcher
        // receives it.
        RequestManagerFactory requestManager = new RequestManagerFactory(config.appContext, this.rendererSet, this.slotConfig, this.exportProvider, this.responseProvider, config.requestTracker, rendererLookup, config.executorService, this.slotProvider, this.signalsProvider, rendererRegistryFactory, this.renderPool);
        BoundProviderFactory pipelineBinding = new BoundProviderFactory(this.pipelineProvider, 2);
        CachedProvider adReporter = CachedProvider.of(new ReporterHolderFactory(this.adProvider, 4));
        ProviderSetBuilder errorBuilder = ProviderSet.builder(2, 0);
        errorBuilder.addProvider(pipelineBinding);
        errorBuilder.addProvider(adReporter);
        ProviderSet errorSources = errorBuilder.build();
        // Combines the pipeline binding and the ad reporter; this error listener goes to the
        // request dispatcher.
        CachedProvider errorListener = CachedProvider.of(new TimeSourceProvider(2, errorSources));

        // Network adapter
        AuctionSourceFactory networkAuction = new AuctionSourceFactory(config.appContext, 0);
        TokenSourceFactory networkToken = new TokenSourceFactory(config.networkSource, 3);
        // Shared by the network binding and the network session, so both use one request factory.
        NetworkRequestFactory networkRequest = new NetworkRequestFactory(config.appContext, config.networkClient, networkToken, config.networkConfig, config.signalStore);
        InterstitialProviderFactory networkBinding = new InterstitialProviderFactory(networkAuction, networkRequest, 1);
        SessionMapper sessionPoolMapper = new SessionMapper(this.sessionPool, 4);
        NetworkSessionFactory networkSession = new NetworkSessionFactory(0, sessionPoolMapper, networkRequest);
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(config.appContext, this.executor, networkSession, config.executorService, this.sessionPolicy, this.signalsProvider);
        // A single adapter registered under the name Network, passed on through a LazyProviderMap.
        LinkedHashMap adapterMap = MapUtil.newMap(1);
        adapterMap.put("Network", networkAdapter);
        LazyProviderMap adapters = new LazyProviderMap(adapterMap);
        ReporterHolderFactory pipelineReporter = new ReporterHolderFactory(this.pipelineProvider, 0);
        CachedProvider adBrowserHandler = CachedProvider.of(new BrowserHandlerFactory(this.adProvider, 4));
        CachedProvider keySignals = CachedProvider.of(new KeySignalFactory(config.appContext, this.executor, config.timeSource, config.taskExecutor, config.networkState, config.signalStore, config.inspector));
        CachedProvider keySignalSource = CachedProvider.of(new InteractionSourceFactory(keySignals, 1));
        CachedProvider testModeSignals = CachedProvider.of(new TestModeHandlerFactory(config.testModeSource, 2));
        CachedProvider eventSignals = CachedProvider.of(new SessionMapper(this.eventProvider, 2));
        SessionViewFactory sessionView = new SessionViewFactory(this.sessionProvider, 2);
        WorkerFactory scopeWorker = new WorkerFactory(3, scope);
        EventBusFactory requestEvents = new EventBusFactory(this.requestCache, 2);
        BidderSetFactory adapterSourceSet = new BidderSetFactory(1, config.appContext, config.adapterSource);
        CachedProvider adapterWatcher = CachedProvider.of(new TokenWatcherFactory(2, adapterSourceSet));
        CachedProvider lookup = CachedProvider.of(new LookupFactory(config.appContext, config.preferences));
        CachedProvider lookupEncoder = CachedProvider.of(new EncoderFactory(lookup, 2));
        // Eight single and two collection providers, sessionView and scopeWorker, matching the
        // adds below.
        ProviderSetBuilder signalTaskBuilder = ProviderSet.builder(8, 2);
        signalTaskBuilder.addProvider(pipelineReporter);
        signalTaskBuilder.addProvider(adBrowserHandler);
        signalTaskBuilder.addProvider(keySignalSource);
        signalTaskBuilder.addProvider(testModeSignals);
        signalTaskBuilder.addProvider(eventSignals);
        signalTaskBuilder.addCollectionProvider(sessionView);
        signalTaskBuilder.addCollectionProvider(scopeWorker);
        signalTaskBuilder.addProvider(requestEvents);
        signalTaskBuilder.addProvider(adapterWatcher);
        signalTaskBuilder.addProvider(lookupEncoder);
        ProviderSet signalTasks = signalTaskBuilder.build();
        SignalTaskFactory signalTaskFactory = new SignalTaskFactory(signalTasks, 1);
        // Joins the adapter map with the signal task factory; it is the network input to the
        // request dispatcher.
        AuctionRunnerFactory networkRunner = new AuctionRunnerFactory(0, adapters, signalTaskFactory);
        // The request path converges here: builder, executor, renderer set, bidder set, request
        // manager, error listener, network binding, ad service, network runner and slot provider.
        // These must all be built first.
        this.adRequestProvider = CachedProvider.of(new AdRequestDispatcherFactory(this.requestBuilder, this.executor, this.rendererSet, this.bidderSet, requestManager, errorListener, networkBinding, this.adService, networkRunner, this.slotProvider));

        // Neither the wiring above nor the getters of this class read the fields assigned from
        // here on; each one only wraps providers built earlier.
        this.encoderHolder = new EncoderFactory(this.sessionProvider, 1);
        this.encoder = new Encoder();
        this.queue = new QueueFactory(this.pipelineProvider, 0);
        this.eventBus = new EventBusFactory(this.sessionProvider, 1);
        this.taskRunner = new RendererProviderFactory(0, scope);
        // Comes from the static ComponentModule.reporterFactory.
        CachedProvider reporterSource = CachedProvider.of(ComponentModule.reporterFactory);
        this.reporterHolder = new ReporterHolderFactory(reporterSource, 3);
        this.reporter = new ReporterFactory(2, context);
        this.logger = new ReporterFactory(4, scope);
        this.flagProvider = new AdGateFactory(this.pipelineProvider, 1);
        this.listenerHolder = CachedProvider.of(new ConsoleSinkFactory(this.adProvider, 3));
        this.listenerRegistry = new ListenerRegistryFactory(this.sessionProvider, 4);
        this.tokenWatcher = new TokenWatcherFactory(1, scope);
        this.mediator = new MediatorFactory(this.pipelineProvider, 0);
        this.mediatorHolder = CachedProvider.of(new QueueFactory(this.adProvider, 1));
        this.cookieStore = new CookieStoreFactory(this.sessionProvider, 1);
        this.consentStore = new ConsentStoreFactory(1, scope);
        this.deviceInfo = new DeviceInfoFactory();
        this.settings = new SettingsFactory(2);
        this.gestureRecorder = new GestureRecorderFactory(3, scope);
        this.testModeHolder = CachedProvider.of(new ConsoleSinkFactory(this.pipelineProvider, 0));
        this.topicsHolder = CachedProvider.of(new ConsentProviderFactory(this.pipelineHolder, 2));
        this.topicsStore = CachedProvider.of(new BoundProviderFactory(this.adProvider, 5));
        this.privacyHolder = CachedProvider.of(new PrivacyFactory(this.eventProvider, 2));
        // The only use of the module parameter.
        this.viewabilityTracker = new ViewabilityTrackerFactory(module, this.sessionProvider);
        this.verifier = new VerifierFactory(0, scope);
        this.verifierHolder = new VerifierHolderFactory(scope);
        // Reuses the lookup provider built for the lookup encoder in the signal task set.
        this.viewFactory = CachedProvider.of(new NetworkFactory(lookup, 2));
        this.viewHolder = CachedProvider.of(new SessionViewFactory(this.sessionHolder, 3));
        AdSizeFactory sessionSizes = new AdSizeFactory(this.sessionProvider, 2);
        ClientProviderFactory scopeClient = new ClientProviderFactory(3, scope);
        ProviderSetBuilder rendererMapBuilder = ProviderSet.builder(0, 2);
        rendererMapBuilder.addCollectionProvider(sessionSizes);
        rendererMapBuilder.addCollectionProvider(scopeClient);
        ProviderSet rendererMapSources = rendererMapBuilder.build();
        // Built from a set that holds two collection providers, one from the session sizes and one
        // from the scope client.
        this.rendererRegistry = CachedProvider.of(new RendererMapFactory(rendererMapSources, 1));
        this.permissionSet = new PermissionSetFactory(2, scope);
        this.sessionRegistry = new SessionRegistryFactory();
        this.ruleSet = new RuleSetFactory(0, scope);
        TopicsHandlerFactory scopeTopics = new TopicsHandlerFactory(2, scope);
        ProviderSetBuilder ruleBuilder = ProviderSet.builder(0, 1);
        ruleBuilder.addCollectionProvider(scopeTopics);
        ProviderSet rules = ruleBuilder.build();
        // Built from a single collection provider wired from the scope.
        this.ruleHolder = CachedProvider.of(new RuleHolderFactory(rules, 0));
        this.sizeTable = new SizeTableFactory(2);
        this.sizeHolder = new SizeHolderFactory(0);
    }

    /**
     * Casts the export provider's value. A value of another type would raise ClassCastException
     * here.
     */
    @Override
    public final RewardedSession getRewardedSession() {
        return (RewardedSession) this.exportProvider.get();
    }

    /**
     * Casts the request dispatcher's value. A value that is not an InterstitialSession would raise
     * ClassCastException here.
     */
    @Override
    public final InterstitialSession getInterstitialSession() {
        return (InterstitialSession) this.adRequestProvider.get();
    }

    /**
     * Reads scope.settings directly, with no null check, unlike getEventSink.
     */
    @Override
    public final AdSettings getSettings() {
        return this.scope.settings;
    }

    /**
     * Passes the context's event sink through Checks.requireNonNull before returning it.
     */
    @Override
    public final EventSink getEventSink() {
        EventSink eventSink = this.context.eventSink;
        Checks.requireNonNull(eventSink);
        return eventSink;
    }

    /**
     * Builds a new AdPresenter on each call, with this component as the owner.
     */
    @Override
    public final AdPresenter createPresenter(Messenger messenger, RenderFactory renderFactory) {
        return new AdPresenter(this.config, this.owner, messenger, renderFactory);
    }

    /**
     * The same provider also feeds the request builder and the signal wiring, so the clock and
     * those consumers share one source.
     */
    @Override
    public final AdClock getClock() {
        return (AdClock) this.signalsProvider.get();
    }
}
