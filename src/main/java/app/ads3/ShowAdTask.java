/*
 * Runnable that carries the arguments of one interstitial show so it can be posted to a handler,
 * then passes them unchanged to InterstitialAdManager.showAd. The ad is looked up only when it
 * runs, so an ad cleared meanwhile is not shown.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowAdTask implements Runnable {
    public final Context context;
    public final Activity activity;
    public final Function0<Unit> onShown;
    public final Function0<Unit> onClosed;

    public ShowAdTask(Context context, Activity activity, Function0<Unit> onShown, Function0<Unit> onClosed) {
        this.context = context;
        this.activity = activity;
        this.onShown = onShown;
        this.onClosed = onClosed;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Activity activity = this.activity;
        Function0<Unit> onShown = this.onShown;
        Function0<Unit> onClosed = this.onClosed;
        InterstitialAdManager.showAd(context, activity, onShown, onClosed);
    }
}
