package app.contacts.tasks;

import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import app.database.schema.FlashContact;

/**
 * Coroutine body that stores a flash entry for a contact, or for a bare number when there is no
 * contact.
 */
@E6.e_2(c = "com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity$addNumberToDatabase$1", f = "FlashOnCallActivity.kt", l = {}, m = "invokeSuspend")
public final class AddNumberToDatabaseCoroutine extends E6.g_2 implements M6.p_2 {
    public final AppContact contact;
    public final String number;
    public final FlashOnCallActivity activity;

    public AddNumberToDatabaseCoroutine(AppContact appContact, FlashOnCallActivity flashOnCallActivity, String str, C6.e_2<? super AddNumberToDatabaseCoroutine> continuation) {
        super(2, (C6.e_2) continuation);
        this.contact = appContact;
        this.activity = flashOnCallActivity;
        this.number = str;
    }

    @Override // M6.p_2
    public final Object d(Object obj, Object continuation) {
        // Builds a fresh instance bound to the continuation and runs it with a unit input.
        return ((AddNumberToDatabaseCoroutine) h((C6.e_2) continuation, obj)).l(y6.l_2.a);
    }

    @Override // E6.g_2
    public final C6.e_2 h(C6.e_2 continuation, Object obj) {
        return new AddNumberToDatabaseCoroutine(this.contact, this.activity, this.number, continuation);
    }

    @Override // E6.g_2
    public final Object l(Object obj) {
        // Rethrows if the incoming result carries a failure, before any database work.
        y6.h_2.b(obj);
        AppContact appContact = this.contact;
        FlashOnCallActivity flashOnCallActivity = this.activity;
        if (appContact == null) {
            // A bare number is stored with contact id 0 and an empty photo string, and the number
            // goes in the slot a contact's name would use.
            CallHelpersKt.getPhoneDao(flashOnCallActivity).insert(new FlashContact(null, 0, this.number, ""));
        } else {
            CallHelpersKt.getPhoneDao(flashOnCallActivity).insert(new FlashContact(null, appContact.contactId, appContact.name, appContact.photoUri));
        }
        return y6.l_2.a;
    }
}
