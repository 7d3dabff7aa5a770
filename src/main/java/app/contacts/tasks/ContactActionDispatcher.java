package app.contacts.tasks;

import app.calls.helpers.CallHelpersKt;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;

import com.google.android.material.bottomsheet.b_2;

/**
 * Runs the chosen action on a picked number, then always closes the sheet.
 */
public final class ContactActionDispatcher implements M6.l_2 {
    public final String action;
    public final ContactInfoActivity activity;
    public final b_2 dialog;

    public ContactActionDispatcher(String str, ContactInfoActivity contactInfoActivity, b_2 bottomSheet) {
        this.action = str;
        this.activity = contactInfoActivity;
        this.dialog = bottomSheet;
    }

    @Override // M6.l_2
    public final Object invoke(Object obj) {
        String phone = (String) obj;
        int i = ContactInfoActivity.EMPTY_FLAG;
        N6.k_2.e(phone, "number");
        String str = this.action;
        // The switch on hashCode is confirmed by equals, so a colliding string still does nothing;
        // unknown actions only dismiss.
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
                    // callNow reads dialNumber, so it must be set first.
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
        this.dialog.dismiss();
        return y6.l_2.a;
    }
}
