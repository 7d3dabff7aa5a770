package app.contacts.ui2;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;

/**
 * Despite the name, this clears the contact's starred flag, removing it from favourites.
 */
public final class ContactCallLambda implements M6.l_2 {
    public final FavoriteFragment fragment;

    public ContactCallLambda(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg1) {
        AppContact contact = (AppContact) arg1;
        N6.k_2.e(contact, "it");
        m0.q_2 activity = fragment.mContext;
        if (activity != null) {
            // Passing false unstars the contact by its contactId.
            CallHelpersKt.setStarred(contact.contactId, activity, false);
            return y6.l_2.a;
        } else {
            N6.k_2.g("mContext");
            throw null;
        }
    }

}
