/*
 * Click handler that uses the same selector scheme as ContactActionClickListener. Selector 0
 * passes a CallConference's call to the ContactListAdapter's onCallClick callback, and any other
 * value dials a RecentCall2's number from a CallBackActivity.
 */
package app.ui.callscreen;

import android.os.Parcelable;
import android.view.View;

import app.calls.helpers.CallHelpersKt;
import app.contact.model.CallConference;
import app.contact.model.RecentCall2;

import com.torteren.dialer.callscreen.contacts.callbacks.activities.CallBackActivity;

public final class ContactCallClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Parcelable item;

    public ContactCallClickListener(Object obj, Parcelable parcelable, int i2) {
        this.id = i2;
        this.target = obj;
        this.item = parcelable;
    }

    @Override
    public final void onClick(View view) {
        // Target and item are cast according to the selector at click time, so the constructor
        // must receive the pair that matches it; ContactListAdapter builds these with selector 0.
        switch (this.id) {
            case 0:
                ContactListAdapter contactListAdapter = (ContactListAdapter) this.target;
                contactListAdapter.onCallClick.invoke(((CallConference) this.item).call);
                return;
            default:
                CallBackActivity callBackActivity = (CallBackActivity) this.target;
                int i2 = CallBackActivity.DEFAULT_ZERO;
                RecentCall2 recentCall2 = (RecentCall2) this.item;
                // Dials the recent call's number in the current task.
                CallHelpersKt.callNumber(callBackActivity, recentCall2.number, false);
                return;
        }
    }
}
