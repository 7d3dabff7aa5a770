/*
 * Provider for one shared ValueFlagsImpl, created in the constructor and held in a Memoized
 * wrapper. get returns the held value, cast to ValueFlags.
 */
package app.locale;

import app.common.Memoized;
import app.common.Provider;

/**
 * Supplies the lazily created value flags.
 */
public final class ValueSupplier implements Provider {

    /**
     * Singleton instance.
     */
    public static final ValueSupplier INSTANCE = new ValueSupplier();

    public final Memoized holder;

    public ValueSupplier() {
        ValueFlagsImpl instance = new ValueFlagsImpl();
        this.holder = new Memoized<>(instance);
    }

    @Override
    public final Object get() {
        return (ValueFlags) holder.value;
    }
}
