/*
 * Kotlin one-argument callback that takes a RecentCall2 and dials its number through
 * CallHelpersKt.callNumber, passing the owning CallLogFragment's activity and false as the third
 * argument. It returns Unit once the call has been handed off.
 */
package app.callback.ui;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.RecentCall2;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallActionHandler implements Function1 {
    public final CallLogFragment owner;

    public CallActionHandler(CallLogFragment callLogFragment) {
        this.owner = callLogFragment;
    }

    public final Object invoke(Object obj) {
        // An argument that is not a RecentCall2 throws ClassCastException, and a null one fails
        // the following not-null check.
        RecentCall2 recentCall2 = (RecentCall2) obj;
        Intrinsics.checkNotNullParameter(recentCall2, "myRecentCall");
        FragmentActivity activityContext = this.owner.context;
        if (activityContext != null) {
            CallHelpersKt.callNumber(activityContext, recentCall2.number, false);
            return Unit.INSTANCE;
        }
        // Reached only when the fragment has not been attached yet and its context is still null.
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        throw null;
    }
}
