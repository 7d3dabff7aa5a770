/*
 * Runs one of three click actions picked by mode, casting the shared target to the type that
 * action needs. Mode 0 opens a call screen's options dialog, and mode 1 starts that screen's
 * message dialog coroutine. Any other mode opens the system call accessibility settings from a
 * settings fragment, or shows a toast when no app can open them.
 */
package app.contacts.tasks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.contacts.ui2.SettingsFragment;
import app.calls.helpers.AndroidUtilsKt;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Must be a CallScreenActivity for modes 0 and 1 and a SettingsFragment for any other mode, or
     * the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public final int mode;

    public ActionClickListener(int i, Object obj)
    {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view)
    {
        Object obj = this.target;
        switch (mode)
        {
            case 0:
                int i = CallScreenActivity.defaultValue;
                ((CallScreenActivity)obj).showOptionsDialog();
                return;
            case 1:
                int i2 = CallScreenActivity.defaultValue;
                CallScreenActivity activity = (CallScreenActivity)obj;
                // Each click builds a new scope on the IO dispatcher, and the lambda ignores the
                // scope and passes only the continuation on to showMessageDialogCoroutine.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> CallScreenMessageCoroutineKt.showMessageDialogCoroutine(activity, continuation));
                return;
            default:
                Intent intent = new Intent("android.telecom.action.SHOW_CALL_ACCESSIBILITY_SETTINGS");
                SettingsFragment settingsFragment = (SettingsFragment)obj;
                Context activityContext = settingsFragment.mContext;
                // A null mContext raises UninitializedPropertyAccessException, so the throw null
                // after it is never reached.
                if (activityContext == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // resolveActivity yields null when no installed app handles the action, so
                // checking first keeps startActivity from throwing ActivityNotFoundException.
                if (intent.resolveActivity(activityContext.getPackageManager()) != null) {
                    settingsFragment.startActivity(intent);
                } else {
                    Context activityContext2 = settingsFragment.mContext;
                    if (activityContext2 != null) {
                        AndroidUtilsKt.showToastResource(activityContext2, 2131952100);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mContext");
                        throw null;
                    }
                }
        }
    }
}
