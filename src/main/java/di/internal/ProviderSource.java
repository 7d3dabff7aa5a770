package di.internal;

/**
 * Type of the sources that DoubleCheckProvider.of accepts as delegates.
 */
public abstract interface ProviderSource<T> extends x6.a_2<T> {
}
