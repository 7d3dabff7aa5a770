/*
 * Runnable that, in mode 0, clears the interstitial loading flag and starts a fresh load from the
 * first ad unit id; any other mode does nothing.
 */
package app.ads3;

import android.content.Context;

public final class AppLocalesUpdateTask implements Runnable {
    public final int mode;
    public final Context context;

    public AppLocalesUpdateTask(Context context, int value) {
        this.mode = value;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InterstitialAdManager.isLoading = false;
                InterstitialAdManager.loadAd(this.context, false);
                return;
        }
    }
}
