/*
 * Callback that receives an event name and its bundle, tagged with the source that raised it.
 */
package app.measurement;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(String source, String event, Bundle bundle);
}
