/*
 * Builds the system intent that asks the user to make this app the default dialer.
 */
package app.contacts.tasks;

import android.app.role.RoleManager;
import android.content.Intent;

public final class RoleRequestHelper {
   public static Intent createDialerRoleIntent(RoleManager manager) {
      return manager.createRequestRoleIntent("android.app.role.DIALER");
   }
}
