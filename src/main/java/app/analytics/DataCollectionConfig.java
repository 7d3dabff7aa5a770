package app.analytics;

import app.events.DataCollectionListener;
import app.res.ResourceUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Default data collection setting, read from shared preferences or, failing that, from the
 * app manifest.
 */
public final class DataCollectionConfig {
  public final boolean enabled;
  public final DataCollectionListener listener;

  public DataCollectionConfig(Context context, String persistenceKey, DataCollectionListener listener) {
    context = ResourceUtils.ContextResolver.resolve(context);

    // Each persistence key gets its own private preferences file.
    SharedPreferences prefs =
        context.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);

    this.listener = listener;
    // A stored preference wins over the manifest value; only when the key is absent does the
    // manifest decide, and that in turn defaults to true.
    this.enabled = prefs.contains("firebase_data_collection_default_enabled") ? prefs.getBoolean("firebase_data_collection_default_enabled", true) : readManifestDefaultEnabled(context);
  }

  /**
   * Looks for a meta-data tag in the app's application element named
   * {@code firebase_data_collection_default_enabled}.
   *
   * @param context Environment in which the application is running
   * @return Value of the meta-data tag (if available), or {@code true} by default
   */
  private static boolean readManifestDefaultEnabled(Context context) {
    // A missing package or missing meta-data key both fall through to true.
    try {
      PackageManager pm = context.getPackageManager();
      if (pm != null) {
        ApplicationInfo ai =
            pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (ai != null && ai.metaData != null && ai.metaData.containsKey("firebase_data_collection_default_enabled")) {
          return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // fall back to the default
    }
    return true;
  }
}
