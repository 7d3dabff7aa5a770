/*
 * Sends an impression by dispatching a ComponentAdapter built with 3.
 */
package app.ads;

import java.util.Set;

public final class ImpressionReporter extends ListenerDispatcher {

  public void sendImpression() {
    dispatch(new ComponentAdapter(3));
  }

  public ImpressionReporter(Set shared) {
    super(shared);
  }
}
