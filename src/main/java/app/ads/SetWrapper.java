/*
 * Passes the given set to SetHolder and adds nothing of its own.
 */
package app.ads;

import java.util.Set;

public final class SetWrapper extends SetHolder {
   public SetWrapper(Set set) {
      super(set);
   }
}
