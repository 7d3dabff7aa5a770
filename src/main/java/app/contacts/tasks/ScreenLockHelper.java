/*
 * Lets the call screen activity appear over the lock screen through setShowWhenLocked.
 */
package app.contacts.tasks;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

public final class ScreenLockHelper {

    public static void showWhenLocked(CallScreenActivity activity) {
        activity.setShowWhenLocked(true);
    }

}
