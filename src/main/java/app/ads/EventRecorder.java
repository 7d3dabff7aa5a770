/*
 * Turns each onEvent(type, value) call into a StringEvent and emits it, one caller at a time.
 */
package app.ads;

import java.util.Set;

public final class EventRecorder extends EventBase implements EventListener {
   public EventRecorder(Set listeners) {
      super(listeners);
   }

   @Override
   public final synchronized void onEvent(String type, String value) {
      this.emit(new StringEvent(type, value));
   }
}
