/*
 * Click handler whose int selector decides how target and item are cast and which action runs.
 * Selector 0 hands a conference participant's call to a ContactListAdapter's delete callback. Any
 * other value sends an SMS from a CallBackActivity to a recent call's number.
 */
package app.ui.callscreen;

import android.os.Parcelable;
import android.view.View;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.CallConference;
import app.contact.model.RecentCall2;

import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity;

public final class ContactActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Parcelable item;

    public ContactActionClickListener(Object obj, Parcelable parcelable, int i2) {
        this.id = i2;
        this.target = obj;
        this.item = parcelable;
    }

    @Override
    public final void onClick(View view) {
        // The casts below happen only when the click arrives, so a selector that does not match
        // the target and item types fails then with ClassCastException.
        switch (this.id) {
            case 0:
                ContactListAdapter contactListAdapter = (ContactListAdapter) this.target;
                contactListAdapter.onDeleteClick.invoke(((CallConference) this.item).call);
                return;
            default:
                CallBackActivity callBackActivity = (CallBackActivity) this.target;
                int i2 = CallBackActivity.DEFAULT_ZERO;
                String str = ((RecentCall2) this.item).number;
                CallHelpersKt.sendSms(callBackActivity, str, true);
                return;
        }
    }
}
