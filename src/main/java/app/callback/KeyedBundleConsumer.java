/*
 * Callback with one method that receives a String together with an Android Bundle.
 */
package app.callback;

import android.os.Bundle;

public interface KeyedBundleConsumer {
    void onKeyedBundle(String str, Bundle bundle);
}
