/*
 * On an error, schedules an ErrorReportTask on the loader's executor. It then completes with the
 * builder's URL after appending the value "9" under a parameter name read from the shared flag
 * registry.
 */
package app.ads;

import android.net.Uri;

public final class ErrorUrlCallback implements ErrorFallback {
    public final UrlRequestTask loader;
    public final Uri.Builder urlBuilder;

    public ErrorUrlCallback(UrlRequestTask loader, Uri.Builder urlBuilder) {
        this.loader = loader;
        this.urlBuilder = urlBuilder;
    }

    @Override
    public final async.PendingResult onError(Object o) {
        // A non-Throwable argument makes this cast throw ClassCastException before anything is
        // scheduled.
        var throwable = (Throwable) o;
        var task = new ErrorReportTask(loader, throwable, 0);
        loader.executor.execute(task);

        var invalidUrl = (String) flags.FlagStore.shared.registry.get(FlagDefinitions.errorQueryParam);
        // Appending mutates urlBuilder itself, so each call adds another parameter to the same
        // builder.
        urlBuilder.appendQueryParameter(invalidUrl, "9");
        return ResultFutures.completed(urlBuilder.toString());
    }
}
