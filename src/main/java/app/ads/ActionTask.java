/*
 * Kind 0 logs a task's data and then marks it done; kind 1 fires onSdkImpression on an ad web view
 * with no parameters.
 */
package app.ads;

import collection.ParamMap;

/** Runnable that performs one of several small ad actions, selected by {@code kind}. */
public final class ActionTask implements Runnable {

  public final int kind;
  public final Object target;

  public ActionTask(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0 -> {
        Task task = (Task) target;
        EventLog.record(task.data);
        task.done = true;
      }
      case 1 -> {
        ParamMap params = new ParamMap<>();
        ((AdWebView) target).evaluate("onSdkImpression", params);
      }
      // Any kind other than 0 or 1 lands here, so target must be a Controller.
      default -> ((Controller) target).dispatcher.post(EventFactory.create(6, null, null));
    }
  }
}
