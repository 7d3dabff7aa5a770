/*
 * Applies a per-call action chosen by type. Type 0 splits the given telecom Call out of its
 * conference. Other types only null-check a CallBackground and do nothing else. Both return Unit.
 */
package app.contacts.tasks;

import android.telecom.Call;

import app.contact.model.CallBackground;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallConferenceAction implements Function1 {
    public final int type;

    public CallConferenceAction(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.type) {
            case 0:
                ((Call) value).splitFromConference();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((CallBackground) value, "it");
                return Unit.INSTANCE;
        }
    }
}
