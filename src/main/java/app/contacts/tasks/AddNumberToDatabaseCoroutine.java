/*
 * Coroutine body that records a number or a contact as a flash contact through the phone DAO of
 * the given activity. invoke uses create to build a fresh instance bound to the supplied
 * continuation, then runs invokeSuspend with Unit. invokeSuspend inserts one FlashContact and
 * returns Unit without suspending.
 */
package app.contacts.tasks;

import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import entities.FlashContact;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity$addNumberToDatabase$1", f = "FlashOnCallActivity.kt", l = {}, m = "invokeSuspend")
public final class AddNumberToDatabaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppContact contact;
    public final String number;
    public final FlashOnCallActivity activity;

    // The 2 given to the superclass is the lambda's arity, matching the two arguments of invoke.
    public AddNumberToDatabaseCoroutine(AppContact appContact, FlashOnCallActivity flashOnCallActivity, String str, Continuation<? super AddNumberToDatabaseCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.contact = appContact;
        this.activity = flashOnCallActivity;
        this.number = str;
    }

    @Override // M6.p_2
    public final Object invoke(Object obj, Object continuation) {
        return ((AddNumberToDatabaseCoroutine) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Copies the three captured values into a new instance, so each run has its own continuation.
    @Override // E6.g_2
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddNumberToDatabaseCoroutine(this.contact, this.activity, this.number, continuation);
    }

    @Override // E6.g_2
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so no insert happens after an error.
        ResultKt.throwOnFailure(obj);
        AppContact appContact = this.contact;
        FlashOnCallActivity flashOnCallActivity = this.activity;
        // Without a contact the row gets id 0, the raw number in the name position and an empty
        // photo string; otherwise it gets the contact's id, name and photo URI.
        if (appContact == null) {
            CallHelpersKt.getPhoneDao(flashOnCallActivity).insertFlashContact(new FlashContact(null, 0, this.number, ""));
        } else {
            CallHelpersKt.getPhoneDao(flashOnCallActivity).insertFlashContact(new FlashContact(null, appContact.contactId, appContact.name, appContact.photoUri));
        }
        return Unit.INSTANCE;
    }
}
