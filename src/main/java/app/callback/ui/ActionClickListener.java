/*
 * Click handler whose action depends on an integer kind fixed at construction, so one class serves
 * two fragments. Kind 0 casts the target to CallLogFragment and opens the system dialer. Any other
 * kind casts it to SettingsFragment, sets its pendingTarget to 8 and calls launchSelectedScreen.
 * If the kind does not match the fragment passed in, the click throws ClassCastException.
 */
package app.callback.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import app.contacts.ui2.SettingsFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final Fragment target;

    public final int kind;

    public ActionClickListener(int i, Fragment fragment) {
        this.kind = i;
        this.target = fragment;
    }

    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                CallLogFragment callLogFragment = (CallLogFragment) this.target;
                Context activityContext = callLogFragment.context;
                if (activityContext != null) {
                    try {
                        Intent intent = new Intent("android.intent.action.DIAL");
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK. It is needed when an Intent
                        // is started from a plain Context rather than from inside an activity
                        // task.
                        intent.setFlags(268435456);
                        activityContext.startActivity(intent);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    // A null context means the fragment was never attached, because
                    // CallLogFragment only sets it in onAttach.
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                settingsFragment.pendingTarget = 8;
                settingsFragment.launchSelectedScreen();
                return;
        }
    }
}
