/*
 * Makes the call screen activity turn the display on when it is shown.
 */
package app.contacts.tasks;

import com.torteren.dialer.callscreen.contacts.activities.CallScreenActivity;

public final class ScreenWakeHelper {

    public static void turnScreenOn(CallScreenActivity activity) {
        activity.setTurnScreenOn(true);
    }

}
