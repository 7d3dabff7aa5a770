package app.ui.callscreen;

/**
 * Default action that does nothing.
 */
public final class NoOpActionC implements M6.a_2 {
    @Override
    public final Object invoke() {
        return y6.l_2.a;
    }
}
