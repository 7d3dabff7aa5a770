/*
 * Runnable that SmallNativePreloader posts on its handler to run the delayed, gated preload with
 * the stored context.
 */
package app.ads4;

import android.content.Context;

public final class PreloadSmallNativeRunnable implements Runnable {

    public final Context context;

    public PreloadSmallNativeRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        SmallNativePreloader.INSTANCE.preload(this.context);
    }
}
