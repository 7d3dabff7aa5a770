package app.contacts.tasks;

import android.telecom.InCallService;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contacts.ui2.RecentFragment;
import app.util.swipe.SwipeCallbacks;
import app.calls.notification.CallManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity;

/**
 * The mode decides the target type: 0 takes the call screen, 1 contact info, 2 a sheet, and any
 * other value the recents list.
 */
public final class CallControlClickListener implements View.OnClickListener
{
    public final Object target;

    public final int mode;

    public CallControlClickListener(int i, Object obj)
    {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view)
    {
        final Object target = this.target;
        switch (mode)
        {
            case 0:
                int i = CallScreenActivity.defaultValue;

                CallScreenActivity callScreenActivity = (CallScreenActivity)target;
                // The new mute state is read from the audio manager once, so both sinks below get
                // the same value.
                boolean z = !CallHelpersKt.getAudioManager(callScreenActivity).isMicrophoneMute();
                CallHelpersKt.getAudioManager(callScreenActivity).setMicrophoneMute(z);

                InCallService inCallService = CallManager.service;
                if (inCallService != null) {
                    // The call service is muted as well, so telecom's state matches the
                    // microphone. This step is skipped when no service is bound.
                    inCallService.setMuted(z);
                }
                return;
            case 1:
                int i2 = ContactInfoActivity.EMPTY_FLAG;

                ContactInfoActivity contactInfoActivity = (ContactInfoActivity)target;
                String string = AndroidUtilsKt.getString(contactInfoActivity, 2131951790);
                String string2 = AndroidUtilsKt.getString(contactInfoActivity, 2131951993);
                String string3 = AndroidUtilsKt.getString(contactInfoActivity, 2131951744);

                AlertDialog.Builder builder = new AlertDialog.Builder(contactInfoActivity);
                AlertController.AlertParams alertParams = builder.P;
                alertParams.f = string;
                // Makes the dialog cancelable.
                alertParams.k = true;

                ContactInfoActivity.PermissionDialogClickListener permissionDialogClickListener = new ContactInfoActivity.PermissionDialogClickListener(contactInfoActivity);
                // The positive button goes to the permission handler, and the negative one only
                // closes the dialog.
                builder.e(string2, permissionDialogClickListener);

                ContactInfoActivity.CancelClickListener cancelClickListener = new ContactInfoActivity.CancelClickListener();
                builder.d(string3, cancelClickListener);

                builder.a().show();
                return;
            case 2:
                int i3 = QuickResponseActivity.initialIndex;

                ((BottomSheetDialog)target).dismiss();
                return;
            default:
                RecentFragment recentFragment = (RecentFragment)target;
                // Switches the recents list from missed back to all. When the list already shows
                // all, nothing happens.
                if (SwipeCallbacks.matches(recentFragment.defaultRecent, "missed")) {
                    recentFragment.setEmptyState(true);
                    // The empty state is shown and loading is allowed before the filter changes,
                    // so the change triggers a fresh load.
                    recentFragment.readyToLoad = true;
                    recentFragment.setDefaultRecent("all");
                }
        }
    }
}
