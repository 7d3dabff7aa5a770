package app.ads4;

/**
 * Callback that does nothing and returns y6.l_2.a.
 */
public final class NoOpCallbackH implements M6.a_2 {

    @Override
    public final Object invoke() {
        return y6.l_2.a;
    }
}
