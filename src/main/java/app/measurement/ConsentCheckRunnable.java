/*
 * Runs a consent check with a bundle and timestamp only when the app identity has no google app
 * id. Otherwise it logs that only developer consent is used and does nothing else.
 */
package app.measurement;

import android.os.Bundle;
import android.text.TextUtils;

public final class ConsentCheckRunnable implements Runnable {
    public final AppState state;
    public final Bundle bundle;
    public final long timestamp;

    public ConsentCheckRunnable(AppState state, Bundle bundle, long timestamp) {
        this.state = state;
        this.bundle = bundle;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppState state = this.state;
        // An empty or missing google app id is the only case that triggers the check.
        if (TextUtils.isEmpty(((AppController) state.app).getIdentity().getGoogleAppId())) {
            // The middle argument is fixed at 0 for this path; the timestamp captured when the
            // task was created is passed through.
            state.runConsentCheck(this.bundle, 0, this.timestamp);
            return;
        }
        TriggerLogger logger = ((AppController) state.app).logger;
        AppController.ensureInitialized(logger);
        logger.debug.log("Using developer consent only; google app id found");
    }
}
