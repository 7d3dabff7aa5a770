/*
 * Zero-argument function whose invoke() always returns null; w is a shared instance built with
 * arity 0.
 */
package u0;

public final class B0_2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final B0_2 w = new B0_2(0);

    @Override
    public final Object invoke() {
        return null;
    }

    public B0_2(int arity) {
        super(arity);
    }
}
