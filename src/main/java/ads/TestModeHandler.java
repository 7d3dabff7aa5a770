/*
 * Applies the "test_mode_enabled" entry of a params map to the held TestModeSetter.
 */
package ads;

import android.text.TextUtils;

import java.util.HashMap;

public final class TestModeHandler implements ParamsHandler {
  public final TestModeSetter testModeSetter;

  public TestModeHandler(TestModeSetter testModeSetter) {
    this.testModeSetter = testModeSetter;
  }

  @Override
  public final void applyParams(HashMap map) {
    String s = (String) map.get("test_mode_enabled");
    // A null or empty value returns without touching the setter. Any text other than exactly
    // "true" turns test mode off.
    if (TextUtils.isEmpty(s)) {
      return;
    }
    boolean equals = s.equals("true");
    testModeSetter.setEnabled(equals);
  }
}
