/*
 * Provider for one shared FeatureFlagsImpl, built when the class loads and held in a Memoized
 * wrapper. get returns that same held instance every time.
 */
package app.locale;

import app.common.Memoized;
import app.common.Provider;

public final class SingletonSupplier implements Provider {
    /*
     * Singleton instance.
     */
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final Memoized holder;

    public SingletonSupplier() {
        FeatureFlagsImpl instance = new FeatureFlagsImpl();
        this.holder = new Memoized<>(instance);
    }

    /**
     * Calling init forces the class to load, which builds the instance.
     */
    public static void init() {
        INSTANCE.get();
    }

    @Override
    public final FeatureFlags get() {
        return (FeatureFlags) holder.value;
    }
}
