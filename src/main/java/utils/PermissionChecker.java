package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.calls.helpers.AndroidUtilsKt;
import app.calls.helpers.CallHelpersKt;
import app.contact.model.RecentCall2;

/**
 * Permission checks of the after-call pages: notifications for the callback reminders, the call log for the
 * messages sent to the last caller.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    /**
     * True when reminders can be posted: POST_NOTIFICATIONS is granted, or the system is older than
     * Android 13, where it is granted at install.
     */
    public static boolean hasPermission(Context context) {
        // The SDK check comes first, so the permission is looked up only from API 33 on.
        return Build.VERSION.SDK_INT < 33 || AndroidUtilsKt.hasPermission(context, "android.permission.POST_NOTIFICATIONS");
    }

    /**
     * Asks for the notification permission when reminders cannot be posted yet.
     */
    public static void ensureAllowed(FragmentActivity activity) {
        if (!hasPermission(activity)) {
            // The request codes differ, 123 here and 124 below, so the results of the two requests
            // can be told apart.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 123);
        }
    }

    /**
     * Asks for the call log permission, which the messages need to find the last caller's number.
     */
    public static void checkPermission(FragmentActivity activity) {
        if (!AndroidUtilsKt.hasPermission(activity, "android.permission.READ_CALL_LOG")) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_CALL_LOG"}, 124);
        }
    }

    // The same request under the names the option listeners call it by.
    public static void requestPermissions(FragmentActivity activity) {
        checkPermission(activity);
    }

    /**
     * Opens the messaging app with the text, addressed to the number of the newest call in the call log. Without
     * call log access the number is left empty for the user to fill in.
     */
    public static void dial(Context context, String text) {
        // Index 0 is taken as the newest call, so getRecentCalls must return calls newest first.
        ArrayList<RecentCall2> calls = CallHelpersKt.getRecentCalls(context, false, false, true);
        // An empty list, with no calls or no call log access, gives an empty number, e.g.
        // "smsto:".
        String number = calls.isEmpty() ? "" : calls.get(0).number;
        // Uri.encode escapes the number, e.g. "+1 555" becomes "%2B1%20555".
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(number)));
        intent.putExtra("sms_body", text);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456);
        // NEW_TASK lets a non-activity context, such as the application, start the messaging app.
        context.startActivity(intent);
    }

    // The same sending under the names the option buttons call it by.
    public static void check(Context context, String text) {
        dial(context, text);
    }

    public static void saveCallback(Context context, String text) {
        dial(context, text);
    }
}
