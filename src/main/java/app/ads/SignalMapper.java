/*
 * Transform whose behavior depends on kind. With kind 0, it takes a Response, registers the
 * holder's result handler under "/result" and sets up the response's session with the holder's
 * listener, options, data store, event tracker and metrics reporter. It then returns the same
 * response. With any other kind, it takes an exception, records it through the payload's error
 * reporter and returns Result(null, -1).
 */
package app.ads;

import app.core.Options;

public final class SignalMapper implements Transform {
    public final int kind;
    public final Object payload;

    public SignalMapper(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object v) {
        switch (kind) {
            case 0:
                Response response = (Response) v;
                ResultHolder holder = (ResultHolder) payload;
                response.addHandler("/result", holder.resultHandler);

                Session session = response.getSession();
                Options options = new Options(holder.config, null);
                CompositeListener listener = holder.listener;
                // The one CompositeListener fills all four listener slots. Options are built from
                // the holder's config alone.
                session.setup(
                        null,
                        listener,
                        listener,
                        listener,
                        listener,
                        false,
                        null,
                        options,
                        null,
                        null,
                        holder.dataStore,
                        holder.eventTracker,
                        holder.metricsReporter,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                );

                return response;
            default:
                Exception e = (Exception) v;
                Reporter reporter = (Reporter) payload;
                reporter.errorReporter.recordError("AppSetIdInfoGmscoreSignal", e);
                // Errors are recorded rather than rethrown, so the caller receives a Result whose
                // value is null.
                return new Result(null, -1);
        }
    }
}
