/*
 * Opens the details screen for a contact tapped on FavoriteFragment. It builds an intent for
 * ContactInfoActivity with the contact in the "app_contact" extra and starts it through the
 * fragment's activityResultLauncher, so the result goes to whatever callback that launcher was
 * registered with. Both mContext and activityResultLauncher must be set, or
 * UninitializedPropertyAccessException naming the missing field is thrown.
 */
package app.contacts.ui2;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import app.contact.model.AppContact;

import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OpenContactLambda implements Function1<Object, Object> {
    public final FavoriteFragment fragment;

    public OpenContactLambda(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object arg1) {
        AppContact appContact = (AppContact) arg1;
        Intrinsics.checkNotNullParameter(appContact, "it");
        FragmentActivity mActivity = fragment.mContext;
        if (mActivity != null) {
            ActivityResultLauncher resultValue = fragment.activityResultLauncher;
            // mContext is checked before the launcher, so when both are unset the error names
            // mContext.
            if (resultValue != null) {
                Intent intent = new Intent(mActivity, ContactInfoActivity.class);
                intent.putExtra("app_contact", appContact);
                resultValue.launch(intent);
                return Unit.INSTANCE;
            }

            Intrinsics.throwUninitializedPropertyAccessException("activityResultLauncher");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
