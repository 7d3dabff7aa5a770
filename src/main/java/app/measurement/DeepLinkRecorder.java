/*
 * Stores the most recent deep link as a URI string built from an event name and its parameters,
 * together with the current time, in PrefsStore. The two query methods use that stored time: a
 * value above zero means something was recorded, and isIntervalElapsed reports whether more than
 * the MAX_INTERVAL setting has passed since then.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class DeepLinkRecorder {
    public final AppController app;

    public DeepLinkRecorder(AppController app) {
        this.app = app;
    }

    /**
     * Must run on the task queue's thread; a disabled controller records nothing.
     */
    public final void logEvent(String eventName, Bundle params) {
        AppController controller = this.app;
        TaskQueue queue = controller.taskQueue;
        AppController.checkReady(queue);
        queue.checkThread();
        if (controller.isDisabled()) {
            return;
        }
        String uri = null;
        // An empty bundle leaves uri null, so nothing is stored. Otherwise an empty name becomes
        // "auto", so name "" with a=1 yields auto?a=1.
        if (!params.isEmpty()) {
            String finalName = true == eventName.isEmpty() ? "auto" : eventName;
            Uri.Builder builder = new Uri.Builder();
            builder.path(finalName);
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.getString(key));
            }
            uri = builder.build().toString();
        }
        if (!TextUtils.isEmpty(uri)) {
            PrefsStore prefs = controller.prefs;
            AppController.checkNotNull(prefs);
            prefs.lastDeepLink.setCachedValue(uri);
            controller.clock.getClass();
            long now = System.currentTimeMillis();
            prefs.lastRecordedTime.setCachedValue(now);
        }
    }

    public final boolean hasRecordedTimestamp() {
        PrefsStore prefs = this.app.prefs;
        AppController.checkNotNull(prefs);
        return prefs.lastRecordedTime.getCachedValue() > 0;
    }

    public final boolean isIntervalElapsed() {
        if (!hasRecordedTimestamp()) {
            return false;
        }
        AppController controller = this.app;
        controller.clock.getClass();
        long now = System.currentTimeMillis();
        PrefsStore prefs = controller.prefs;
        AppController.checkNotNull(prefs);
        long elapsed = now - prefs.lastRecordedTime.getCachedValue();
        ConfigKey key = ConfigKeys.MAX_INTERVAL;
        // Strictly greater, so an elapsed time equal to the limit gives false; the setting is read
        // with a null app id.
        return elapsed > controller.config.getLong(null, key);
    }
}
