package app.contacts.ui2;

import android.content.Intent;

import app.contact.model.AppContact;

import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;

/**
 * Opens a favourite's details screen with the contact in the "app_contact" extra, through the
 * fragment's result launcher.
 */
public final class OpenContactLambda implements M6.l_2 {
    public final FavoriteFragment fragment;

    public OpenContactLambda(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg1) {
        AppContact appContact = (AppContact) arg1;
        N6.k_2.e(appContact, "it");
        m0.q_2 mActivity = fragment.mContext;
        if (mActivity != null) {
            m0.h_2 resultValue = fragment.activityResultLauncher;
            if (resultValue != null) {
                Intent intent = new Intent(mActivity, ContactInfoActivity.class);
                intent.putExtra("app_contact", appContact);
                // Sent through the launcher so the fragment gets a result back when the details
                // screen closes.
                resultValue.a(intent);
                return y6.l_2.a;
            }

            N6.k_2.g("activityResultLauncher");
            throw null;
        } else {
            N6.k_2.g("mContext");
            throw null;
        }
    }
}
