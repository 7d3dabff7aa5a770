/*
 * Wraps a ProviderSource so that its value is created on the first get() and returned by every
 * later call. The volatile instance holds the UNINITIALIZED sentinel until the value exists, so a
 * null result is cached too. Create instances with of(): an instance built with new has a null
 * instance, and its get() returns null without calling any factory.
 */
package di.internal;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile ProviderSource factory;
    public volatile Object instance;

    public static Provider of(ProviderSource delegate) {
        if ((Object) delegate instanceof DoubleCheckProvider) {
            return delegate;
        }
        DoubleCheckProvider provider = new DoubleCheckProvider<>();
        provider.instance = UNINITIALIZED;
        provider.factory = delegate;
        return provider;
    }

    @Override
    public final T get() {
        // This first read takes no lock; because the field is volatile, calls after initialization
        // return here without synchronizing.
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                // The value is re-read under the lock because another thread may have finished
                // while this one waited; without it the factory could run twice.
                result = this.instance;
                if (result == uninitialized) {
                    // synchronized is reentrant, so a factory that calls get() again runs the
                    // factory in that inner call and stores its result, which the check below
                    // compares with this one. If the factory throws, the sentinel and the factory
                    // stay in place, so the next get() retries.
                    result = factory.get();
                    Object current = this.instance;
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // The factory is never reached again once instance is set, so clearing it lets
                    // it be garbage collected.
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
