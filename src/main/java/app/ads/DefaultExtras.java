/*
 * A ProxyBase subclass whose protected constructor passes null for both base arguments.
 */
package app.ads;

public final class DefaultExtras extends ProxyBase {
    protected DefaultExtras() {
        super(null, null);
    }
}
