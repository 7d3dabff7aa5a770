package app.ui.callscreen;

/**
 * Default action that does nothing.
 */
public final class NoOpActionE implements M6.a_2 {
    @Override
    public final Object invoke() {
        return y6.l_2.a;
    }
}
