package app.calls.helpers;

import com.torteren.dialer.callscreen.contacts.R;

/**
 * Coroutine body that only shows a toast asking to select one number; it performs no deletion
 * itself.
 */
@E6.e_2(c = "com.torteren.dialer.callscreen.contacts.extensions.AppExtensionsKt$deleteCallLogs$3", f = "AppExtensions.kt", l = {}, m = "invokeSuspend")
public final class DeleteCallLogsAction extends E6.g_2 implements M6.p_2 {
    public final m0.q_2 resolver;

    public DeleteCallLogsAction(m0.q_2 resolver, C6.e_2 continuation) {
        super(2, continuation);
        this.resolver = resolver;
    }

    @Override
    public final Object d(Object scope, Object continuation) {
        W6.D_2 coroutineScope = (W6.D_2) scope;
        return ((DeleteCallLogsAction) h((C6.e_2) continuation, coroutineScope)).l(y6.l_2.a);
    }

    @Override
    public final C6.e_2 h(C6.e_2 continuation, Object value) {
        return new DeleteCallLogsAction(this.resolver, continuation);
    }

    @Override
    public final Object l(Object result) {
        D6.a_2 coroutineSingletons = D6.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure, before any work.
        y6.h_2.b(result);
        AndroidUtilsKt.showToastResource(this.resolver, R.string.select_one_number_to_enable_this_action);
        return y6.l_2.a;
    }
}
