/*
 * Holds the Xy passed to the constructor in final field a.
 */
package O2;

public final class mw {
    public final Xy a;

    public mw(Xy config) {
        this.a = config;
    }
}
