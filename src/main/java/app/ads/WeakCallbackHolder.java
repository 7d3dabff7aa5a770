package app.ads;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

/** Holds a weakly referenced callback and the executor to run it on. */
public final class WeakCallbackHolder {
  public final ResultSource source;
  public final WeakReference<ResultCallback> callbackRef;
  public final Executor executor;

  public WeakCallbackHolder(ResultSource source, ResultCallback callback, Executor executor) {
    this.source = source;
    callbackRef = new WeakReference(callback);
    this.executor = executor;
  }
}
