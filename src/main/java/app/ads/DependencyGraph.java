/*
 * Wires one scope's object graph. The constructor combines app-wide providers, container-level
 * providers and sets from baseComponent, and the given environment, app context and scope into a
 * network of factories, where later factories take earlier ones as arguments. A few shared nodes,
 * such as environmentFactory, mapper, coreProvider, fetchProvider and valueProvider, are built
 * once and passed to many consumers. ListHolder groups pair a list of single entries with a list
 * of set contributions. The results are published in the four provider fields and in
 * rendererHolder, which is bound late to close a dependency cycle.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DependencyGraph extends ComponentBase {
   /**
    * Supplies the container-level inputs: sourceProvider, configProvider, preferences and the
    * entry and set members that seed the ListHolder groups below.
    */
   public final RenderContainer baseComponent;
   public final AppContext appContext;
   public final Scope scope;
   /**
    * Bound once, near the end of the constructor, to the renderer provider; the factories built
    * before that point receive this holder instead of that provider.
    */
   public final LazyHolder rendererHolder;
   /**
    * These four LazyProvider fields are the graph's outputs; every other node lives only in
    * constructor locals and is reached through them or rendererHolder.
    */
   public final LazyProvider viewModelProvider;
   public final LazyProvider repositoryProvider;
   public final LazyProvider workerProvider;
   public final LazyProvider dataSourceProvider;

   public DependencyGraph(AppComponent app, RenderContainer baseComponent, Environment environment, AppContext appContext, Scope scope) {
      super(3);
      this.baseComponent = baseComponent;
      this.appContext = appContext;
      this.scope = scope;
      LazyProvider baseProvider = app.baseProvider;
      // Built from app.baseProvider and shared by joinerProvider and builderProvider, so both use
      // the same transform node.
      LazyProvider transformProvider = LazyProvider.of(new Transform(baseProvider, 0));
      // This single environmentFactory is reused by many of the factories below, from the
      // combiners and options to core, session, feature and composite, so they all receive the
      // same object.
      EnvironmentFactory environmentFactory = new EnvironmentFactory(1, environment);
      RawGroup rawGroup = new RawGroup(3, scope);
      // Combines the environment with the scope's rawGroup; mapper wraps it and is later handed to
      // factoryProvider, the flow, layout and renderer factories.
      LazyProvider combinedProvider = LazyProvider.of(new Combiner(environmentFactory, rawGroup, 3));
      Mapper mapper = new Mapper(combinedProvider, 1);
      LazyProvider factoryProvider = LazyProvider.of(new Factory(1, mapper));
      FallbackPolicy policy = Fallbacks.POLICY;
      ExecutorProvider executorProvider = app.executorProvider;
      // lookupProvider is the common input of resolverProvider and joinerProvider; it shares the
      // Fallbacks.POLICY instance with outputFactoryProvider.
      LazyProvider lookupProvider = LazyProvider.of(new Lookup(executorProvider, factoryProvider, policy, 0));
      ContextSource contextSource = app.contextSource;
      LazyProvider resolverProvider = LazyProvider.of(new Resolver(contextSource, lookupProvider, 0));
      LazyProvider joinerProvider = LazyProvider.of(new Joiner(lookupProvider, transformProvider, 0));
      LazyProvider dataProvider = app.dataProvider;
      LazyProvider globalProvider = app.globalProvider;
      // builderProvider has four consumers below: filterProvider, filteredProvider, queryProvider
      // and featureProvider; the first three of these also take factoryProvider.
      LazyProvider builderProvider = LazyProvider.of(new Builder(transformProvider, resolverProvider, dataProvider, joinerProvider, globalProvider));
      LazyProvider filterProvider = LazyProvider.of(new Filter(builderProvider, factoryProvider, 0));
      LazyProvider sourceProvider = baseComponent.sourceProvider;
      LazyProvider sourceCombinedProvider = LazyProvider.of(new Combiner(sourceProvider, environmentFactory));
      LazyProvider sourceTransformProvider = LazyProvider.of(new Transform(sourceCombinedProvider, 3));
      int wrapperMarker = ListHolder.MARKER;
      // Wrapper group: ListHolder takes single entries first and set contributions second. Here
      // there is one entry, sourceTransformProvider, and three sets: the two baseComponent wrapper
      // sets plus filterProvider. Each capacity matches what is added.
      List wrapperEntries = new ArrayList<>(1);
      List wrapperSets = new ArrayList<>(3);
      wrapperSets.add(baseComponent.wrapperSet);
      wrapperSets.add(baseComponent.wrapperExtraSet);
      wrapperSets.add(filterProvider);
      wrapperEntries.add(sourceTransformProvider);
      ListHolder wrapperGroup = new ListHolder(wrapperEntries, wrapperSets);
      LazyProvider wrapperProvider = LazyProvider.of(new Wrapper(wrapperGroup, 0));
      // baseFactoryProvider is paired with sharedDataProvider in the decorator, handler, cache,
      // sink, input, group and event factories, and sessionFactory takes it as well.
      LazyProvider baseFactoryProvider = LazyProvider.of(BaseFactory.INSTANCE);
      LazyProvider sharedDataProvider = app.dataProvider;
      LazyProvider decoratorProvider = LazyProvider.of(new Decorator(baseFactoryProvider, sharedDataProvider, 0));
      ConfigFactory configFactory = new ConfigFactory(0, environment);
      VariantFactory variantFactory = new VariantFactory(0, environment);
      ContextSource sharedContextSource = app.contextSource;
      LazyProvider instanceProvider = LazyProvider.of(new InstanceFactory(1, sharedContextSource));
      LazyProvider fallbackProvider = LazyProvider.of(Fallbacks.PROVIDER);
      RoutingFactory routingFactory = app.routingFactory;
      LazyProvider listenerProvider = app.listenerProvider;
      LazyProvider environmentProvider = app.environmentProvider;
      // requestBuilderProvider is reused by optionsProvider, repositoryProvider, workerProvider
      // and dataSourceProvider.
      LazyProvider requestBuilderProvider = LazyProvider.of(new RequestBuilder(sharedContextSource, routingFactory, instanceProvider, fallbackProvider, listenerProvider, environmentProvider));
      LazyProvider configProvider = baseComponent.configProvider;
      LazyProvider inputProvider = app.inputProvider;
      LazyProvider handlerProvider = app.handlerProvider;
      LazyProvider optionsProvider = LazyProvider.of(new OptionsFactory(inputProvider, handlerProvider, environmentFactory, variantFactory, requestBuilderProvider, configProvider));
      GatewayFactory gatewayFactory = new GatewayFactory(0);
      DefaultsFactory defaultsFactory = new DefaultsFactory(0);
      LazyProvider handlerFactoryProvider = LazyProvider.of(new HandlerFactory(baseFactoryProvider, sharedDataProvider, 0));
      LazyProvider emptyProvider = LazyProvider.of(EmptyFactory.INSTANCE);
      ForwardingFactory forwardingFactory = new ForwardingFactory(emptyProvider, 1);
      List mergingEntries = new ArrayList<>(2);
      List mergingSets = new ArrayList<>(1);
      mergingSets.add(baseComponent.mergingSet);
      mergingEntries.add(handlerFactoryProvider);
      mergingEntries.add(forwardingFactory);
      ListHolder mergingGroup = new ListHolder(mergingEntries, mergingSets);
      // Merging group: two entries, handlerFactoryProvider and forwardingFactory over
      // emptyProvider, plus one baseComponent set. mergingProvider then feeds coreProvider,
      // mergingFactory and featureProvider.
      LazyProvider mergingProvider = LazyProvider.of(new MergingFactory(mergingGroup, environmentFactory, configFactory, 1));
      LazyProvider coreConfigProvider = baseComponent.configProvider;
      ContextSource coreContextSource = app.contextSource;
      LazyProvider coreDataProvider = app.dataProvider;
      LazyProvider coreEnvironmentProvider = app.environmentProvider;
      LazyProvider coreOptionsProvider = baseComponent.coreOptionsProvider;
      LazyProvider eventProvider = app.eventProvider;
      LazyProvider coreStateProvider = baseComponent.coreStateProvider;
      ValueFactory valueFactory = baseComponent.valueFactory;
      // coreProvider is the hub with fourteen inputs. pairFactory, coreValueFactory, linkFactory,
      // coreHolder, coreModuleFactory and queueFactory each wrap it.
      LazyProvider coreProvider = LazyProvider.of(new CoreFactory(coreContextSource, coreDataProvider, coreEnvironmentProvider, configFactory, environmentFactory, coreOptionsProvider, optionsProvider, gatewayFactory, defaultsFactory, eventProvider, coreStateProvider, coreConfigProvider, valueFactory, mergingProvider));
      PairFactory pairFactory = new PairFactory(coreProvider, 0);
      ModuleFactory moduleFactory = app.moduleFactory;
      LazyProvider moduleCombinedProvider = LazyProvider.of(new Combiner(environmentFactory, moduleFactory, 0));
      ModuleFactory moduleWrapper = new ModuleFactory(moduleCombinedProvider, 2);
      List valueEntries = new ArrayList<>(4);
      List valueSets = new ArrayList<>(2);
      valueEntries.add(baseComponent.valueEntry);
      valueSets.add(baseComponent.valueSet);
      valueSets.add(baseComponent.valueExtraSet);
      valueEntries.add(decoratorProvider);
      valueEntries.add(pairFactory);
      valueEntries.add(moduleWrapper);
      ListHolder valueGroup = new ListHolder(valueEntries, valueSets);
      // Value group: four entries (baseComponent.valueEntry, decoratorProvider, pairFactory,
      // moduleWrapper) and two baseComponent sets. valueProvider is consumed by scopeProvider,
      // repositoryProvider and dataSourceProvider.
      LazyProvider valueProvider = LazyProvider.of(new ValueFactory(3, valueGroup));
      ContextSource outputContextSource = app.contextSource;
      LazyProvider outputProvider = app.outputProvider;
      LazyProvider settingsProvider = app.settingsProvider;
      LazyProvider groupProvider = app.groupProvider;
      // outputFactoryProvider is shared by listProvider and bridgeProvider, among others, so they
      // all build on the same output node.
      LazyProvider outputFactoryProvider = LazyProvider.of(new OutputFactory(outputContextSource, outputProvider, settingsProvider, configFactory, environmentFactory, groupProvider, policy));
      LazyProvider listProvider = LazyProvider.of(new ListFactory(outputFactoryProvider, 1));
      LazyProvider cacheProvider = LazyProvider.of(new CacheFactory(baseFactoryProvider, sharedDataProvider));
      PreferenceSource preferences = baseComponent.preferences;
      LazyProvider trackingProvider = app.trackingProvider;
      LazyProvider trackingFactoryProvider = LazyProvider.of(new TrackingFactory(trackingProvider, preferences, 0));
      LazyProvider retainProvider = LazyProvider.of(new RetainFactory(trackingFactoryProvider, 2));
      // With kind 1, get() casts coreProvider's value to QueueSource and wraps it in a
      // WrappedProvider with ExecutorHolder.defaultExecutor, which must be non-null.
      ValueProviderFactory coreValueFactory = new ValueProviderFactory(coreProvider, 1);
      List fetchEntries = new ArrayList<>(5);
      List fetchSets = new ArrayList<>(3);
      fetchEntries.add(baseComponent.fetchEntry);
      fetchEntries.add(baseComponent.fetchExtraEntry);
      fetchSets.add(baseComponent.fetchSet);
      fetchSets.add(baseComponent.fetchExtraSet);
      fetchEntries.add(listProvider);
      fetchEntries.add(cacheProvider);
      fetchSets.add(retainProvider);
      fetchEntries.add(coreValueFactory);
      ListHolder fetchGroup = new ListHolder(fetchEntries, fetchSets);
      // Fetch group: five entries and three sets, with retainProvider placed among the sets rather
      // than the entries. fetchProvider feeds featureProvider, repositoryProvider and
      // dataSourceProvider.
      LazyProvider fetchProvider = LazyProvider.of(new FetchFactory(fetchGroup, 0));
      LazyProvider filteredProvider = LazyProvider.of(new FilteredFactory(builderProvider, factoryProvider));
      LazyProvider bridgeProvider = LazyProvider.of(new BridgeFactory(outputFactoryProvider, 3));
      LazyProvider sinkProvider = LazyProvider.of(new SinkFactory(baseFactoryProvider, sharedDataProvider, 2));
      // With kind 0, get() casts mergingProvider's value to ItemList and wraps it with the default
      // executor.
      SetOrMapProviderFactory mergingFactory = new SetOrMapProviderFactory(mergingProvider, 0);
      LinkFactory linkFactory = new LinkFactory(coreProvider, 1);
      // Wraps appContext; this one contextValueFactory reaches the flow, instance, layout,
      // verifier, monitor, audit, global, result, feature and renderer factories.
      ValueFactory contextValueFactory = new ValueFactory(5, appContext);
      LazyProvider flowProvider = LazyProvider.of(new FlowFactory(contextValueFactory, mapper, sharedDataProvider));
      KeyedFactory flowKeyedFactory = new KeyedFactory(flowProvider, 2);
      List variantEntries = new ArrayList<>(7);
      List variantSets = new ArrayList<>(3);
      variantEntries.add(baseComponent.variantEntry);
      variantEntries.add(baseComponent.variantExtraEntry);
      variantSets.add(baseComponent.variantSet);
      variantSets.add(baseComponent.variantExtraSet);
      variantSets.add(filteredProvider);
      variantEntries.add(bridgeProvider);
      variantEntries.add(sinkProvider);
      variantEntries.add(mergingFactory);
      variantEntries.add(linkFactory);
      variantEntries.add(flowKeyedFactory);
      // Variant group: seven entries (two from baseComponent plus bridge, sink, merging, link and
      // flow) and three sets, including filteredProvider. Only featureProvider consumes
      // variantProvider.
      ListHolder variantGroup = new ListHolder(variantEntries, variantSets);
      LazyProvider variantProvider = LazyProvider.of(new VariantFactory(1, variantGroup));
      LazyHolder coreHolder = new LazyHolder(0, coreProvider);
      List secondaryWrapperEntries = new ArrayList<>(1);
      List secondaryWrapperSets = new ArrayList<>(1);
      secondaryWrapperSets.add(baseComponent.wrapperGroupSet);
      secondaryWrapperEntries.add(coreHolder);
      // A second Wrapper group, holding coreProvider through coreHolder plus
      // baseComponent.wrapperGroupSet; it reaches sessionFactory as secondaryWrapperProvider.
      ListHolder secondaryWrapperGroup = new ListHolder(secondaryWrapperEntries, secondaryWrapperSets);
      LazyProvider secondaryWrapperProvider = LazyProvider.of(new Wrapper(secondaryWrapperGroup, 2));
      LazyProvider joinInputProvider = app.inputProvider;
      LazyProvider pairingProvider = LazyProvider.of(new PairingFactory(environmentFactory, joinInputProvider));
      JoinFactory joinFactory = new JoinFactory(1, pairingProvider);
      List joinEntries = new ArrayList<>(1);
      new ArrayList<>(1).add(baseComponent.joinSet);
      joinEntries.add(joinFactory);
      int joinMarker = ListHolder.MARKER;
      LazyProvider inputFactoryProvider = LazyProvider.of(new InputFactory(baseFactoryProvider, sharedDataProvider));
      List visibilityEntries = new ArrayList<>(1);
      List visibilitySets = new ArrayList<>(1);
      visibilitySets.add(baseComponent.visibilitySet);
      visibilityEntries.add(inputFactoryProvider);
      // Visibility group: inputFactoryProvider plus baseComponent.visibilitySet;
      // visibilityProvider is used by featureProvider and dataSourceProvider.
      ListHolder visibilityGroup = new ListHolder(visibilityEntries, visibilitySets);
      LazyProvider visibilityProvider = LazyProvider.of(new VisibilityFactory(visibilityGroup, 1));
      LazyProvider proxyProvider = LazyProvider.of(new ProxyFactory(sourceCombinedProvider, 1));
      ModuleFactory coreModuleFactory = new ModuleFactory(coreProvider, 1);
      List typedEntries = new ArrayList<>(7);
      List typedSets = new ArrayList<>(4);
      typedEntries.add(baseComponent.typedEntry);
      typedSets.add(baseComponent.typedSet);
      typedEntries.add(baseComponent.typedSecondEntry);
      typedEntries.add(baseComponent.typedThirdEntry);
      typedSets.add(baseComponent.typedSecondSet);
      typedSets.add(baseComponent.typedThirdSet);
      typedSets.add(baseComponent.typedFourthSet);
      typedEntries.add(baseComponent.typedFourthEntry);
      typedEntries.add(baseComponent.typedFifthEntry);
      typedEntries.add(proxyProvider);
      typedEntries.add(coreModuleFactory);
      // Typed group: seven entries (five from baseComponent, then proxyProvider and
      // coreModuleFactory) and four baseComponent sets; typedProvider goes to sessionFactory.
      ListHolder typedGroup = new ListHolder(typedEntries, typedSets);
      LazyProvider typedProvider = LazyProvider.of(new TypedFactory(typedGroup, 0));
      LazyProvider scopeProvider = LazyProvider.of(new ScopeFactory(valueProvider, 0));
      IndexFactory indexFactory = new IndexFactory(scopeProvider, 1);
      LazyProvider groupFactoryProvider = LazyProvider.of(new GroupFactory(baseFactoryProvider, sharedDataProvider, 0));
      List keySetEntries = new ArrayList<>(2);
      List keySetSets = new ArrayList<>(1);
      keySetSets.add(baseComponent.keySetCollection);
      keySetEntries.add(indexFactory);
      keySetEntries.add(groupFactoryProvider);
      // KeySet group: indexFactory over scopeProvider, which wraps valueProvider, plus
      // groupFactoryProvider and one baseComponent set. keySetProvider goes to repositoryProvider
      // and dataSourceProvider.
      ListHolder keySetGroup = new ListHolder(keySetEntries, keySetSets);
      LazyProvider keySetProvider = LazyProvider.of(new KeySetFactory(keySetGroup, 0));
      Collections.emptyList();
      new ArrayList<>(1).add(baseComponent.keyedSet);
      int keyedSetMarker = ListHolder.MARKER;
      LazyProvider keyedProvider = LazyProvider.of(new KeyedFactory(outputFactoryProvider, 1));
      List keyedEntries = new ArrayList<>(1);
      Collections.emptyList();
      keyedEntries.add(keyedProvider);
      int keyedMarker = ListHolder.MARKER;
      LazyProvider eventFactoryProvider = LazyProvider.of(new EventFactory(baseFactoryProvider, sharedDataProvider, 0));
      QueueFactory queueFactory = new QueueFactory(coreProvider, 0);
      List eventEntries = new ArrayList<>(2);
      new ArrayList<>(1).add(baseComponent.eventSet);
      eventEntries.add(eventFactoryProvider);
      eventEntries.add(queueFactory);
      int eventMarker = ListHolder.MARKER;
      LazyProvider routingProvider = LazyProvider.of(new RoutingFactory(outputFactoryProvider, 2));
      List routingEntries = new ArrayList<>(1);
      Collections.emptyList();
      routingEntries.add(routingProvider);
      int routingMarker = ListHolder.MARKER;
      // relayFactory is shared by contentFactory and by the verifier, monitor and audit factories.
      RelayFactory relayFactory = new RelayFactory(1, environment);
      LazyProvider contentProvider = baseComponent.contentProvider;
      LazyProvider contentExtraProvider = baseComponent.contentExtraProvider;
      ContentFactory contentFactory = new ContentFactory(environmentFactory, relayFactory, contentExtraProvider, variantFactory, contentProvider);
      List bundleEntries = new ArrayList<>(1);
      List bundleSets = new ArrayList<>(1);
      bundleSets.add(baseComponent.bundleSet);
      bundleEntries.add(baseComponent.bundleEntry);
      ListHolder bundleGroup = new ListHolder(bundleEntries, bundleSets);
      BundleFactory bundleFactory = new BundleFactory(bundleGroup, 0);
      NotifierSource notifier = baseComponent.notifier;
      // sessionFactory collects the wrapper, typed, secondary wrapper, bundle and content parts,
      // and only rendererProvider consumes it.
      SessionFactory sessionFactory = new SessionFactory(configFactory, environmentFactory, wrapperProvider, typedProvider, notifier, contentFactory, baseFactoryProvider, bundleFactory, secondaryWrapperProvider);
      // scopeWrapper is shared by scopedInputProvider, featureProvider, exchangeFactory and
      // exchangeCombiner.
      ScopeWrapper scopeWrapper = new ScopeWrapper(5, scope);
      LazyProvider scopeGlobalProvider = app.globalProvider;
      LazyProvider scopedInputProvider = LazyProvider.of(new InputFactory(1, scopeGlobalProvider, scopeWrapper));
      LazyProvider queryProvider = LazyProvider.of(new QueryFactory(builderProvider, factoryProvider, 0));
      List junctionEntries = Collections.emptyList();
      List junctionSets = new ArrayList<>(2);
      junctionSets.add(baseComponent.junctionSet);
      junctionSets.add(queryProvider);
      // The junction group has no single entries and two sets, baseComponent.junctionSet and
      // queryProvider; Collections.emptyList() supplies an immutable empty entry list.
      ListHolder junctionGroup = new ListHolder(junctionEntries, junctionSets);
      LazyProvider featureSourceProvider = baseComponent.sourceProvider;
      LazyProvider junctionProvider = LazyProvider.of(new JunctionFactory(featureSourceProvider, junctionGroup, environmentFactory));
      PreferenceSource featurePreferences = baseComponent.preferences;
      LazyProvider featureConfigProvider = baseComponent.configProvider;
      LazyHolder featureHolder = baseComponent.featureHolder;
      LazyProvider featureEventProvider = app.eventProvider;
      ExecutorProvider featureExecutorProvider = app.executorProvider;
      LazyProvider featureGlobalProvider = app.globalProvider;
      LazyProvider featureInputProvider = app.inputProvider;
      LazyProvider junctionSourceProvider = app.junctionProvider;
      LazyProvider appFeatureProvider = app.featureProvider;
      // featureProvider gathers twenty-two inputs, including the variant, fetch and visibility
      // providers and both scope-derived nodes. operationFactory wraps it for exchangeFactory and
      // rendererProvider.
      LazyProvider featureProvider = LazyProvider.of(new FeatureFactory(featureSourceProvider, featureHolder, rawGroup, scopeWrapper, contextValueFactory, featureEventProvider, variantProvider, fetchProvider, visibilityProvider, environmentFactory, featureExecutorProvider, featurePreferences, builderProvider, scopedInputProvider, featureGlobalProvider, junctionProvider, featureInputProvider, featureConfigProvider, junctionSourceProvider,
            fallbackProvider, appFeatureProvider, mergingProvider));
      OperationFactory operationFactory = new OperationFactory(featureProvider, 2);
      LazyProvider executorFactoryProvider = LazyProvider.of(new ExecutorFactory(5, featureExecutorProvider));
      LazyProvider gatheringDataProvider = app.dataProvider;
      // gatheringProvider is shared by exchangeFactory and workerProvider.
      LazyProvider gatheringProvider = LazyProvider.of(new GatheringFactory(executorFactoryProvider, gatheringDataProvider, featureSourceProvider, featureGlobalProvider, 0));
      LazyProvider exchangeSourceProvider = baseComponent.exchangeProvider;
      ExchangeFactory exchangeFactory = new ExchangeFactory(exchangeSourceProvider, scopeWrapper, gatheringProvider, operationFactory);
      Combiner exchangeCombiner = new Combiner(exchangeSourceProvider, scopeWrapper, 4);
      InstanceFactory contextInstanceFactory = new InstanceFactory(0, contextValueFactory);
      LazyProvider relayProvider = LazyProvider.of(new RelayFactory(2, contextInstanceFactory));
      RoutingFactory layoutRoutingFactory = app.routingFactory;
      // layoutFactory is passed to both viewModelProvider and rendererProvider, so the two share
      // one layout node.
      LayoutFactory layoutFactory = new LayoutFactory(layoutRoutingFactory, featurePreferences, mapper, contextValueFactory, exchangeFactory, exchangeCombiner, gatheringDataProvider, relayProvider);
      // Created empty because the verifier, monitor, audit, global and result factories need a
      // handle on the renderer, while rendererProvider itself takes their providers. Binding the
      // holder afterwards closes that cycle.
      rendererHolder = new LazyHolder();
      LazyProvider verifierProvider = LazyProvider.of(new VerifierFactory(relayFactory, rendererHolder, contextValueFactory, 0));
      LazyProvider monitorProvider = LazyProvider.of(new MonitorFactory(relayFactory, rendererHolder, contextValueFactory, 2));
      LazyProvider auditSettingsProvider = app.settingsProvider;
      LazyProvider auditProvider = LazyProvider.of(new AuditFactory(relayFactory, rendererHolder, contextValueFactory, auditSettingsProvider));
      LazyProvider globalFactoryProvider = LazyProvider.of(new GlobalFactory(1, rendererHolder, contextValueFactory));
      ContextSource resultContextSource = app.contextSource;
      // Assigned before rendererProvider exists, and also one of its inputs.
      viewModelProvider = LazyProvider.of(new ResultFactory(resultContextSource, contextValueFactory, layoutFactory, rendererHolder));
      GuardFactory guardFactory = new GuardFactory(resultContextSource, featurePreferences, 1);
      LazyProvider clockProvider = app.clockProvider;
      // rendererProvider takes nineteen inputs, among them sessionFactory, operationFactory,
      // layoutFactory and the providers built around rendererHolder.
      LazyProvider rendererProvider = LazyProvider.of(new RendererFactory(sessionFactory, gatheringDataProvider, contextValueFactory, operationFactory, layoutFactory, mapper, featureHolder, verifierProvider, monitorProvider, auditProvider, globalFactoryProvider, viewModelProvider, guardFactory, featureEventProvider, featureExecutorProvider, resultContextSource, relayProvider, emptyProvider, clockProvider));
      // The renderer holder may be bound only once.
      if ((ProviderBase) rendererHolder.instance != null) {
         throw new IllegalStateException();
      }
      // Up to this assignment the holder's instance is null; from here on it points at
      // rendererProvider.
      rendererHolder.instance = rendererProvider;
      LazyProvider compositeProvider = baseComponent.compositeProvider;
      LazyProvider compositeExtraProvider = baseComponent.compositeExtraProvider;
      // repositoryProvider and dataSourceProvider share fetch, value and keySet, the two
      // baseComponent composite providers, and requestBuilderProvider; this one adds
      // environmentFactory and variantFactory.
      repositoryProvider = LazyProvider.of(new CompositeFactory(fetchProvider, valueProvider, compositeProvider, keySetProvider, compositeExtraProvider, environmentFactory, variantFactory, requestBuilderProvider));
      LazyProvider pairingSourceProvider = baseComponent.sourceProvider;
      LazyProvider sourcePairingProvider = LazyProvider.of(new PairingFactory(pairingSourceProvider, environmentFactory));
      // Combines app data, gatheringProvider, a pairing of baseComponent.sourceProvider with the
      // environment, and requestBuilderProvider.
      workerProvider = LazyProvider.of(new QualifierFactory(sharedDataProvider, gatheringProvider, sourcePairingProvider, requestBuilderProvider, 1));
      LazyProvider reportSettingsProvider = app.settingsProvider;
      LazyProvider reportInputProvider = app.inputProvider;
      LazyProvider reportGroupProvider = app.groupProvider;
      // Compared with repositoryProvider, takes visibilityProvider and the app settings, input and
      // group providers in place of the environment and variant factories.
      dataSourceProvider = LazyProvider.of(new ReportFactory(fetchProvider, valueProvider, compositeProvider, keySetProvider, compositeExtraProvider, visibilityProvider, reportSettingsProvider, reportInputProvider, reportGroupProvider, requestBuilderProvider));
   }
}
