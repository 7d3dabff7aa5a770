package app.ui2;

import d.OnContextAvailableListener;

import c.ComponentContext;

/**
 * When the activity's context becomes available, this sets up the AppCompat-style delegate in a
 * fixed order.
 */
public final class ActivityContextListener implements OnContextAvailableListener {
   public final HostActivity activity;

   public ActivityContextListener(HostActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(ComponentContext context) {
      HostActivity activity = this.activity;
      ActivityDelegate delegate = activity.getDelegate();
      // The view factory is installed before state is initialized.
      delegate.installViewFactory();
      // The restored entry under "androidx:appcompat" is consumed so it is removed from the
      // registry.
      activity.savedStateController.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat");
      delegate.initializeState();
   }
}
