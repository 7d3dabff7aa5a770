/*
 * Static helpers: one returns the SdkExtensions version for extension number 1000000, and the
 * other sets system-bar behavior 2 on a controller, which ImmersiveActivity applies after hiding
 * the navigation bar.
 */
package app.contacts.tasks;

import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

public final class WindowInsetsUtil {
    public static int getSdkExtensionVersion() {
        int version;
        version = SdkExtensions.getExtensionVersion(1000000);
        return version;
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
