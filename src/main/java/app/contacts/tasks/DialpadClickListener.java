/*
 * Routes a click by actionId to one of four actions, casting target to the type each one needs:
 * pen digit 5 on the call screen, a WhatsApp message from a contact screen, speed-dial options for
 * key 2, and digit 6 on the dialpad. There is no case 3 and no default, so id 3 or any other value
 * makes the click do nothing.
 */
package app.contacts.tasks;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import app.contact.model.ContactPhone;
import app.contact.model.RecentCall2;
import app.contacts.ui2.DialpadFragment;
import kotlin.jvm.internal.Intrinsics;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity;

public final class DialpadClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public DialpadClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                final CallScreenActivity t0 = (CallScreenActivity) target;
                int value = CallScreenActivity.defaultValue;
                t0.handlePenDigitPress('5');
                break;
            case 1:
                final ContactInfoActivity t1 = (ContactInfoActivity) target;
                if (t1.hasAppContact) {
                    AppContact contact = t1.appContact;
                    if (contact == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appContact");
                        throw null;
                    }
                    // More than one phone number opens a picker sheet labelled "whatsapp", and a
                    // single number is messaged directly.
                    if (contact.contactPhones.size() > 1) {
                        t1.showContactActionSheet("whatsapp");
                    } else {
                        AppContact appContact = t1.appContact;
                        if (appContact == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appContact");
                            throw null;
                        }
                        // get(0) needs contactPhones to hold at least one entry, because an empty
                        // list also falls into this branch.
                        CallHelpersKt.sendWhatsAppMessage(t1, ((ContactPhone) appContact.contactPhones.get(0)).number);
                    }
                } else {
                    // Contacts not saved in the app use the recent call's number; when recentCall
                    // is null nothing is sent.
                    RecentCall2 recentCall = t1.recentCall;
                    if (recentCall != null) {
                        String number = recentCall.number;
                        CallHelpersKt.sendWhatsAppMessage(t1, number);
                    }
                }
                break;
            case 2:
                SpeedDialActivity t2 = (SpeedDialActivity) target;
                int flag = SpeedDialActivity.DEFAULT_FLAG;
                t2.showSpeedDialOptions("2");
                break;
            case 4:
                DialpadFragment t4 = (DialpadFragment) target;
                t4.playDtmfTone(6);
                androidx.fragment.app.FragmentActivity context = t4.mContext;
                // mContext is a lateinit property, so reading it before it is assigned throws
                // UninitializedPropertyAccessException.
                if (context == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // showNumber gets the localized string for six, after playDtmfTone(6) has played
                // the matching tone.
                t4.showNumber(AndroidUtilsKt.getStringRes(context, R.string.six), true);
                break;

        }
    }
}
