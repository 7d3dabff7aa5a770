/*
 * Receives the result of a contact pick and, when it succeeds, starts the flash action for the
 * returned contact with an empty message.
 */
package app.contacts.tasks;

import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.contact.model.AppContact;
import com.torteren.dialer.callscreen.contacts.activities.FlashOnCallActivity;

public final class FlashContactResultCallback implements ActivityResultCallback<ActivityResult> {

    public final FlashOnCallActivity activity;

    public FlashContactResultCallback(FlashOnCallActivity flashOnCallActivity) {
        this.activity = flashOnCallActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        ActivityResult activityResult = obj;
        int i = FlashOnCallActivity.DEFAULT_MODE;
        // A null result throws NullPointerException here before anything else runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityResult, "it");
        // -1 is Activity.RESULT_OK
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            if (data != null) {
                Parcelable parcelable = data.getParcelableExtra("appContact");

                // A missing appContact extra gives null, and launchAction is then called with no
                // contact. FlashSendClickListener takes the opposite path, passing a null contact
                // with a typed message.
                activity.launchAction((AppContact) parcelable, "");
            }
        }
    }
}
