/*
 * Every StateSource method here throws NullPointerException through throw null, so none can be
 * called.
 */
package app.ads;

public final class StubProvider implements StateSource {
    @Override
    public final State getState() {
        throw null;
    }

    @Override
    public final int getCount() {
        throw null;
    }

    @Override
    public final boolean isReady() {
        throw null;
    }
}
