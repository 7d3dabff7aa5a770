package u0;

public final class B0_2 extends N6.l_2 implements M6.a_2 {
    public static final B0_2 w = new B0_2(0);

    @Override
    public final Object invoke() {
        return null;
    }

    public B0_2(int arity) {
        super(arity);
    }
}
