/*
 * A zero-argument callback that does nothing and returns Unit.INSTANCE.
 */
package app.ui.callscreen;

public final class NoOpActionA implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
