package app.ads4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that does nothing and returns Unit.INSTANCE.
 */
public final class NoOpCallback implements Function0<Unit> {

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
