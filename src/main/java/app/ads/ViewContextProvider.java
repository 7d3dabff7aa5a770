/*
 * Assembles one of two view-side objects on each call to get, chosen by the constructor that built
 * the instance: kind 0 builds a ViewContext through createContext, and kind 1 builds a
 * LayoutRenderer. Both read modules held by factory objects, resolve lazy providers, and take
 * request info, version info and a session key from shared factories. The ten fields hold
 * different types per kind and their names do not describe their contents, so every read casts to
 * the type its constructor stored.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.util.concurrent.Executor;

import sdk.VersionInfo;

public final class ViewContextProvider implements Provider2 {

    public final int kind;

    public final Provider2 sharedProvider;
    public final Provider2 viewProvider;
    public final Provider2 clientProvider;
    public final LazyProvider contextProvider;
    public final LazyProvider executorProvider;
    public final LazyProvider handlerProvider;
    public final ValueSource lifecycleHolder;
    public final Provider2 intentProvider;
    public final Provider2 sessionProvider;
    public final Provider2 packageProvider;

    /**
     * Kind 1: the three holder factories supply the layout, style and placement modules. dynamic,
     * executor and handler yield the policy store, scheduler and layout listener, and intentSource
     * yields the Context. uriHelper, log and workerSource give request info, version info and the
     * session key.
     */
    public ViewContextProvider(
            LayoutHolderFactory sharedContext,
            StyleHolderFactory provider,
            KeyedFactory session,
            LazyProvider dynamic,
            LazyProvider executor,
            LazyProvider handler,
            LazyProvider intentSource,
            RequestInfoFactory uriHelper,
            VersionFactory log,
            Dispatcher workerSource
    ) {
        this.kind = 1;
        this.sharedProvider = sharedContext;
        this.viewProvider = provider;
        this.clientProvider = session;
        this.contextProvider = dynamic;
        this.executorProvider = executor;
        this.handlerProvider = handler;
        this.lifecycleHolder = intentSource;
        this.intentProvider = uriHelper;
        this.sessionProvider = log;
        this.packageProvider = workerSource;
    }

    /**
     * Kind 0: source gives the RequestBundle and lazyAddr the Context. controller, intercepts,
     * decoder and helper hold the view modules, and interactor holds the observer module.
     * targetNested gives the Analytics, factoryAddr is wrapped lazily, and avoidSpan gives the
     * Executor.
     */
    public ViewContextProvider(
            BundleFactory source,
            LazyProvider lazyAddr,
            IndexedFactory controller,
            ContextFactory intercepts,
            VersionFactory decoder,
            KeyedFactory helper,
            SlotFactory interactor,
            LazyProvider targetNested,
            SlotFactory factoryAddr,
            LazyProvider avoidSpan
    ) {
        this.kind = 0;
        this.sharedProvider = source;
        this.contextProvider = lazyAddr;
        this.viewProvider = controller;
        this.clientProvider = intercepts;
        this.lifecycleHolder = decoder;
        this.intentProvider = helper;
        this.sessionProvider = interactor;
        this.executorProvider = targetNested;
        this.packageProvider = factoryAddr;
        this.handlerProvider = avoidSpan;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 takes the LayoutRenderer branch.
        switch (this.kind) {
            case 0:
                return createContext();
            default: {
                LayoutModule layoutModule = (LayoutModule) ((LayoutHolderFactory) this.sharedProvider).module;
                LayoutModule styleModule = (LayoutModule) ((StyleHolderFactory) this.viewProvider).module;
                LayoutModule placementModule = (LayoutModule) ((KeyedFactory) this.clientProvider).module;
                PolicyStore policyStore = (PolicyStore) this.contextProvider.get();
                Scheduler scheduler = (Scheduler) this.executorProvider.get();
                LayoutListener layoutListener = (LayoutListener) this.handlerProvider.get();
                Context loaderContext = (Context) ((LazyProvider) this.lifecycleHolder).get();
                RequestInfo requestInfo = ((RequestInfoFactory) this.intentProvider).requestInfo();
                VersionInfo versionInfo = ((VersionFactory) this.sessionProvider).versionInfo();
                SessionKey sessionKey = ((Dispatcher) this.packageProvider).sessionKey();
                return new LayoutRenderer(layoutModule.layout, styleModule.style, placementModule.placement, policyStore, scheduler, layoutListener, loaderContext, requestInfo, versionInfo, sessionKey);
            }
        }
    }

    public ViewContext createContext() {
        // BundleFactory.get returns a RequestBundle directly, so no cast is needed.
        RequestBundle eventBus = ((BundleFactory) this.sharedProvider).get();
        Context mainThread = (Context) this.contextProvider.get();
        ViewTracker wakeLock = ((ViewModule) ((IndexedFactory) this.viewProvider).module).tracker;
        // The tracker, view and observer are each checked with Checks.checkNotNull before being
        // passed on; the view state and reporter are not checked.
        Checks.checkNotNull(wakeLock);
        View view = ((ViewModule) ((ContextFactory) this.clientProvider).module).view;
        Checks.checkNotNull(view);
        ViewModule batteryImpl = (ViewModule) ((VersionFactory) this.lifecycleHolder).module;
        ViewReporter uri = ((ViewModule) ((KeyedFactory) this.intentProvider).module).reporter;
        ViewObserver wakeLock2 = (ViewObserver) ((ObserverModule) ((SlotFactory) this.sessionProvider).module).observer;
        Checks.checkNotNull(wakeLock2);
        Analytics analytics = (Analytics) this.executorProvider.get();
        // The packageProvider factory is wrapped with LazyProvider.lazy instead of being read
        // here.
        LazyValue lazyObserver = LazyProvider.lazy((SlotFactory) this.packageProvider);
        Executor executor = (Executor) this.handlerProvider.get();
        return new ViewContext(eventBus, mainThread,
                wakeLock, view, batteryImpl.state, uri, wakeLock2, analytics, lazyObserver, executor);
    }
}
