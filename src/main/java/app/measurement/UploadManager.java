/*
 * Queues measurement batch uploads and reports whether the device has a connected network. upload
 * runs on the worker thread: it parses the request URL, serializes the batch and enqueues an
 * UploadTask that carries the app id, URL, bytes, headers and callback. A URL that cannot be
 * parsed is logged and the batch is dropped without enqueuing anything.
 */
package app.measurement;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import internal.MeasurementBatch;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class UploadManager extends BaseManager {
    public UploadManager(AppContext appContext) {
        super(appContext);
    }

    @Override // measurement.BaseManager
    public final void onInitialize() {
    }

    public final void upload(String appId, UploadRequest request, MeasurementBatch batch, UploadCallback callback) {
        String urlString = request.url;
        AppController app = (AppController) this.app;
        // Both checks run before any work, so a call from the wrong thread or before
        // initialization stops here.
        checkWorkerThread();
        checkInitialized();
        try {
            // Going through URI first makes syntax errors throw URISyntaxException, which is
            // caught below together with toURL's failures.
            URL url = new URI(urlString).toURL();
            guard.check();
            byte[] payload = batch.toByteArray();
            TaskQueue taskQueue = app.taskQueue;
            AppController.ensureInitialized(taskQueue);
            Map map = request.headers;
            // Null headers become an empty map, so the task always receives a map.
            if (map == null) {
                map = Collections.emptyMap();
            }
            // The network call itself happens later inside UploadTask; this method only queues it.
            taskQueue.enqueue(new UploadTask(this, appId, url, payload, map, callback));
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException unused) {
            TriggerLogger logger = app.logger;
            AppController.ensureInitialized(logger);
            // On a parse failure the callback is not invoked; only this log line records the
            // dropped batch.
            logger.error.logWithTwo(TriggerLogger.wrap(appId), urlString, "Failed to parse URL. Not uploading MeasurementBatch. appId");
        }
    }

    public final boolean isNetworkConnected() {
        checkInitialized();
        NetworkInfo activeNetworkInfo = null;
        // The platform may return null for the connectivity service, which counts as not
        // connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) ((AppController) this.app).context.getSystemService("connectivity");
        if (connectivityManager != null) {
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        // True only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
