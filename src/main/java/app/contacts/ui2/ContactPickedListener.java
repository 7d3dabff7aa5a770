/*
 * Kotlin callback that receives the contact picked in a bottom sheet. It starts
 * ContactInfoActivity for that contact through the dialpad fragment's context, dismisses the
 * sheet, and returns Unit as Function1 requires.
 */
package app.contacts.ui2;

import android.content.Context;
import android.content.Intent;

import app.contact.model.AppContact;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ContactPickedListener implements Function1 {
    public final DialpadFragment owner;
    public final BottomSheetDialog dialog;

    public ContactPickedListener(DialpadFragment dialpadFragment, BottomSheetDialog bottomSheetDialog) {
        this.owner = dialpadFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public Object invoke(Object obj) {
        AppContact appContact = (AppContact) obj;
        // A null contact fails here with Kotlin's null-parameter exception. An argument that is
        // not an AppContact fails earlier, at the cast.
        Intrinsics.checkNotNullParameter(appContact, "it");

        DialpadFragment dialpadFragment = this.owner;
        Context mContext = dialpadFragment.mContext;
        if (mContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }

        Intent intent = new Intent(mContext, ContactInfoActivity.class);
        // The contact travels under the extra key app_contact, so the receiving activity must read
        // that key. putExtra only accepts it because AppContact is Parcelable or Serializable.
        intent.putExtra("app_contact", appContact);
        mContext.startActivity(intent);
        // The sheet is dismissed only after startActivity returns, so a start that throws leaves
        // the sheet open.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
