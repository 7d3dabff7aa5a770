/*
 * Runs one of four call-related click actions picked by mode. Mode 0 flips the microphone mute on
 * a call screen, and mode 1 shows a confirmation dialog on a contact info screen. Mode 2 closes a
 * bottom sheet, and any other mode switches a recents list from its missed view back to all calls.
 * The stored target must match the type the chosen mode casts it to, or the click throws
 * ClassCastException.
 */
package app.contacts.tasks;

import android.telecom.InCallService;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contacts.ui2.RecentFragment;
import calls.CallManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.CancelClickListener;
import com.torteren.dialer.callscreen.contacts.activities.ContactInfoActivity;
import com.torteren.dialer.callscreen.contacts.activities.PermissionDialogClickListener;
import com.torteren.dialer.callscreen.contacts.activities.QuickResponseActivity;

import kotlin.jvm.internal.Intrinsics;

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
                boolean z = !CallHelpersKt.getAudioManager(callScreenActivity).isMicrophoneMute();
                CallHelpersKt.getAudioManager(callScreenActivity).setMicrophoneMute(z);

                // Telecom is given the same value the AudioManager just received, so both agree.
                // With no service bound, only the local microphone state changes.
                InCallService inCallService = CallManager.service;
                if (inCallService != null) {
                    inCallService.setMuted(z);
                }
                return;
            case 1:
                int i2 = ContactInfoActivity.EMPTY_FLAG;

                ContactInfoActivity contactInfoActivity = (ContactInfoActivity)target;
                // The three strings fill the dialog's title, its positive button label and its
                // negative button label, in that order.
                String string = AndroidUtilsKt.getStringRes(contactInfoActivity, 2131951790);
                String string2 = AndroidUtilsKt.getStringRes(contactInfoActivity, 2131951993);
                String string3 = AndroidUtilsKt.getStringRes(contactInfoActivity, 2131951744);

                AlertDialog.Builder builder = new AlertDialog.Builder(contactInfoActivity);
                builder.setTitle(string);
                // With setCancelable(true) the back key closes the dialog without running either
                // button listener.
                builder.setCancelable(true);

                PermissionDialogClickListener permissionDialogClickListener = new PermissionDialogClickListener(contactInfoActivity);
                // The positive button deletes the contact, and the negative one only closes the
                // dialog.
                builder.setPositiveButton(string2, permissionDialogClickListener);

                CancelClickListener cancelClickListener = new CancelClickListener();
                builder.setNegativeButton(string3, cancelClickListener);

                builder.create().show();
                return;
            case 2:
                int i3 = QuickResponseActivity.initialIndex;

                ((BottomSheetDialog)target).dismiss();
                return;
            default:
                RecentFragment recentFragment = (RecentFragment)target;
                // Acts only when the list shows missed calls, and a click from the all view does
                // nothing. MainClickListener's default mode does the reverse switch, from all to
                // missed.
                if (Intrinsics.areEqual(recentFragment.defaultRecent, "missed")) {
                    recentFragment.setEmptyState(true);
                    recentFragment.readyToLoad = true;
                    recentFragment.setDefaultRecent("all");
                }
        }
    }
}
