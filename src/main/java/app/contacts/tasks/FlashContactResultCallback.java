package app.contacts.tasks;

import android.content.Intent;
import android.os.Parcelable;

import app.contact.model.AppContact;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

/**
 * Takes the result of the contact picker and starts the flash action for the picked contact.
 */
public final class FlashContactResultCallback implements e.b_2 {

    public final FlashOnCallActivity activity;

    public FlashContactResultCallback(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override
    public final void a(Object obj) {
        e.a_2 activityResult = (e.a_2) obj;
        int i = FlashOnCallActivity.DEFAULT_MODE;
        N6.k_2.e(activityResult, "it");
        // -1 is Activity.RESULT_OK
        if (activityResult.w == -1) {
            Intent data = activityResult.x;
            if (data != null) {
                // A result with no data, or one that was not OK, is ignored without any message.
                Parcelable parcelable = G.c_2.a(data, "appContact", AppContact.class);

                // Mode 2 passes a contact and no message. The send sheet uses mode 1 with a
                // message and no contact.
                FlashOnCallActivity.launchAction(activity, (AppContact) parcelable, null, 2);
            }
        }
    }
}
