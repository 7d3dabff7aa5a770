package app.contacts.tasks;

import android.content.Intent;
import android.view.View;

import app.contacts.ui2.SettingsFragment;
import app.calls.helpers.AndroidUtilsKt;
import app.ui.base.ActivityContext;
import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

/**
 * One listener class for several screens. The mode decides which type target is cast to, so the
 * two must match or the cast throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener
{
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
                // Runs CallScreenMessageCoroutine off the click thread and does not wait for it.
                W6.e_2.e(W6.E_2.a(W6.S_2.b), null, null, new CallScreenMessageCoroutine(activity, null), 3);
                return;
            default:
                // Opens the system's call accessibility settings. Some devices have no activity
                // that handles this action.
                Intent intent = new Intent("android.telecom.action.SHOW_CALL_ACCESSIBILITY_SETTINGS");
                SettingsFragment settingsFragment = (SettingsFragment)obj;
                ActivityContext activityContext = settingsFragment.context;
                // A null context means the fragment is not attached, so this throws instead of
                // starting anything.
                if (activityContext == null) {
                    N6.k_2.g("mContext");
                    throw null;
                }
                // Checking resolveActivity first avoids ActivityNotFoundException. When no handler
                // exists, a toast is shown instead.
                if (intent.resolveActivity(activityContext.getPackageManager()) != null) {
                    settingsFragment.startActivity(intent);
                } else {
                    ActivityContext activityContext2 = settingsFragment.context;
                    if (activityContext2 != null) {
                        AndroidUtilsKt.showToast(activityContext2, 2131952100);
                    } else {
                        N6.k_2.g("mContext");
                        throw null;
                    }
                }
        }
    }
}
