package app.ui2;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

/**
 * Supplies the saved-state bundle for the activity.
 */
public final class ActivitySavedStateProvider implements SavedStateRegistry.SavedStateProvider {
   public final HostActivity activity;

   public ActivitySavedStateProvider(HostActivity activity) {
      this.activity = activity;
   }

   @Override
   public Bundle saveState() {
      Bundle bundle = new Bundle();
      this.activity.getDelegate().getClass();
      // The returned bundle is always new and empty; nothing is put into it.
      return bundle;
   }
}
