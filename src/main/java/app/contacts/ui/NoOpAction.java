/*
 * Function1 that takes a ContactPhone, null-checks it and returns Unit, giving
 * ContactPhonesAdapter a long-press default that does nothing.
 */
package app.contacts.ui;

import app.contact.model.ContactPhone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpAction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        // Any argument that is not a ContactPhone fails this cast.
        ContactPhone contactPhone = (ContactPhone) obj;
        // A null argument throws here.
        Intrinsics.checkNotNullParameter(contactPhone, "it");
        return Unit.INSTANCE;
    }
}
