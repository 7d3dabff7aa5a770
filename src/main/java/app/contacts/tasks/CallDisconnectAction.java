/*
 * Disconnects whatever telecom Call it is given; the value must be a Call or the cast fails.
 */
package app.contacts.tasks;

import android.telecom.Call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallDisconnectAction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        ((Call) value).disconnect();
        return Unit.INSTANCE;
    }
}
