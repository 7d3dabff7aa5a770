package app.contacts.tasks;

import app.calls.helpers.CallHelpersKt;
import app.database.schema.ReceiverSink;
import app.entities.QuickResponse;
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity;

/**
 * Coroutine body for deleting one quick response row by its id.
 */
@E6.e_2(c = "com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity$deleteResponse$1", f = "QuickResponseActivity.kt", l = {}, m = "invokeSuspend")
public final class DeleteResponseJob extends E6.g_2 implements M6.p_2 {
    public final QuickResponseActivity activity;
    public final QuickResponse response;

    public DeleteResponseJob(QuickResponseActivity quickResponseActivity, QuickResponse quickResponse, C6.e_2<? super DeleteResponseJob> continuation) {
        super(2, (C6.e_2) continuation);
        this.activity = quickResponseActivity;
        this.response = quickResponse;
    }

    @Override // M6.p_2
    public final Object d(Object obj, Object obj2) {
        W6.D_2 coroutineScope = (W6.D_2) obj;
        // Builds a fresh job bound to the given continuation, then runs it with the unit value.
        return ((DeleteResponseJob) h((C6.e_2) obj2, coroutineScope)).l(y6.l_2.a);
    }

    @Override
    public final C6.e_2 h(C6.e_2 continuation, Object obj) {
        return new DeleteResponseJob(this.activity, this.response, continuation);
    }

    @Override
    public final Object l(Object obj) {
        D6.a_2 coroutineSingletons = D6.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure before any work is done.
        y6.h_2.b(obj);
        ReceiverSink phoneDao = CallHelpersKt.getPhoneDao(this.activity);
        Integer num = this.response.id;
        // The response must already have a database id; an unsaved response fails here instead of
        // deleting.
        N6.k_2.b(num);
        phoneDao.deleteById(num);
        return y6.l_2.a;
    }
}
