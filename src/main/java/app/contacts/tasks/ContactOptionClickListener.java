/*
 * Routes a click to one of six actions by actionId, casting target to the type each action
 * expects: pen digit 6 on the call screen, email from a contact screen, requestPhonePermission on
 * MainActivity, speed-dial options for key 3, digit 7 on the dialpad, and screen 5 from settings.
 * Any id above 4 takes the default branch, so an id paired with the wrong target fails with
 * ClassCastException.
 */
package app.contacts.tasks;

import android.view.View;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.AppContact;
import app.contact.model.ContactEmail;
import app.contact.model.RecentCall2;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import com.torteren.dialer.callscreen.contacts.R;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import com.torteren.dialer.callscreen.contacts.activities.SpeedDialActivity;

public final class ContactOptionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ContactOptionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                final CallScreenActivity t0 = (CallScreenActivity) target;
                int value = CallScreenActivity.defaultValue;
                t0.handlePenDigitPress('6');
                break;
            case 1:
                final ContactInfoActivity t1 = (ContactInfoActivity) target;
                // For a saved contact, more than one email opens a picker sheet, and a single
                // email is sent directly.
                if (t1.hasAppContact) {
                    AppContact contact = t1.appContact;
                    // appContact is read again before each use; a null value throws
                    // UninitializedPropertyAccessException naming the property.
                    if (contact == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("appContact");
                        throw null;
                    }
                    if (contact.contactEmails.size() > 1) {
                        t1.showContactActionSheet("email");
                    } else {
                        AppContact appContact = t1.appContact;
                        if (appContact == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("appContact");
                            throw null;
                        }
                        // Contacts with zero or one address both reach this branch, so get(0)
                        // needs contactEmails to hold at least one entry.
                        CallHelpersKt.sendEmail(t1, ((ContactEmail) appContact.contactEmails.get(0)).email);
                    }
                } else {
                    // Without a saved contact, the recent call's number is passed to sendEmail;
                    // when recentCall is null the click does nothing.
                    RecentCall2 recentCall = t1.recentCall;
                    if (recentCall != null) {
                        CallHelpersKt.sendEmail(t1, recentCall.number);
                    }
                }
                break;
            case 2:
                final MainActivity t2 = (MainActivity) target;
                String fragmentTag = MainActivity.currentFragmentTag;
                t2.requestPhonePermission();
                break;
            case 3:
                final SpeedDialActivity t3 = (SpeedDialActivity) target;
                int flag = SpeedDialActivity.DEFAULT_FLAG;
                t3.showSpeedDialOptions("3");
                break;
            case 4:
                DialpadFragment fragment4 = (DialpadFragment) target;
                // The tone plays before the digit is shown, and showNumber receives the localized
                // string for seven rather than a char.
                fragment4.playDtmfTone(7);
                androidx.fragment.app.FragmentActivity context = fragment4.mContext;
                if (context == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                fragment4.showNumber(AndroidUtilsKt.getStringRes(context, R.string.seven), true);
                break;
            default:
                SettingsFragment t4 = (SettingsFragment) target;
                // pendingTarget is set first so that the value 5 is already in place when
                // launchSelectedScreen runs.
                t4.pendingTarget = 5;
                t4.launchSelectedScreen();

        }
    }
}
