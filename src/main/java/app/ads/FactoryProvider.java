/*
 * Provides one of two objects, depending on which constructor built the instance. Kind 0 yields a
 * ClientInfoListener wrapped in a ListenerPair on the background executor, and kind 1 yields an
 * AdFormatHandler through createFactory. The four source fields hold different types per kind, and
 * get and createFactory cast them to match the constructor that filled them.
 */
package app.ads;

import android.content.Context;

import sdk.VersionInfo;

public final class FactoryProvider implements Provider2 {

    public final int kind;

    public final LazyProvider contextSource;
    public final Dispatcher keyProvider;
    public final Provider2 appSource;
    public final ValueSource clientSource;

    @Override
    public final Object get() {
        // The switch handles only kind 0; every other kind falls through to createFactory.
        switch (kind) {
            case 0:
                final Context context = (Context) this.contextSource.get();
                final VersionInfo versionInfo = ((VersionFactory) this.appSource).versionInfo();
                final RequestInfo requestInfo = ((RequestInfoFactory) this.clientSource).requestInfo();

                // In both modes the session key comes from the dispatcher.
                final SessionKey key = this.keyProvider.sessionKey();

                ClientInfoListener current = new ClientInfoListener(context, versionInfo, requestInfo, key);
                ListenerPair pair = new ListenerPair(current, ExecutorRegistry.backgroundExecutor);

                return pair;
        }

        return this.createFactory();
    }

    public FactoryProvider(
            LazyProvider dynamicProvider,
            VersionFactory appProvider,
            RequestInfoFactory clientProvider,
            Dispatcher keyProvider
    ) {
        // Kind 0: contextSource yields a Context, appSource is a VersionFactory and clientSource
        // is a RequestInfoFactory.
        this.kind = 0;

        this.contextSource = dynamicProvider;
        this.appSource = appProvider;
        this.clientSource = clientProvider;
        this.keyProvider = keyProvider;
    }

    public FactoryProvider(
            ContextFactory appSource,
            Dispatcher keyProvider,
            LazyProvider dynamicProvider,
            LazyProvider clientProvider
    ) {
        // Kind 1: contextSource yields FormatSettings, appSource is a ContextFactory and
        // clientSource is a LazyProvider yielding a Configuration.
        this.kind = 1;

        this.contextSource = dynamicProvider;
        this.keyProvider = keyProvider;
        this.appSource = appSource;
        this.clientSource = clientProvider;
    }

    /**
     * Builds a new handler on each call from settings, session key, context and configuration; its
     * casts match only what the kind 1 constructor stores.
     */
    public AdFormatHandler createFactory() {
        final FormatSettings settings = (FormatSettings) this.contextSource.get();
        final SessionKey key = this.keyProvider.sessionKey();
        final Context context = ((ContextFactory) this.appSource).context();
        final Configuration configuration = (Configuration) ((LazyProvider) this.clientSource).get();

        AdFormatHandler handler = new AdFormatHandler(settings, key, context, configuration);

        return handler;
    }
}
