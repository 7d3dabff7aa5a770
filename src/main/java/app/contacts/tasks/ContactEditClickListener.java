/*
 * A click handler picks its action from a kind code. It can close the call-button screen, send
 * digit '9' on the call screen, open the system editor for the shown contact, or open speed-dial
 * slot "6". It can also start adding a contact from the contact list, and any other kind sends 9
 * from the dialpad. The target must be the type that the chosen branch casts to.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallButtonActivity;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import app.contacts.ui2.ContactListFragment;
import app.contacts.ui2.DialpadFragment;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class ContactEditClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ContactEditClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 simply closes the call-button screen.
                int noPosition = CallButtonActivity.NO_POSITION;
                ((CallButtonActivity) this.target).finish();
                return;
            case 1:
                int defaultValue = CallScreenActivity.defaultValue;
                ((CallScreenActivity) this.target).handlePenDigitPress('9');
                return;
            case 2:
                ContactInfoActivity contactInfoActivity = (ContactInfoActivity) this.target;
                AppContact appContact = contactInfoActivity.appContact;
                if (appContact != null) {
                    Regex pattern = CallHelpersKt.nonDigitFilter;
                    try {
                        // Rebuilds a lookup URI from the contact id and lookup key, then opens the
                        // editor with ACTION_EDIT on the contact item type. Any failure, such as
                        // no app handling the intent, shows a toast instead.
                        Uri lookupUri = ContactsContract.Contacts.getLookupUri(appContact.contactId, appContact.lookUpKey);
                        Intent intent = new Intent("android.intent.action.EDIT");
                        intent.setDataAndType(lookupUri, "vnd.android.cursor.item/contact");
                        contactInfoActivity.startActivity(intent);
                        return;
                    } catch (Exception e) {
                        AndroidUtilsKt.showToastResource(contactInfoActivity, 2131951797);
                        return;
                    }
                } else {
                    // Without an appContact there is nothing to edit, so Kotlin's
                    // uninitialized-property exception is thrown.
                    Intrinsics.throwUninitializedPropertyAccessException("appContact");
                    throw null;
                }
            case 3:
                int defaultFlag = SpeedDialActivity.DEFAULT_FLAG;
                ((SpeedDialActivity) this.target).showSpeedDialOptions("6");
                return;
            case 4:
                // Kind 4 calls addContact with the fragment's context and null as the second
                // argument; an unset mContext throws first.
                ContactListFragment this$0 = (ContactListFragment) this.target;
                Context activityContext = this$0.mContext;
                if (activityContext != null) {
                    CallHelpersKt.addContact(activityContext, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            default:
                DialpadFragment this$02 = (DialpadFragment) this.target;
                // The tone plays before the context check, so an unset mContext throws after the
                // tone but before showNumber runs.
                this$02.playDtmfTone(9);
                androidx.fragment.app.FragmentActivity mContext = this$02.mContext;
                if (mContext != null) {
                    this$02.showNumber(AndroidUtilsKt.getStringRes(mContext, 2131951981), true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
        }
    }
}
