/*
 * Marker interface: a javax.inject.Provider with no extra members, the type that
 * DoubleCheckProvider.of accepts.
 */
package di.internal;

import javax.inject.Provider;

public abstract interface ProviderSource<T> extends Provider<T> {
}
