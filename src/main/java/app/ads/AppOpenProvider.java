/*
 * Supplies the constant AdKind.APP_OPEN from every get call.
 */
package app.ads;

public final class AppOpenProvider implements ValueProvider {
    @Override
    public final Object get() {
        return AdKind.APP_OPEN;
    }
}
