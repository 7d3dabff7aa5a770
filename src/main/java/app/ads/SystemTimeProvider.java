/*
 * Scheduler backed by platform clocks. currentTime is elapsed time since boot and is unaffected by
 * wall-clock changes, currentTimeMillis is wall-clock time, and handlers wrap a Handler on the
 * given looper.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class SystemTimeProvider implements Scheduler {

    @Override
    public final long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public final HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
