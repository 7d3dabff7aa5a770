/*
 * Returns the version that SdkExtensions reports for extension number 31.
 */
package app.contacts.tasks;

import android.os.ext.SdkExtensions;

public final class SdkVersionUtil {
    public static int getSdkExtensionVersion() {
        int version;
        version = SdkExtensions.getExtensionVersion(31);
        return version;
    }
}
