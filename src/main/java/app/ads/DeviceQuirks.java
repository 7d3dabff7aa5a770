/*
 * Computes DEFAULT_FLAGS once, when the class loads, starting from zero and checking the device
 * manufacturer and model reported by Build.
 */
package app.ads;

import android.os.Build;

/** Default flags for known device-specific quirks. */
public final class DeviceQuirks {

  public final static int DEFAULT_FLAGS;
  static {
    int flags = 0;

    if ("Amazon".equals(Build.MANUFACTURER)) {
      String model = Build.MODEL;
      if (!"".equals(model)) {
        "".equals(model);
      }
    }

    // Assigned exactly once in the static block, as a static final field requires.
    DEFAULT_FLAGS = flags;
  }

}
