/*
 * Coroutine block that shows a toast asking the user to select one number, then finishes. invoke
 * builds a fresh copy through create and runs it at once. The block ends in its first step and
 * never suspends, and it returns Unit.
 */
package app.calls.helpers;

import androidx.fragment.app.FragmentActivity;

import com.torteren.dialer.callscreen.contacts.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.torteren.dialer.callscreen.contacts.extensions.AppExtensionsKt$deleteCallLogs$3", f = "AppExtensions.kt", l = {}, m = "invokeSuspend")
public final class DeleteCallLogsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Activity used as the Context for the toast; create passes it to each new copy of the block.
    public final FragmentActivity resolver;

    public DeleteCallLogsAction(FragmentActivity resolver, Continuation continuation) {
        super(2, continuation);
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The scope argument is not used by the block; only the continuation shapes the new copy.
        return ((DeleteCallLogsAction) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance tied to the given continuation, so one block can be
        // started more than once.
        return new DeleteCallLogsAction(this.resolver, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any UI work happens.
        ResultKt.throwOnFailure(result);
        // The toast is shown on whatever dispatcher the caller launched this block with; nothing
        // here changes the thread.
        AndroidUtilsKt.showToastResource(this.resolver, R.string.select_one_number_to_enable_this_action);
        return Unit.INSTANCE;
    }
}
