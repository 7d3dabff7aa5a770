/*
 * Turns a RequestParcel into a future result. It picks one source: an immediate RequestException
 * for keys that RequestGuard rejects, a FetchTask on the service when FETCH_VIA_SERVICE is on, or
 * the loader otherwise. Whichever source is used then gets the same timeout, the same
 * FetchFallback and the same ResultMapper stage.
 */
package app.fetch;

import app.ads.AsyncTransform;
import app.ads.ChainableFuture;
import app.ads.FetchDependencies;
import app.ads.FetchFallback;
import app.ads.FetchTask;
import app.ads.Flags;
import app.ads.ImmediateFuture;
import app.ads.RequestException;
import app.ads.RequestParcel;
import app.ads.TaskExecutor;

import android.os.Binder;

import client.ClientConfig;

import f4.b_2;

import java.util.concurrent.TimeUnit;

import util.RequestGuard;

public final class TimedFetcher implements AsyncTransform {
    public final TaskExecutor executor;
    public final FetchDependencies dependencies;

    public TimedFetcher(TaskExecutor executor, FetchDependencies dependencies) {
        this.executor = executor;
        this.dependencies = dependencies;
    }

    @Override
    public final b_2 transform(Object obj) {
        b_2 future;
        RequestParcel request = (RequestParcel) obj;
        final FetchDependencies ca = this.dependencies;
        if (RequestGuard.rejects(request.requestKey)) {
            future = ImmediateFuture.failed(new RequestException(1));
        } else if (((Boolean) ClientConfig.instance.flags.get(Flags.FETCH_VIA_SERVICE)).booleanValue()) {
            future = ca.service.submit(new FetchTask(ca, request));
        } else {
            future = ca.loader.load(request);
        }
        // Binder.getCallingUid reports the caller of the Binder transaction being handled on the
        // current thread. It is read here, before later stages run on other threads where it would
        // no longer name that caller.
        final int callingUid = Binder.getCallingUid();
        // The timeout comes first, so both a timeout and a rejected request reach FetchFallback on
        // ca.callbackExecutor. Only the fallback's outcome goes to ResultMapper on this.executor.
        // For example, with FETCH_TIMEOUT_SECONDS at 30, the source is given 30 seconds.
        return ImmediateFuture.transform(ImmediateFuture.catching((ChainableFuture) ImmediateFuture.withTimeout(ChainableFuture.from(future), (long) ((Integer) ClientConfig.instance.flags.get(Flags.FETCH_TIMEOUT_SECONDS)).intValue(), TimeUnit.SECONDS, ca.scheduler), Throwable.class, new FetchFallback(ca, request, callingUid), ca.callbackExecutor), new ResultMapper(request), this.executor);
    }
}
