/*
 * Deprecated HolderBase subclass whose static initializer builds one instance when the class is
 * initialized.
 */
package app.ads;

@Deprecated
public final class LegacyHolder extends HolderBase {
    static {
        new LegacyHolder();
    }
}
