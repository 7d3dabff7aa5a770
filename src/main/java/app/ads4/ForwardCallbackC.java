package app.ads4;

/**
 * Calls the owner's current onAdShown at invoke time, so a later reassignment is honoured.
 */
public final class ForwardCallbackC implements M6.a_2 {

    public final NativeAdHolder2 owner;

    public ForwardCallbackC(NativeAdHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        NativeAdHolder2 nativeAdHolder2 = owner;
        // Read on each invoke rather than captured at construction.
        M6.a_2 onAdShown = nativeAdHolder2.onAdShown;
        onAdShown.invoke();
        return y6.l_2.a;
    }
}
