/*
 * Handles a number picked from a bottom sheet on the contact info screen. The action string fixed
 * at construction decides whether it sends an SMS, places a call, or sends an email or WhatsApp
 * message with that number. The sheet is dismissed afterwards.
 */
package app.contacts.tasks;

import app.calls.helpers.CallHelpersKt;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContactActionDispatcher implements Function1 {
    /**
     * Expected to be sms, call, email or whatsapp. Any other value performs no action.
     */
    public final String action;
    public final ContactInfoActivity activity;
    public final BottomSheetDialog dialog;

    public ContactActionDispatcher(String str, ContactInfoActivity contactInfoActivity, BottomSheetDialog bottomSheet) {
        this.action = str;
        this.activity = contactInfoActivity;
        this.dialog = bottomSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        String phone = (String) obj;
        int i = ContactInfoActivity.EMPTY_FLAG;
        // The argument is named number but is passed unchanged to every handler, sendEmail
        // included.
        Intrinsics.checkNotNullParameter(phone, "number");
        String str = this.action;
        // Each case label is the hashCode of one action string, and equals then rules out a
        // different string with the same hash.
        int hashCode = str.hashCode();
        ContactInfoActivity contactInfoActivity = this.activity;
        switch (hashCode) {
            case 114009:
                if (!str.equals("sms")) {
                    break;
                } else {
                    CallHelpersKt.sendSms(contactInfoActivity, phone, false);
                    break;
                }
            case 3045982:
                if (!str.equals("call")) {
                    break;
                } else {
                    // callNow takes no arguments, so the number is placed in dialNumber just
                    // before it runs.
                    contactInfoActivity.dialNumber = phone;
                    contactInfoActivity.callNow();
                    break;
                }
            case 96619420:
                if (!str.equals("email")) {
                    break;
                } else {
                    CallHelpersKt.sendEmail(contactInfoActivity, phone);
                    break;
                }
            case 1934780818:
                if (!str.equals("whatsapp")) {
                    break;
                } else {
                    CallHelpersKt.sendWhatsAppMessage(contactInfoActivity, phone);
                    break;
                }
        }
        // Runs for every action, unmatched ones included, so the sheet closes after any pick.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
