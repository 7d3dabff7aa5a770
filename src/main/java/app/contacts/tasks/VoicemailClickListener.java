/*
 * A click handler picks its action from a kind code. Kind 0 calls requestDefaultDialer on the
 * dialer activity, and kind 2 deletes one digit on the dialpad. Any other kind, including 1, opens
 * the system voicemail settings from the settings screen.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torteren.dialer.callscreen.contacts.activities.DialerActivity;

import app.calls.helpers.AndroidUtilsKt;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VoicemailClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public VoicemailClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Read once and then cast according to the branch.
        Object target = this.target;
        switch (this.kind) {
            case 0:
                int defaultPosition = DialerActivity.INIT_MARKER;
                ((DialerActivity) target).requestDefaultDialer();
                return;
            case 2:
                ((DialpadFragment) target).deleteDigit(false);
                return;
            default:
                Intent intent = new Intent("android.telephony.action.CONFIGURE_VOICEMAIL");
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // mContext must be set; it is read and checked again before the toast.
                Context appContext = settingsFragment.mContext;
                if (appContext != null) {
                    // resolveActivity returns null when no installed app handles
                    // CONFIGURE_VOICEMAIL. In that case a toast is shown, so startActivity is
                    // never called with an unhandled intent.
                    if (intent.resolveActivity(appContext.getPackageManager()) != null) {
                        settingsFragment.startActivity(intent);
                        return;
                    }
                    Context appContext2 = settingsFragment.mContext;
                    if (appContext2 != null) {
                        AndroidUtilsKt.showToastResource(appContext2, 2131952100);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
        }
    }
}
