/*
 * Supplies the current time and handler creation, with a shared default implementation held in
 * DEFAULT_FACTORY.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

public interface Scheduler {

  public static final DefaultScheduler DEFAULT_FACTORY = new DefaultScheduler();

  public long currentTime();

  public HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
}
