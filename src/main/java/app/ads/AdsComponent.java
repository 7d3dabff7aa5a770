/*
 * Builds a dependency graph for the ads feature: the constructor combines sources taken from the
 * parent component with its own settings, URL sets, config, request parameters, listener and event
 * reporter, and wires them into a network of factories and lazily wrapped providers. Most results
 * are stored in public final fields so other components can read them, while the overridden
 * accessor methods resolve a few of these on demand and cast them to their interface types. Each
 * statement builds on objects made by earlier ones, so the constructor's order of steps is part of
 * its contract. The finished controller, tracker and storage providers are what callers reach
 * through the accessors.
 */
package app.ads;

import java.util.LinkedHashMap;

/**
 * All fields are public final and assigned once in the constructor. The accessors below read them
 * without further setup, so they rely on the constructor having completed.
 */
public final class AdsComponent extends BaseAdsComponent {
    /**
     * Field initializers run before the constructor body, so self already refers to this object
     * when the body wraps it into selfInstance and when createRequest passes it on.
     */
    public final AdsComponent self = this;
    public final ParentComponent parent;
    public final ComponentConfig config;
    public final AdUrlSets urlSets;
    public final Dispatcher dispatcher;
    public final LazyProvider storageProvider;
    public final LazyProvider requestProvider;
    public final LazyProvider adLoaderProvider;
    public final NativeAdFactory nativeAdFactory;
    public final ViewFactory viewFactory;
    public final LazyProvider cacheProvider;
    public final LazyProvider adViewProvider;
    public final LazyProvider settingsStoreProvider;
    public final LazyProvider queueProvider;
    public final ReporterFactory reporterFactory;
    public final LazyProvider uploadProvider;
    public final LazyProvider sessionStoreProvider;
    public final Supplier consentSupplier;
    public final TopicsFactory topicsFactory;
    public final CommandFactory commandFactory;
    public final LazyProvider eventProvider;
    public final LazyProvider cacheStoreProvider;
    public final EventLoggerFactory eventLogger;
    public final InstanceProvider listenerInstance;
    public final LazyProvider keyProvider;
    public final LazyProvider observerProvider;
    public final LazyProvider extraProvider;
    public final LazyProvider fetcherProvider;
    public final LazyProvider topicsInvokerProvider;
    public final HandlerFactory handlerFactory;
    public final OptOutFactory optOutFactory;
    public final LazyProvider loaderProvider;
    public final HandlerFactory loaderHandlerFactory;
    public final LazyProvider responseProvider;
    public final AdapterFactory deviceAdapterFactory;
    public final KeyedFactory versionAdapterFactory;
    public final CustomFactory customFactory;
    public final NetworkFactory networkFactory;
    public final AggregateFactory aggregateFactory;
    public final BannerAdapterFactory bannerAdapterFactory;
    public final InterstitialAdapterFactory interstitialAdapterFactory;
    public final FilterFactory filterFactory;
    public final RewardedAdapterFactory rewardedAdapterFactory;
    public final FileFactory fileFactory;
    public final VideoFactory videoFactory;
    public final KeyFactory localeKeyFactory;
    public final KeyStoreFactory keyStoreFactory;
    public final LazyProvider metricsStoreProvider;
    public final LazyProvider valueStoreProvider;
    public final WorkflowFactory workflowFactory;
    public final LazyProvider mediationProvider;
    public final LazyProvider trackerProvider;
    public final LazyProvider interstitialControllerProvider;
    public final LazyProvider sessionProvider;
    public final LazyProvider controllerProvider;
    public final CountFactory countFactory;
    public final DefaultFactory defaultFactory;
    public final JsonFactory jsonFactory;
    public final BatchFactory batchFactory;
    public final RequestFactory requestFactory;
    public final ValueFactory configValueFactory;
    public final ValueFactory urlSetValueFactory;
    public final ObserverFactory metricsObserverFactory;
    public final LazyProvider keyStoreProvider;
    public final RequestOptionsFactory requestOptionsFactory;
    public final VerticalFactory verticalFactory;
    public final SourceFactory sourceFactory;
    public final LazyProvider jsonProvider;
    public final EvaluatorFactory evaluatorFactory;
    public final ExchangeRequestFactory exchangeRequestFactory;
    public final UnitFactory unitFactory;
    public final QueueSizeFactory queueSizeFactory;
    public final HistoryFactory historyFactory;
    public final LazyProvider metricsKeyStoreProvider;
    public final LazyProvider valueEventProvider;
    public final LazyProvider bufferProvider;
    public final LazyProvider historyViewProvider;
    public final IdFactory idFactory;
    public final SummaryFactory summaryFactory;
    public final SettingsBinding settingsBinding;
    public final LazyProvider locationHandlerProvider;
    public final LazyProvider zoneRequestProvider;
    public final LazyProvider bundleProvider;
    public final ViewRendererFactory viewRendererFactory;
    public final ViewUnitFactory viewUnitFactory;
    public final QueryFactory queryFactory;
    public final LazyProvider entryProvider;
    public final QuotaFactory quotaFactory;
    public final PageUnitFactory pageUnitFactory;

    /**
     * Each constructor parameter other than parent, config and urlSets is used in only one place:
     * requestParams by cacheStoreProvider, listener by listenerInstance, eventReporter by
     * eventReporterInstance, and settings by idFactory. Later statements read fields and locals
     * assigned earlier, so a statement cannot move above the assignments it reads. The same
     * factory classes recur with different int arguments and sources (VerticalFactory, for
     * example, is built four ways), so trace a dependency by its exact constructor call rather
     * than by its class name.
     */
    public AdsComponent(ParentComponent parent, SdkSettings settings, AdUrlSets urlSets, ComponentConfig config, base.RequestParams requestParams, AdListener listener, AdEventReporter eventReporter) {
        this.parent = parent;
        this.config = config;
        this.urlSets = urlSets;
        // This single dispatcher is shared by the request provider, the ad loader, the native ad
        // factory, the loader, several adapter factories, the value store, the workflow, the
        // pipeline parts and the controller. The dispatcherRef and setDispatcher locals further
        // down are aliases for this same object.
        this.dispatcher = new Dispatcher(3, config);
        LazyProvider storageSource = parent.storageSource;
        this.storageProvider = LazyProvider.of(new StorageFactory(storageSource, 2));
        // The request provider is built from the dispatcher and is reused below, under the alias
        // requestSource, by the ad loader, the event provider and the loader provider, and by
        // value store and extra-network factories.
        this.requestProvider = LazyProvider.of(new RequestFactory(1, this.dispatcher));
        // One static default settings binding is shared by the ad loader, the native ad factory,
        // the metrics factory, the single-entry settingsSet and the job factory.
        SettingsBinding defaultSettings = SdkSettings.defaultBinding;
        ContextFactory contextFactory = parent.contextFactory;
        LazyProvider packageProvider = parent.packageProvider;
        ClockBinding clock = parent.clock;
        LazyProvider deviceProvider = parent.deviceProvider;
        // Locals such as requestSource and adLoader are aliases of fields that were just assigned.
        // They refer to the same provider objects, so using the alias or the field gives the same
        // dependency.
        LazyProvider requestSource = this.requestProvider;
        this.adLoaderProvider = LazyProvider.of(new AdLoaderFactory(contextFactory, packageProvider, clock, this.dispatcher, requestSource, defaultSettings, deviceProvider));
        InstanceProvider applicationInstance = parent.applicationInstance;
        ExecutorBinding executorBinding = parent.executorBinding;
        LazyProvider backgroundExecutor = parent.backgroundExecutor;
        LazyProvider idProvider = parent.idProvider;
        LazyProvider adLoader = this.adLoaderProvider;
        // Unlike most entries, the native ad factory is stored without a LazyProvider wrapper. It
        // is consumed only by the controller provider built at the end of the constructor.
        this.nativeAdFactory = new NativeAdFactory(applicationInstance, contextFactory, executorBinding, this.dispatcher, defaultSettings, this.storageProvider, this.adLoaderProvider, backgroundExecutor, idProvider);
        this.viewFactory = new ViewFactory(contextFactory, 0);
        this.cacheProvider = LazyProvider.of(DefaultBindings.cacheBinding);
        TimeSource systemTime = TimeSources.system;
        this.adViewProvider = LazyProvider.of(new AdViewFactory(contextFactory, this.viewFactory, executorBinding, systemTime, this.cacheProvider));
        LazyProvider signalsProvider = LazyProvider.of(SignalsBinding.instance);
        LazyProvider rendererProvider = LazyProvider.of(RendererBinding.instance);
        int mapSize = ProviderMap.defaultSize;
        // SIGNALS and RENDERER providers are placed in insertion order. Checks.notNull runs on
        // each provider before its put, so a missing binding is reported while the component is
        // being built instead of being stored in the map.
        LinkedHashMap typeMap = Maps.newLinkedHashMap(2);
        ComponentType signalsType = ComponentType.SIGNALS;
        Checks.notNull(signalsProvider, "provider");
        typeMap.put(signalsType, signalsProvider);
        ComponentType rendererType = ComponentType.RENDERER;
        Checks.notNull(rendererProvider, "provider");
        typeMap.put(rendererType, rendererProvider);
        ProviderMap typeProviders = new ProviderMap(typeMap);
        // Pairs the ad view provider with the per-type provider map, and the result is wrapped
        // once more so that it can be added in bulk to uploadSet.
        MappedFactory typedAdViews = new MappedFactory(this.adViewProvider, typeProviders);
        LazyProvider wrappedAdViews = LazyProvider.of(new WrappedFactory(2, typedAdViews));
        // The two builder arguments equal the number of add and addAll calls that follow: here 2
        // and 0. Every set builder in this constructor follows that pattern (the adapter set is 38
        // and 2, the tracker set 5 and 2), so adding or removing an entry means updating the
        // matching count.
        ProviderSetBuilder listenerSetBuilder = ProviderSet.builder(2, 0);
        listenerSetBuilder.add(CoreBindings.listenerBinding);
        listenerSetBuilder.add(StaticBindings.instance);
        ProviderSet listenerSet = listenerSetBuilder.build();
        LazyProvider versionProvider = parent.versionProvider;
        // This AggregateFactory over the ad loader, listener set and version provider is local and
        // separate from the aggregateFactory field built later with different arguments.
        LazyProvider aggregateProvider = LazyProvider.of(new AggregateFactory(adLoader, listenerSet, versionProvider));
        LazyProvider aggregateSource = LazyProvider.of(new SourceFactory(aggregateProvider, 3));
        LazyProvider settingsStore = parent.settingsStore;
        // SettingsStoreFactory is also used for sessionStoreProvider, with config, a context and a
        // different int. The two fields are separate providers, so the settings store and the
        // session store are not interchangeable.
        this.settingsStoreProvider = LazyProvider.of(new SettingsStoreFactory(settingsStore, applicationInstance));
        FlagFactory settingsFlags = new FlagFactory(this.settingsStoreProvider, 3);
        this.queueProvider = LazyProvider.of(DefaultBindings.queueBinding);
        ViewHelperFactory viewHelper = new ViewHelperFactory(contextFactory, 1);
        LazyProvider reporterSource = parent.reporterSource;
        // The reporter factory is shared by the validator used in the upload queue and by the
        // mediation factory further down.
        this.reporterFactory = new ReporterFactory(2, reporterSource, viewHelper);
        RequestOptionsFactory requestOptions = parent.requestOptions;
        ValidatorFactory validator = new ValidatorFactory(this.reporterFactory, requestOptions, 3);
        QueueFactory queue = new QueueFactory(this.queueProvider, validator, 2);
        LazyProvider queryProvider = LazyProvider.of(new QueryFactory(1, queue));
        // uploadSet combines ad views and settings flags through addAll with the aggregate source
        // and the query provider through add, in that order. The collector and upload provider
        // below are built over this set.
        ProviderSetBuilder uploadSetBuilder = ProviderSet.builder(2, 2);
        uploadSetBuilder.addAll(wrappedAdViews);
        uploadSetBuilder.add(aggregateSource);
        uploadSetBuilder.addAll(settingsFlags);
        uploadSetBuilder.add(queryProvider);
        ProviderSet uploadSet = uploadSetBuilder.build();
        CollectorFactory collector = new CollectorFactory(3, uploadSet);
        LazyProvider uploadExecutor = parent.backgroundExecutor;
        // The upload provider runs on the parent's background executor and is consumed by the
        // response provider, the workflow, the RTB and third-party renderers, the render engine
        // and the controller.
        this.uploadProvider = LazyProvider.of(new UploadFactory(2, uploadExecutor, collector));
        MeasurementBinding measurementBinding = parent.measurementBinding;
        MultiValueProvider npaHandler = new MultiValueProvider(0, measurementBinding);
        LazyProvider inspectorProvider = parent.inspectorProvider;
        InspectorFactory inspectorServerData = new InspectorFactory(inspectorProvider, 0);
        // These two entries are kept in a map of their own, apart from the nine-entry command map.
        // "setAppMeasurementNPA" maps to a MultiValueProvider in mode 0, which on each provide
        // builds a MeasurementNpaHandler from the measurement binding's context.
        LinkedHashMap measurementMap = Maps.newLinkedHashMap(2);
        measurementMap.put("setAppMeasurementNPA", npaHandler);
        measurementMap.put("setInspectorServerData", inspectorServerData);
        ProviderMap measurementCommands = new ProviderMap(measurementMap);
        ContextFactory commandContext = parent.contextFactory;
        // Built from config and the parent's context. Besides the cookie command, the session
        // store feeds the response provider, the interstitial controller, the job factory, the
        // pipeline, the first-party renderer, the session tracker and the session flags.
        this.sessionStoreProvider = LazyProvider.of(new SettingsStoreFactory(config, commandContext, 3));
        CookieFactory cookie = new CookieFactory(this.sessionStoreProvider, 0);
        LazyProvider browserProvider = parent.browserProvider;
        BrowserFactory renderInBrowser = new BrowserFactory(browserProvider, 1);
        LazyProvider contentUrlOptOut = LazyProvider.of(new OptOutFactory(0, requestOptions));
        LazyProvider uploads = this.uploadProvider;
        VerticalFactory contentVerticalOptOut = new VerticalFactory(0, requestOptions);
        ConsentConfigFactory measurementConsent = new ConsentConfigFactory(0, commandContext);
        LazyProvider sessionStore = this.sessionStoreProvider;
        RequestOptionsFactory inspectorGesture = new RequestOptionsFactory(inspectorProvider, 1);
        LazyProvider settingsStoreRef = this.settingsStoreProvider;
        TestModeFactory testMode = new TestModeFactory(inspectorProvider, 0);
        // The consent supplier is stored as a field and is also registered as the
        // "setPrivacyPreservingApiConsent" command handler. Both uses share this one instance.
        this.consentSupplier = SingleSupplier.of(CoreBindings.consentBinding);
        this.topicsFactory = new TopicsFactory(3, commandContext);
        LazyProvider adViews = this.adViewProvider;
        TopicsInvokerFactory topicsInvoker = new TopicsInvokerFactory(1, this.topicsFactory);
        // Command handlers keyed by command name.
        ProviderMapBuilder commandBuilder = new ProviderMapBuilder(9);
        commandBuilder.put("setCookie", cookie);
        commandBuilder.put("setRenderInBrowser", renderInBrowser);
        commandBuilder.put("contentUrlOptedOutSetting", contentUrlOptOut);
        commandBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        commandBuilder.put("setAppMeasurementConsentConfig", measurementConsent);
        commandBuilder.put("setInspectorGesture", inspectorGesture);
        commandBuilder.put("setTestMode", testMode);
        commandBuilder.put("setPrivacyPreservingApiConsent", this.consentSupplier);
        commandBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
        ProviderMap commands = commandBuilder.build();
        // The measurement map and the nine-entry command map are passed separately, so a new
        // command name has to be registered in exactly one of the two builders above.
        this.commandFactory = new CommandFactory(0, measurementCommands, commands);
        LazyProvider webDataProvider = parent.webDataProvider;
        LazyProvider webCacheProvider = parent.webCacheProvider;
        LazyProvider timeProvider = parent.timeProvider;
        WebDataFactory webData = new WebDataFactory(webDataProvider, webCacheProvider, timeProvider, 0);
        // The event provider combines config with the request provider. The cache store, the
        // recursive renderer, the render engine and the controller all reuse it.
        this.eventProvider = LazyProvider.of(new EventFactory(config, requestSource));
        LazyProvider cacheVersion = parent.versionProvider;
        LazyProvider cacheId = parent.idProvider;
        // requestParams is used here and nowhere else. The cache store is shared by the
        // interstitial controller, the recursive renderer, the gateway and the render engine.
        this.cacheStoreProvider = LazyProvider.of(new CacheFactory(requestParams, cacheVersion, webData, this.eventProvider, cacheId));
        ClockBinding formatClock = parent.clock;
        LazyProvider formatProvider = LazyProvider.of(new FormatFactory(commandContext, formatClock, 1));
        this.eventLogger = new EventLoggerFactory(formatProvider, 5);
        // Wraps the listener passed to the constructor so that providers can supply it. The key
        // provider and the listener renderer in the adapter set both read it.
        this.listenerInstance = InstanceProvider.of(listener);
        this.keyProvider = LazyProvider.of(new KeyFactory(adViews, this.listenerInstance));
        this.observerProvider = LazyProvider.of(new ObserverFactory(this.keyProvider, 3));
        // extraProvider is assigned without the this prefix but is the same field. The fetcher,
        // the zone factory, the job factory, the extra network factory and the workflow read it.
        extraProvider = LazyProvider.of(new ExtraFactory(2, config));
        LazyProvider fetchPackages = parent.packageProvider;
        fetcherProvider = LazyProvider.of(new FetcherFactory(adLoader, fetchPackages, extraProvider, 1));
        topicsInvokerProvider = LazyProvider.of(new TopicsInvokerFactory(5, fetcherProvider));
        handlerFactory = new HandlerFactory(settingsStoreRef, 0);
        optOutFactory = new OptOutFactory(2, urlSets);
        Dispatcher dispatcherRef = this.dispatcher;
        LazyProvider loaderInspector = parent.inspectorProvider;
        loaderProvider = LazyProvider.of(new LoaderFactory(dispatcherRef, loaderInspector, requestSource));
        loaderHandlerFactory = new HandlerFactory(loaderProvider, 1);
        // uploads and sessionStore are local aliases for uploadProvider and sessionStoreProvider.
        // The resulting response provider is consumed by the workflow factory.
        responseProvider = LazyProvider.of(new ResponseFactory(uploads, sessionStore, 1));
        LazyProvider deviceInfoProvider = parent.deviceInfoProvider;
        ContextFactory adapterContext = parent.contextFactory;
        LazyProvider queryInfoProvider = parent.queryInfoProvider;
        // From here up to the adapter set builder, each factory is made to be collected into
        // adapterSet. Most of them take adapterExecutor, which is the parent's background
        // executor. The ad-format adapters (banner, interstitial, rewarded, native, custom,
        // rewarded interstitial, app open) also take the parent's mainExecutor.
        DeviceFactory deviceFactory = new DeviceFactory(adapterContext, dispatcherRef, deviceInfoProvider, queryInfoProvider);
        LazyProvider adapterExecutor = parent.backgroundExecutor;
        deviceAdapterFactory = new AdapterFactory(1, deviceFactory, adapterExecutor);
        VersionFactory versionFactory = new VersionFactory(adapterContext, 1);
        versionAdapterFactory = new KeyedFactory(versionFactory, adapterExecutor);
        LazyProvider jobProvider = parent.jobProvider;
        LazyProvider sessionSource = parent.sessionProvider;
        LazyProvider userDataProvider = parent.userDataProvider;
        UserFactory userFactory = new UserFactory(jobProvider, sessionSource, userDataProvider, 1);
        customFactory = new CustomFactory(userFactory, adapterExecutor);
        ViewRendererFactory adapterRenderer = new ViewRendererFactory(4, adapterContext);
        networkFactory = new NetworkFactory(adapterRenderer, adapterExecutor, 2);
        FetcherFactory fetcher = parent.fetcher;
        LazyProvider bannerSourceProvider = parent.bannerSourceProvider;
        LazyProvider mainExecutor = parent.mainExecutor;
        // This field is built from the parent's fetcher, banner source and main executor. It
        // differs from the local aggregateProvider made earlier from the ad loader.
        aggregateFactory = new AggregateFactory(fetcher, bannerSourceProvider, mainExecutor, 2);
        BannerBinding bannerBinding = parent.bannerBinding;
        LazyProvider bannerProvider = parent.bannerProvider;
        bannerAdapterFactory = new BannerAdapterFactory(bannerBinding, bannerProvider, mainExecutor, adapterExecutor);
        InterstitialBinding interstitialBinding = parent.interstitialBinding;
        LazyProvider interstitialProvider = parent.interstitialProvider;
        interstitialAdapterFactory = new InterstitialAdapterFactory(interstitialBinding, interstitialProvider, mainExecutor, adapterExecutor);
        filterFactory = new FilterFactory(deviceInfoProvider, adapterExecutor, 1);
        RewardedBinding rewardedBinding = parent.rewardedBinding;
        LazyProvider rewardedProvider = parent.rewardedProvider;
        rewardedAdapterFactory = new RewardedAdapterFactory(rewardedBinding, rewardedProvider, mainExecutor, adapterExecutor);
        LazyProvider fileProvider = parent.fileProvider;
        fileFactory = new FileFactory(fileProvider, adapterExecutor, 1);
        LazyProvider videoProvider = parent.videoProvider;
        videoFactory = new VideoFactory(videoProvider, mainExecutor, adapterExecutor, 3);
        LazyProvider localeProvider = parent.localeProvider;
        LocaleFactory localeFactory = new LocaleFactory(adapterContext, localeProvider);
        localeKeyFactory = new KeyFactory(2, adapterExecutor, localeFactory);
        keyStoreFactory = new KeyStoreFactory(adapterExecutor, 4);
        LazyProvider impressionBrowser = parent.browserProvider;
        QueueSourceFactory impressionSource = new QueueSourceFactory(impressionBrowser, 2);
        ImpressionFactory impressionFactory = new ImpressionFactory(1, impressionSource, adapterExecutor);
        EventLoggerFactory nativeEventLogger = parent.nativeEventLogger;
        LazyProvider nativeProvider = parent.nativeProvider;
        NativeAdapterFactory nativeAdapterFactory = new NativeAdapterFactory(nativeEventLogger, nativeProvider, mainExecutor, adapterExecutor);
        OptOutFactory mediaOptOut = new OptOutFactory(4, adapterContext);
        MediaFactory mediaFactory = new MediaFactory(1, adapterExecutor, mediaOptOut);
        // Wraps the eventReporter argument. This is its only use, and it reaches the adapter set
        // through outputFactory and gestureSourceFactory.
        InstanceProvider eventReporterInstance = InstanceProvider.of(eventReporter);
        OutputFactory outputFactory = new OutputFactory(eventReporterInstance, 1);
        GestureSourceFactory gestureSourceFactory = new GestureSourceFactory(outputFactory, adapterExecutor);
        LazyProvider metricsProvider = parent.metricsProvider;
        MetricsFactory metricsFactory = new MetricsFactory(metricsProvider, dispatcherRef, defaultSettings);
        HostFactory hostFactory = new HostFactory(metricsFactory, adapterExecutor);
        SourceFactory executorSource = new SourceFactory(adapterExecutor, 4);
        EventLoggerFactory inspectorLogger = new EventLoggerFactory(loaderInspector, 4);
        InputFactory inputFactory = new InputFactory(2, adapterExecutor, inspectorLogger);
        ContextFactory dispatcherContext = new ContextFactory(5, dispatcherRef);
        QueueFactory dispatcherQueue = new QueueFactory(dispatcherContext, adapterExecutor);
        LazyProvider zoneProvider = parent.zoneProvider;
        ZoneFactory zoneFactory = new ZoneFactory(dispatcherRef, zoneProvider, extraProvider);
        MappedFactory zoneMapped = new MappedFactory(zoneFactory, adapterExecutor);
        AppOpenBinding appOpenBinding = parent.appOpenBinding;
        LazyProvider appOpenProvider = parent.appOpenProvider;
        AppOpenAdapterFactory appOpenAdapterFactory = new AppOpenAdapterFactory(appOpenBinding, appOpenProvider, mainExecutor, 1);
        ExecutorBinding consentExecutorBinding = parent.executorBinding;
        UserConsentFactory userConsentFactory = new UserConsentFactory(adapterContext, dispatcherRef, consentExecutorBinding);
        UploadFactory consentUpload = new UploadFactory(userConsentFactory, adapterExecutor);
        NativeCustomBinding customBinding = parent.customBinding;
        LazyProvider customProvider = parent.customProvider;
        CustomAdapterFactory customAdapterFactory = new CustomAdapterFactory(customBinding, customProvider, mainExecutor, adapterExecutor);
        ViewFactory adapterViews = new ViewFactory(adapterContext, 2);
        GlobalFactory viewGlobals = new GlobalFactory(3, adapterViews, adapterContext);
        GlobalFactory rewardedInterstitialBinding = parent.rewardedInterstitialBinding;
        LazyProvider rewardedInterstitialProvider = parent.rewardedInterstitialProvider;
        RewardedInterstitialAdapterFactory rewardedInterstitialAdapterFactory = new RewardedInterstitialAdapterFactory(rewardedInterstitialBinding, rewardedInterstitialProvider, mainExecutor, adapterExecutor);
        ExtraFactory contextExtras = new ExtraFactory(5, adapterContext);
        ExchangeFactory exchangeFactory = new ExchangeFactory(1, contextExtras, adapterExecutor);
        LazyProvider metricsVersion = parent.versionProvider;
        ClockBinding metricsClock = parent.clock;
        // clockMetrics depends on the version provider, the clock and the dispatcher. The metrics
        // store is layered on top of it and later reused as metricsStore by the flow factory, the
        // metrics source, the buffers, the signal list and several public fields.
        LazyProvider clockMetrics = LazyProvider.of(new MetricsFactory(metricsVersion, metricsClock, dispatcherRef, 0));
        metricsStoreProvider = LazyProvider.of(new JobQueueFactory(metricsVersion, clockMetrics, 1));
        SourceFactory metricsSource = new SourceFactory(metricsStoreProvider, 2);
        LazyProvider networkProvider = parent.networkProvider;
        LazyProvider trackingProvider = parent.trackingProvider;
        LazyProvider uiProvider = parent.uiProvider;
        // The flow factory draws on the most inputs of any adapter, including both the metrics
        // store and its source wrapper, the format provider and the ad loader.
        FlowFactory flowFactory = new FlowFactory(adapterContext, metricsSource, networkProvider, metricsStoreProvider, formatProvider, dispatcherRef, adLoader, trackingProvider, uiProvider);
        UploadFactory versionUpload = new UploadFactory(0, metricsVersion, dispatcherRef);
        ProviderSetBuilder settingsSetBuilder = ProviderSet.builder(1, 0);
        settingsSetBuilder.add(defaultSettings);
        ProviderSet settingsSet = settingsSetBuilder.build();
        VerticalFactory settingsVertical = new VerticalFactory(3, settingsSet);
        ContextFactory configContext = new ContextFactory(2, config);
        TaskFactory configTask = new TaskFactory(3, configContext);
        ViewRendererFactory listenerRenderer = new ViewRendererFactory(5, this.listenerInstance);
        // The set-prefixed locals alias this.dispatcher and fields of the parent. They change
        // names only; no new objects are created here.
        Dispatcher setDispatcher = this.dispatcher;
        ParentComponent setParent = this.parent;
        ClockBinding setClock = setParent.clock;
        GlobalFactory clockGlobals = new GlobalFactory(2, setDispatcher, setClock);
        LazyProvider eventSource = setParent.eventProvider;
        ContextFactory setContext = setParent.contextFactory;
        LazyProvider setUi = setParent.uiProvider;
        LazyProvider watcherProvider = LazyProvider.of(new WatcherFactory(setContext, setDispatcher, eventSource, setUi));
        LazyProvider setExecutor = setParent.backgroundExecutor;
        RedirectFactory redirectFactory = new RedirectFactory(1, watcherProvider, setExecutor);
        LazyProvider setJobs = setParent.jobProvider;
        // The same job buffer is shared by the job factory in the adapter set and by bufferedJobs
        // used by the RTB renderer.
        LazyProvider jobBuffer = LazyProvider.of(new BufferFactory(setJobs, 6));
        LazyProvider extras = extraProvider;
        LazyProvider setMedia = setParent.mediaProvider;
        LazyProvider setQueue = setParent.queueProvider;
        JobFactory jobFactory = new JobFactory(setExecutor, defaultSettings, setMedia, this.sessionStoreProvider, setDispatcher, jobBuffer, setJobs, setQueue, extras);
        NetworkFactory extraNetwork = new NetworkFactory(this.requestProvider, extras);
        LazyProvider setQueryInfo = setParent.queryInfoProvider;
        CompositeFactory compositeFactory = new CompositeFactory(setContext, setQueryInfo, setExecutor, 0);
        RequestOptionsFactory setRequestOptions = setParent.requestOptions;
        ExecutorBinding setExecutorBinding = setParent.executorBinding;
        MonitorFactory monitorFactory = new MonitorFactory(setRequestOptions, setContext, setExecutor, this.topicsFactory, setDispatcher, setExecutorBinding);
        // The adapter set contains 38 add entries and 2 addAll entries (executorSource and
        // viewGlobals). Entries are added in this order, and the set is handed to the aggregator
        // factory.
        ProviderSetBuilder adapterSetBuilder = ProviderSet.builder(38, 2);
        adapterSetBuilder.add(deviceAdapterFactory);
        adapterSetBuilder.add(versionAdapterFactory);
        adapterSetBuilder.add(customFactory);
        adapterSetBuilder.add(networkFactory);
        adapterSetBuilder.add(aggregateFactory);
        adapterSetBuilder.add(bannerAdapterFactory);
        adapterSetBuilder.add(interstitialAdapterFactory);
        adapterSetBuilder.add(filterFactory);
        adapterSetBuilder.add(rewardedAdapterFactory);
        adapterSetBuilder.add(fileFactory);
        adapterSetBuilder.add(videoFactory);
        adapterSetBuilder.add(localeKeyFactory);
        adapterSetBuilder.add(keyStoreFactory);
        adapterSetBuilder.add(impressionFactory);
        adapterSetBuilder.add(nativeAdapterFactory);
        adapterSetBuilder.add(mediaFactory);
        adapterSetBuilder.add(gestureSourceFactory);
        adapterSetBuilder.add(hostFactory);
        adapterSetBuilder.addAll(executorSource);
        adapterSetBuilder.add(inputFactory);
        adapterSetBuilder.add(dispatcherQueue);
        adapterSetBuilder.add(zoneMapped);
        adapterSetBuilder.add(appOpenAdapterFactory);
        adapterSetBuilder.add(consentUpload);
        adapterSetBuilder.add(customAdapterFactory);
        adapterSetBuilder.addAll(viewGlobals);
        adapterSetBuilder.add(rewardedInterstitialAdapterFactory);
        adapterSetBuilder.add(exchangeFactory);
        adapterSetBuilder.add(flowFactory);
        adapterSetBuilder.add(versionUpload);
        adapterSetBuilder.add(settingsVertical);
        adapterSetBuilder.add(configTask);
        adapterSetBuilder.add(listenerRenderer);
        adapterSetBuilder.add(clockGlobals);
        adapterSetBuilder.add(redirectFactory);
        // The shared binding comes straight from the parent, without a local factory around it.
        adapterSetBuilder.add(this.parent.sharedBinding);
        adapterSetBuilder.add(jobFactory);
        adapterSetBuilder.add(extraNetwork);
        adapterSetBuilder.add(compositeFactory);
        adapterSetBuilder.add(monitorFactory);
        ProviderSet adapterSet = adapterSetBuilder.build();
        ParentComponent aggregatorParent = this.parent;
        ContextFactory aggregatorContext = aggregatorParent.contextFactory;
        LazyProvider aggregatorTime = aggregatorParent.timeProvider;
        // The aggregator combines the full adapter set with the storage provider and the parent's
        // time provider, and it is consumed only by the workflow factory.
        AggregatorFactory aggregatorFactory = new AggregatorFactory(aggregatorContext, adapterSet, this.storageProvider, aggregatorTime);
        LazyProvider valueVersion = aggregatorParent.versionProvider;
        LazyProvider valueTracking = aggregatorParent.trackingProvider;
        // Chain: value store, then a header provider over it, then a one-element header set added
        // through addAll, then the key tracker passed to the workflow. The value store is also
        // exposed through valueEventProvider.
        valueStoreProvider = LazyProvider.of(new ValueStoreFactory(valueVersion, valueTracking, this.dispatcher, this.requestProvider));
        LazyProvider headerProvider = LazyProvider.of(new HeaderFactory(valueStoreProvider, 2));
        ProviderSetBuilder headerSetBuilder = ProviderSet.builder(0, 1);
        headerSetBuilder.addAll(headerProvider);
        ProviderSet headerSet = headerSetBuilder.build();
        LazyProvider keyTrackerProvider = LazyProvider.of(new KeyTrackerFactory(headerSet, 1));
        ParentComponent workflowParent = this.parent;
        ExecutorBinding workflowExecutorBinding = workflowParent.executorBinding;
        LazyProvider urlProvider = workflowParent.urlProvider;
        LazyProvider viewProvider = workflowParent.viewProvider;
        RequestOptionsFactory workflowRequestOptions = workflowParent.requestOptions;
        // The workflow factory ties the upload, response, view and cache providers to the
        // aggregator and key tracker. It feeds the mediation factory and, directly, the controller
        // provider.
        workflowFactory = new WorkflowFactory(this.uploadProvider, workflowExecutorBinding, urlProvider, this.viewFactory, viewProvider, responseProvider, workflowRequestOptions, this.cacheProvider, aggregatorFactory, this.dispatcher, keyTrackerProvider, extraProvider);
        ContextFactory workflowContext = workflowParent.contextFactory;
        MediationFactory mediationFactory = new MediationFactory(workflowContext, workflowFactory, this.queueProvider, this.reporterFactory, workflowRequestOptions);
        // EventFactory is reused here with the mediation factory and request options, and the
        // result is different from eventProvider. The mediation provider feeds mediationIds and
        // zoneRequestProvider.
        mediationProvider = LazyProvider.of(new EventFactory(mediationFactory, workflowRequestOptions, 3));
        LazyProvider mediationIds = LazyProvider.of(new IdFactory(mediationProvider, 2));
        // The tracker set has 5 add and 2 addAll entries, matching the builder counts. Wrapped
        // with urlSets, it becomes trackerProvider, which getRecords returns.
        ProviderSetBuilder trackerSetBuilder = ProviderSet.builder(5, 2);
        trackerSetBuilder.add(this.eventLogger);
        trackerSetBuilder.add(this.observerProvider);
        trackerSetBuilder.add(topicsInvokerProvider);
        trackerSetBuilder.addAll(handlerFactory);
        trackerSetBuilder.addAll(optOutFactory);
        trackerSetBuilder.add(loaderHandlerFactory);
        trackerSetBuilder.add(mediationIds);
        ProviderSet trackerSet = trackerSetBuilder.build();
        trackerProvider = LazyProvider.of(new TrackerFactory(urlSets, trackerSet, 1));
        HistoryFactory configHistory = new HistoryFactory(2, config);
        LazyProvider flagProvider = LazyProvider.of(SdkSettings.flagBinding);
        ParentComponent controllerParent = this.parent;
        ExecutorBinding controllerExecutorBinding = controllerParent.executorBinding;
        LazyProvider controllerNetwork = controllerParent.networkProvider;
        LazyProvider controllerVersion = controllerParent.versionProvider;
        LazyProvider controllerEvents = controllerParent.eventProvider;
        // Combines the cache store, the session store, the metrics source, the config history and
        // the static flag binding with parent sources. The gateway and the render engine each
        // receive this provider.
        this.interstitialControllerProvider = LazyProvider.of(new InterstitialFactory(this.cacheStoreProvider, controllerExecutorBinding, metricsSource, controllerNetwork, this.sessionStoreProvider, configHistory, flagProvider, controllerVersion, controllerEvents));
        // Hands this component to other factories while its constructor is still running. At this
        // point sessionProvider, controllerProvider and every field assigned after them are still
        // null.
        InstanceProvider selfInstance = InstanceProvider.wrap(this.self);
        LazyProvider requestSessionStore = this.sessionStoreProvider;
        SourceRequestFactory sourceRequest = new SourceRequestFactory(1, selfInstance, requestSessionStore);
        ParentComponent appOpenParent = this.parent;
        LazyProvider appOpenJobs = appOpenParent.jobProvider;
        KeyedFactory bufferedJobs = new KeyedFactory(jobBuffer, appOpenJobs, 1);
        LazyProvider appOpenUploads = this.uploadProvider;
        LazyProvider rtbProvider = appOpenParent.rtbProvider;
        RtbRendererFactory rtbRenderer = new RtbRendererFactory(appOpenUploads, rtbProvider, sourceRequest, bufferedJobs);
        ContextFactory appOpenContext = appOpenParent.contextFactory;
        LazyProvider appOpenExecutor = appOpenParent.backgroundExecutor;
        this.sessionProvider = LazyProvider.of(new SessionFactory(appOpenContext, appOpenExecutor, this.storageProvider, 0));
        ResponseFactory parentResponses = appOpenParent.responseFactory;
        PolicyFactory responsePolicy = new PolicyFactory(parentResponses, 0);
        LazyProvider appOpenEvents = appOpenParent.eventProvider;
        ExecutorBinding appOpenExecutorBinding = appOpenParent.executorBinding;
        LazyProvider trackers = trackerProvider;
        Dispatcher parentDispatcher = appOpenParent.parentDispatcher;
        LazyProvider interstitialController = this.interstitialControllerProvider;
        LazyProvider jsProvider = appOpenParent.jsProvider;
        LazyProvider keySource = appOpenParent.keyProvider;
        LazyProvider appOpenTime = appOpenParent.timeProvider;
        // The pipeline draws on the session store, the session provider, the ad view provider and
        // a response policy over the parent's response factory. Only the first-party renderer
        // consumes it.
        LazyProvider pipelineProvider = LazyProvider.of(new PipelineFactory(requestSessionStore, appOpenEvents, this.sessionProvider, appOpenExecutorBinding, parentDispatcher, this.adViewProvider, responsePolicy, jsProvider, keySource, appOpenTime));
        LazyProvider dataProvider = appOpenParent.dataProvider;
        InterstitialFactory firstPartyRenderer = new InterstitialFactory(appOpenExecutorBinding, this.dispatcher, requestSessionStore, dataProvider, pipelineProvider, jsProvider, this.adLoaderProvider, appOpenTime, selfInstance);
        ConsentConfigFactory configConsent = new ConsentConfigFactory(2, config);
        ConsentConfigFactory urlSetConsent = new ConsentConfigFactory(3, urlSets);
        InstanceProvider appOpenApplication = appOpenParent.applicationInstance;
        // Two ConsentConfigFactory instances wrap config and urlSets separately and are combined
        // here with the cache store and the event provider.
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(appOpenApplication, configConsent, urlSetConsent, this.cacheStoreProvider, this.eventProvider);
        TrackerFactory sessionTracker = new TrackerFactory(requestSessionStore, selfInstance, 2);
        LazyProvider thirdPartyProvider = appOpenParent.thirdPartyProvider;
        ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(appOpenUploads, rtbProvider, thirdPartyProvider, sessionTracker);
        // App-open interstitial renderers keyed by renderer name.
        LinkedHashMap rendererMap = Maps.newLinkedHashMap(4);
        // Keys are renderer names, stored in insertion order. The map is wrapped by
        // rendererTopics, which the gateway and the render engine share.
        rendererMap.put("RtbRendererAppOpenInterstitial", rtbRenderer);
        rendererMap.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererMap.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererMap.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        ProviderMap renderers = new ProviderMap(rendererMap);
        LazyProvider rendererTopics = LazyProvider.of(new TopicsFactory(0, renderers));
        ParentComponent engineParent = this.parent;
        LazyProvider engineExecutor = engineParent.backgroundExecutor;
        LazyProvider cacheStore = this.cacheStoreProvider;
        // The gateway is created once and passed into the render engine next to the same renderer
        // topics, cache store and interstitial controller.
        GatewayFactory gatewayFactory = new GatewayFactory(engineExecutor, rendererTopics, cacheStore, interstitialController, 1);
        ContextFactory engineContext = engineParent.contextFactory;
        LazyProvider engineIds = engineParent.idProvider;
        RenderEngineFactory renderEngine = new RenderEngineFactory(engineContext, this.uploadProvider, cacheStore, trackers, interstitialController, engineIds, rendererTopics, engineExecutor, this.eventProvider, this.storageProvider, gatewayFactory, this.adLoaderProvider);
        BufferFactory metricsBuffer = new BufferFactory(metricsStoreProvider, 2);
        LazyProvider keyList = LazyProvider.of(new ListFactory(this.keyProvider, 4));
        ProviderSetBuilder bufferSetBuilder = ProviderSet.builder(2, 0);
        bufferSetBuilder.add(metricsBuffer);
        bufferSetBuilder.add(keyList);
        ProviderSet bufferSet = bufferSetBuilder.build();
        // The buffer executor runs over a two-entry set made of the metrics buffer and the key
        // list. It is consumed by the controller.
        LazyProvider bufferExecutor = LazyProvider.of(new ExecutorBinding(2, bufferSet));
        ParentComponent networkParent = this.parent;
        ContextFactory networkContext = networkParent.contextFactory;
        VersionFactory networkVersion = new VersionFactory(networkContext, 0);
        PortBinding portBinding = networkParent.portBinding;
        PolicyFactory portPolicy = new PolicyFactory(portBinding, 3);
        GatewayBinding gatewayBinding = networkParent.gatewayBinding;
        LazyProvider urlBuilderProvider = networkParent.urlBuilderProvider;
        LazyProvider networkStorage = networkParent.storageSource;
        // One URL builder is shared by versionNetwork and the signal aggregator, so both use the
        // same port policy and gateway binding.
        UrlBuilderFactory urlBuilder = new UrlBuilderFactory(networkContext, gatewayBinding, portPolicy, urlBuilderProvider, networkStorage);
        NetworkFactory versionNetwork = new NetworkFactory(networkVersion, urlBuilder, 1);
        FlagFactory sessionFlags = new FlagFactory(this.sessionStoreProvider, 4);
        SignalAggregatorFactory signalAggregator = new SignalAggregatorFactory(0, sessionFlags, urlBuilder);
        LazyProvider networkExecutor = networkParent.backgroundExecutor;
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(networkContext, this.dispatcher, signalAggregator, networkExecutor, this.queueProvider, this.storageProvider);
        LinkedHashMap networkMap = Maps.newLinkedHashMap(1);
        // The network adapter is the single entry, under the key "Network", in a ProviderValueMap
        // rather than the ProviderMap type used for the other maps.
        networkMap.put("Network", networkAdapter);
        ProviderValueMap networkAdapters = new ProviderValueMap(networkMap);
        ListFactory metricsList = new ListFactory(metricsStoreProvider, 0);
        LazyProvider keyBrowser = LazyProvider.of(new BrowserFactory(this.keyProvider, 4));
        ParentComponent signalParent = this.parent;
        ContextFactory signalContext = signalParent.contextFactory;
        ExecutorBinding signalExecutorBinding = signalParent.executorBinding;
        RequestOptionsFactory signalRequestOptions = signalParent.requestOptions;
        LazyProvider signalSessions = signalParent.sessionProvider;
        LazyProvider signalStorage = signalParent.storageSource;
        LazyProvider signalInspector = signalParent.inspectorProvider;
        LazyProvider keySetProvider = LazyProvider.of(new KeySetFactory(signalContext, this.dispatcher, signalExecutorBinding, signalRequestOptions, signalSessions, signalStorage, signalInspector));
        LazyProvider keySetQueue = LazyProvider.of(new QueueSourceFactory(keySetProvider, 1));
        LazyProvider listProvider = signalParent.listProvider;
        LazyProvider listTestMode = LazyProvider.of(new TestModeFactory(listProvider, 2));
        LazyProvider fetcherFlags = LazyProvider.of(new FlagFactory(fetcherProvider, 2));
        ZoneRequestFactory settingsZoneRequest = new ZoneRequestFactory(this.settingsStoreProvider, 2);
        WorkerFactory urlSetWorker = new WorkerFactory(3, urlSets);
        BatchFactory loaderBatch = new BatchFactory(loaderProvider, 2);
        LazyProvider signalLocale = signalParent.localeProvider;
        CommandFactory localeCommand = new CommandFactory(1, signalContext, signalLocale);
        LazyProvider localeVertical = LazyProvider.of(new VerticalFactory(2, localeCommand));
        LazyProvider signalTime = signalParent.timeProvider;
        LazyProvider locationProvider = LazyProvider.of(new LocationFactory(signalContext, signalTime));
        LazyProvider locationCount = LazyProvider.of(new CountFactory(locationProvider, 2));
        // The signal set has 8 add and 2 addAll entries. It feeds signalUtility, which is combined
        // with the network adapter map into networkAdapterSet.
        ProviderSetBuilder signalSetBuilder = ProviderSet.builder(8, 2);
        signalSetBuilder.add(metricsList);
        signalSetBuilder.add(keyBrowser);
        signalSetBuilder.add(keySetQueue);
        signalSetBuilder.add(listTestMode);
        signalSetBuilder.add(fetcherFlags);
        signalSetBuilder.addAll(settingsZoneRequest);
        signalSetBuilder.addAll(urlSetWorker);
        signalSetBuilder.add(loaderBatch);
        signalSetBuilder.add(localeVertical);
        signalSetBuilder.add(locationCount);
        ProviderSet signalSet = signalSetBuilder.build();
        UtilityFactory signalUtility = new UtilityFactory(signalSet, 1);
        AdapterFactory networkAdapterSet = new AdapterFactory(0, networkAdapters, signalUtility);
        // The controller is assembled last, from the native ad factory, the uploads, the commands,
        // the render engine, the buffer executor, the network pieces and the workflow.
        // getController returns it.
        this.controllerProvider = LazyProvider.of(new HandlerSetFactory(this.nativeAdFactory, this.dispatcher, this.uploadProvider, this.commandFactory, renderEngine, bufferExecutor, versionNetwork, workflowFactory, networkAdapterSet, this.eventProvider));
        // The remaining fields are built from the settings store, the metrics store, the key
        // provider, urlSets or config. None of them is read again in this constructor, so they are
        // reached only through the public fields.
        LazyProvider settingsStoreSource = this.settingsStoreProvider;
        this.countFactory = new CountFactory(settingsStoreSource, 1);
        this.defaultFactory = new DefaultFactory();
        LazyProvider metricsStore = metricsStoreProvider;
        this.jsonFactory = new JsonFactory(metricsStore, 0);
        this.batchFactory = new BatchFactory(settingsStoreSource, 1);
        this.requestFactory = new RequestFactory(0, urlSets);
        this.configValueFactory = new ValueFactory(2, config);
        this.urlSetValueFactory = new ValueFactory(4, urlSets);
        this.metricsObserverFactory = new ObserverFactory(metricsStore, 1);
        LazyProvider keys = this.keyProvider;
        this.keyStoreProvider = LazyProvider.of(new KeyStoreFactory(keys, 3));
        this.requestOptionsFactory = new RequestOptionsFactory(settingsStoreSource, 4);
        this.verticalFactory = new VerticalFactory(1, urlSets);
        this.sourceFactory = new SourceFactory(metricsStore, 0);
        this.jsonProvider = LazyProvider.of(new JsonFactory(keys, 1));
        evaluatorFactory = new EvaluatorFactory(settingsStoreSource, 1);
        this.exchangeRequestFactory = new ExchangeRequestFactory(1, urlSets);
        this.unitFactory = new UnitFactory();
        this.queueSizeFactory = new QueueSizeFactory(2);
        this.historyFactory = new HistoryFactory(3, urlSets);
        metricsKeyStoreProvider = LazyProvider.of(new KeyStoreFactory(metricsStore, 0));
        this.valueEventProvider = LazyProvider.of(new EventLoggerFactory(valueStoreProvider, 2));
        this.bufferProvider = LazyProvider.of(new BufferFactory(keys, 5));
        this.historyViewProvider = LazyProvider.of(new HistoryViewFactory(fetcherProvider, 2));
        // The settings argument is used here and nowhere else, together with the settings store
        // provider.
        this.idFactory = new IdFactory(settings, settingsStoreSource);
        summaryFactory = new SummaryFactory(0, urlSets);
        settingsBinding = new SettingsBinding(urlSets);
        locationHandlerProvider = LazyProvider.of(new HandlerFactory(locationProvider, 2));
        // This ZoneRequestFactory wraps the mediation provider, whereas the settingsZoneRequest in
        // the signal set wraps the settings store.
        zoneRequestProvider = LazyProvider.of(new ZoneRequestFactory(mediationProvider, 3));
        AssetFactory settingsAssets = new AssetFactory(settingsStoreSource, 2);
        ExtraFactory urlSetExtras = new ExtraFactory(3, urlSets);
        ProviderSetBuilder bundleSetBuilder = ProviderSet.builder(0, 2);
        bundleSetBuilder.addAll(settingsAssets);
        bundleSetBuilder.addAll(urlSetExtras);
        ProviderSet bundleSet = bundleSetBuilder.build();
        bundleProvider = LazyProvider.of(new BundleFactory(bundleSet, 1));
        viewRendererFactory = new ViewRendererFactory(2, urlSets);
        viewUnitFactory = new ViewUnitFactory();
        queryFactory = new QueryFactory(0, urlSets);
        TopicsInvokerFactory urlSetTopics = new TopicsInvokerFactory(2, urlSets);
        ProviderSetBuilder entrySetBuilder = ProviderSet.builder(0, 1);
        entrySetBuilder.addAll(urlSetTopics);
        ProviderSet entrySet = entrySetBuilder.build();
        entryProvider = LazyProvider.of(new EntryFactory(entrySet, 0));
        quotaFactory = new QuotaFactory(2);
        pageUnitFactory = new PageUnitFactory(0);
    }

    @Override
    public final RequestComponent createRequest(RequestModule requestModule, ZoneModule zoneModule, QueryModule queryModule) {
        // Each call creates a new RequestComponent that shares this component's parent and self
        // and is given the three modules supplied by the caller.
        return new RequestComponent(parent, self, requestModule, zoneModule, queryModule);
    }

    @Override
    public final AdController getController() {
        // Resolves the controller provider, which was assigned last in the constructor, and casts
        // the result. A provided object that is not an AdController fails with ClassCastException.
        return (AdController) controllerProvider.provide();
    }

    @Override
    public final AdConfig getConfig() {
        // Reads adConfig directly from urlSets, with no null check, unlike getContext.
        return urlSets.adConfig;
    }

    @Override
    public final AdContext getContext() {
        AdContext context = config.context;
        // The context from config is checked with Checks.checkNotNull before it is returned.
        Checks.checkNotNull(context);
        return context;
    }

    @Override
    public final RecordStore getRecords() {
        // The tracker provider is built from urlSets and the tracker set, and its result is cast
        // to RecordStore.
        return (RecordStore) trackerProvider.provide();
    }

    @Override
    public final AdStorage getStorage() {
        return (AdStorage) storageProvider.provide();
    }
}
