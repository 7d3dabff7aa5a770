/*
 * Handles a click by running the action chosen by the integer given at construction on a target
 * cast to that action's type. The actions pass '4' to the call screen's digit handler, call a
 * contact or a recent caller from the contact info screen, or play DTMF tone 5 and show a resolved
 * string resource on the dialpad.
 */
package app.contacts.tasks;

import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.contact.model.AppContact;
import app.contact.model.ContactPhone;
import app.contact.model.RecentCall2;
import app.contacts.ui2.DialpadFragment;

public final class CallNowClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public CallNowClickListener(int i3, Object obj) {
        this.actionType = i3;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i3 = this.actionType;
        Object obj = this.target;
        switch (i3) {
            case 0:
                ((CallScreenActivity) obj).handlePenDigitPress('4');
                return;
            case 1: {
                ContactInfoActivity activity = (ContactInfoActivity) obj;
                // An app contact's numbers take priority over the recent call entry.
                if (activity.hasAppContact) {
                    AppContact appContact = activity.appContact;
                    if (appContact.contactPhones.size() > 1) {
                        // With several numbers the user chooses one; otherwise the only number is
                        // set before callNow, which reads dialNumber.
                        activity.showContactActionSheet("call");
                    } else {
                        // get(0) needs at least one phone, so a contact reaching this branch with
                        // none throws IndexOutOfBoundsException.
                        activity.dialNumber = ((ContactPhone) activity.appContact.contactPhones.get(0)).number;
                        activity.callNow();
                    }
                } else {
                    // A null recent call leaves dialNumber untouched and places no call.
                    RecentCall2 recentCall = activity.recentCall;
                    if (recentCall != null) {
                        activity.dialNumber = recentCall.number;
                        activity.callNow();
                    }
                }
                return;
            }
            // Every action value other than 0 and 1 lands here.
            default: {
                DialpadFragment dialpad = (DialpadFragment) obj;
                dialpad.playDtmfTone(5);
                dialpad.showNumber(AndroidUtilsKt.getStringRes(dialpad.mContext, 2131951977), true);
                return;
            }
        }
    }
}
