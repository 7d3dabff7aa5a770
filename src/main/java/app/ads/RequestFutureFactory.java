/*
 * Single-method interface that produces a pending result for a request.
 */
package app.ads;

public interface RequestFutureFactory {
    futures.PendingResult create(RequestInfo request);
}
