/*
 * Wraps one deferred listener call as a Runnable. run passes the stored integer and PeriodId pair,
 * plus the LoadData, to the event listener reached through the owner's media sources.
 */
package app.ads;

import android.util.Pair;

/** Utility Runnable container class to handle launching callbacks */
public final class CallbackTask implements Runnable {
  public final Pair<Integer, PeriodId> args;
  public final LoadData callback;
  public final EventForwarder owner;

  public CallbackTask(EventForwarder owner, Pair<Integer, PeriodId> args, LoadData callback) {
    this.owner = owner;
    this.args = args;
    this.callback = callback;
  }

  @Override
  public void run() {
    this.owner.mediaSources.eventListener.onEvent(this.args.first, this.args.second, this.callback);
  }
}
