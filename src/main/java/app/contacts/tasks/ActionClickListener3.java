/*
 * Handles clicks for four different hosts, choosing the action from the type passed at
 * construction. Type 0 reopens MainActivity from the call screen with a "prefs" extra of "keypad",
 * and type 1 asks DialerActivity to request the default-dialer role. Type 2 plays a dialpad tone
 * and shows a string in the dialpad, and any other type opens the system call settings. The host
 * is held as a plain Object and cast inside each branch, so the caller must pair type and host
 * correctly or the click fails with ClassCastException.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.calls.helpers.AndroidUtilsKt;
import app.contacts.ui2.DialpadFragment;
import app.contacts.ui2.SettingsFragment;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import com.torteren.dialer.callscreen.contacts.activities.DialerActivity;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener3 implements View.OnClickListener {
    public final int type;
    public final Object host;

    public ActionClickListener3(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.host;
        switch (this.type) {
            case 0:
                int defaultValue = CallScreenActivity.defaultValue;
                CallScreenActivity callScreenActivity = (CallScreenActivity) target;
                Intent intent = new Intent(callScreenActivity, (Class<?>) MainActivity.class);
                intent.putExtra("prefs", "keypad");
                callScreenActivity.startActivity(intent);
                return;
            case 1:
                int defaultPosition = DialerActivity.INIT_MARKER;
                ((DialerActivity) target).requestDefaultDialer();
                return;
            case 2:
                DialpadFragment dialpadFragment = (DialpadFragment) target;
                dialpadFragment.playDtmfTone(11);
                androidx.fragment.app.FragmentActivity activityContext = dialpadFragment.mContext;
                if (activityContext != null) {
                    // mContext is read only after the tone has played, so if the fragment's
                    // context was never assigned the tone still sounds and the click then throws
                    // UninitializedPropertyAccessException.
                    dialpadFragment.showNumber(AndroidUtilsKt.getStringRes(activityContext, 2131951982), true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            default:
                // The settings intent is launched only if some activity resolves it through the
                // fragment context's package manager; otherwise a toast from a string resource is
                // shown instead, and both paths need mContext to be set.
                Intent settingsIntent = new Intent("android.telecom.action.SHOW_CALL_SETTINGS");
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Context settingsContext = settingsFragment.mContext;
                if (settingsContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                if (settingsIntent.resolveActivity(settingsContext.getPackageManager()) != null) {
                    settingsFragment.startActivity(settingsIntent);
                    return;
                }
                Context toastContext = settingsFragment.mContext;
                if (toastContext != null) {
                    AndroidUtilsKt.showToastResource(toastContext, 2131952100);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
        }
    }
}
