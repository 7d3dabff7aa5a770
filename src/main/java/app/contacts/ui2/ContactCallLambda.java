/*
 * Callback for a contact on FavoriteFragment that clears the contact's starred flag through
 * CallHelpersKt.setStarred, using the fragment's activity, and returns Unit. A null contact fails
 * the parameter check, and an unset mContext throws UninitializedPropertyAccessException.
 */
package app.contacts.ui2;

import androidx.fragment.app.FragmentActivity;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactCallLambda implements Function1 {
    public final FavoriteFragment fragment;

    public ContactCallLambda(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg1) {
        AppContact contact = (AppContact) arg1;
        Intrinsics.checkNotNullParameter(contact, "it");
        FragmentActivity activity = fragment.mContext;
        if (activity != null) {
            CallHelpersKt.setStarred(activity, contact.contactId, false);
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }

}
