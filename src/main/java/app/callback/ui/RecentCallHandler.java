/*
 * Callback that takes a RecentCall2 and launches a RecentCallCoroutine on the IO dispatcher with
 * the call's lookup key, the owning CallLogFragment and the call itself. It returns Unit at once
 * without waiting for the coroutine.
 */
package app.callback.ui;

import app.contact.model.RecentCall2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RecentCallHandler implements Function1 {
    public final CallLogFragment owner;

    public RecentCallHandler(CallLogFragment callLogFragment) {
        this.owner = callLogFragment;
    }

    public final Object invoke(Object obj) {
        RecentCall2 recentCall2 = (RecentCall2) obj;
        Intrinsics.checkNotNullParameter(recentCall2, "myRecentCall");
        CallLogFragment callLogFragment = this.owner;
        // getClass() here only forces a NullPointerException if owner is null; its result is
        // unused.
        callLogFragment.getClass();
        String str = recentCall2.lookupKey;
        // An empty lookup key is passed on as null, so an empty key and a missing key reach the
        // coroutine in the same form.
        if (str.length() == 0) {
            str = null;
        }
        // The coroutine runs in its own scope, not tied to the fragment's lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentCallCoroutine(str, callLogFragment, recentCall2));
        return Unit.INSTANCE;
    }
}
