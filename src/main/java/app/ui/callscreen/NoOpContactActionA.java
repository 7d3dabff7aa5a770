/*
 * Default onItemClick of ContactsAdapter: throws on a null contact, and otherwise does nothing and
 * returns Unit.
 */
package app.ui.callscreen;

import app.contact.model.RecentCall2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpContactActionA implements Function1<RecentCall2, Unit> {
    @Override
    public final Unit invoke(RecentCall2 obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        return Unit.INSTANCE;
    }
}
