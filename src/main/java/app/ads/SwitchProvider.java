/*
 * Returns a value chosen by kind, with source cast to the type that kind expects: a context
 * handle, settings built from context and runtime config, a plain value, a preset, a source
 * callback, or a scope module's value.
 */
package app.ads;

import android.content.Context;

public final class SwitchProvider implements ValueProvider {
    public final int kind;
    public final Object source;

    public SwitchProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new ContextHandle(((ContextModuleProvider) source).context());

            case 1:
                ContextConfigPair pair = (ContextConfigPair) source;
                Context context = ((ContextModuleProvider) pair.contextProvider).context();
                RuntimeConfig config = ((ExternalConfigProvider) pair.configProvider).config();
                ContextSettings contextSettings = new ContextSettings(context, config.settings);
                return new SettingsHolder(contextSettings);

            case 2:
                return ((ValueSource) source).value();

            case 3:
                return (PresetValue) source;

            case 4:
                InstanceProvider holder = (InstanceProvider) source;
                return new SourceCallback(3, (ListenerSource) holder.instance);

            // Any kind other than 0 to 4 lands here and needs a ScopeModule source; a mismatched
            // source throws ClassCastException.
            default:
                return ((ScopeModule) source).value;
        }
    }
}
