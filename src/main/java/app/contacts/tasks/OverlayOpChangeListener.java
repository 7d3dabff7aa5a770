/*
 * Watches app-op changes for MainActivity and reacts once this package is allowed to draw over
 * other apps: it stops watching and restarts MainActivity on the UI thread through
 * OverlayRestartRunnable.
 */
package app.contacts.tasks;

import android.app.AppOpsManager;
import android.os.Process;

import app.calls.helpers.AndroidUtilsKt;
import kotlin.jvm.internal.Intrinsics;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;

public final class OverlayOpChangeListener implements AppOpsManager.OnOpChangedListener {
    final public MainActivity activity;

    public OverlayOpChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpChanged(String op, String packageName) {
        if (Intrinsics.areEqual(op, "android:system_alert_window") && Intrinsics.areEqual(packageName, "com.torteren.dialer.callscreen.contacts")) {
            MainActivity activity = this.activity;
            // A mode of 0 is AppOpsManager.MODE_ALLOWED; any other mode leaves the listener
            // registered, so a later change is still seen.
            if (AndroidUtilsKt.getAppOpsManager(activity).checkOpNoThrow("android:system_alert_window", Process.myUid(),
                    "com.torteren.dialer.callscreen.contacts") == 0) {
                AppOpsManager appOps = AndroidUtilsKt.getAppOpsManager(
                        activity);
                AppOpsManager.OnOpChangedListener listener = this;
                // Unregistering before posting the restart stops later op changes from scheduling
                // another restart.
                appOps.stopWatchingMode(listener);
                activity.runOnUiThread(new OverlayRestartRunnable(activity));
            }
        }

    }
}
