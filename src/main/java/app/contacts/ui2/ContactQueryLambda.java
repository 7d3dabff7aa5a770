/*
 * Invoked with a recent call from RecentFragment. It hands the call and its contact lookup key to
 * OpenContactJobKt.openActivity in a coroutine on the IO dispatcher, and returns Unit at once
 * without waiting for that job.
 */
package app.contacts.ui2;

import app.contact.model.RecentCall2;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ContactQueryLambda implements Function1<RecentCall2, Unit> {
    public final RecentFragment fragment;

    public ContactQueryLambda(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(RecentCall2 call) {
        Intrinsics.checkNotNullParameter(call, "it");
        RecentFragment fragment = this.fragment;
        fragment.getClass();
        // lookupKey must not be null here, because length() is called on it right away.
        String lookupKey = call.lookupKey;
        // An empty lookup key is passed on as null
        String key = lookupKey.length() == 0 ? null : lookupKey;
        // Each call gets a fresh coroutine scope that is not tied to the fragment's lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> OpenContactJobKt.openActivity(fragment, key, call, continuation));
        return Unit.INSTANCE;
    }
}
