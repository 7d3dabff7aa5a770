/*
 * An AppUtils whose execute starts a new thread running AsyncTaskRunner(2, ...) on the
 * controller's appState, after checking that state is initialized.
 */
package app.measurement;

import app.tasks.AsyncTaskRunner;

public final class ThreadStartTask extends AppUtils {
    public final AppState owner;

    public ThreadStartTask(AppState owner, UtilsConfig config) {
        super(config);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        AppState state = ((AppController) this.owner.controller).appState;
        AppController.checkInitialized(state);
        new Thread(new AsyncTaskRunner(2, state)).start();
    }
}
