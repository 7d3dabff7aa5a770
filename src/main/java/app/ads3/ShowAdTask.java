package app.ads3;

import android.app.Activity;
import android.content.Context;

import app.functions.Action;

/**
 * Defers an InterstitialAdManager.showAd call, for example until the loading dialog is visible.
 */
public final class ShowAdTask implements Runnable {
    public final Context context;
    public final Activity activity;
    public final Action onShown;
    public final Action onClosed;

    public ShowAdTask(Context context, Activity activity, Action onShown, Action onClosed) {
        this.context = context;
        this.activity = activity;
        this.onShown = onShown;
        this.onClosed = onClosed;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Activity activity = this.activity;
        Action onShown = this.onShown;
        Action onClosed = this.onClosed;
        // The ad is read again when the task runs, so if it was cleared in the meantime nothing is
        // shown.
        InterstitialAdManager.showAd(context, activity, onShown, onClosed);
    }
}
