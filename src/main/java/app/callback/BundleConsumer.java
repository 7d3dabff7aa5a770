/*
 * Callback with one method that receives a single Android Bundle.
 */
package app.callback;

import android.os.Bundle;

public interface BundleConsumer {
    void onBundle(Bundle bundle);
}
