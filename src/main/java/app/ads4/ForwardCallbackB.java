/*
 * Kotlin no-argument callback that forwards to its NativeAdHolder2's onAdShown, reading that field
 * at call time so a later reassignment is used.
 */
package app.ads4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ForwardCallbackB implements Function0<Unit> {

    public final NativeAdHolder2 owner;

    public ForwardCallbackB(NativeAdHolder2 owner) {
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        NativeAdHolder2 nativeAdHolder2 = owner;
        Function0<Unit> onAdShown = nativeAdHolder2.onAdShown;
        onAdShown.invoke();
        return Unit.INSTANCE;
    }
}
