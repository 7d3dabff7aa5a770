/*
 * Runnable whose mode picks the action: mode 0 clears the interstitial loading flag and starts a
 * fresh load from the first ad unit id, and any other mode rebuilds the host activity's options
 * menu.
 */
package app.ads3;

import app.ui2.HostActivity;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

public final class DelayedAdTask implements Runnable {
    public final int mode;
    public final Context context;

    public DelayedAdTask(Context context, int value) {
        this.mode = value;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (this.mode) {
            case 0:
                InterstitialAdManager.isLoading = false;
                InterstitialAdManager.loadAd(context, false);
                return;
            default:
                // Any mode other than 0 expects a HostActivity; another context type throws
                // ClassCastException here.
                Activity activity = (HostActivity) context;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.invalidateOptionsMenu();
                return;
        }
    }
}
