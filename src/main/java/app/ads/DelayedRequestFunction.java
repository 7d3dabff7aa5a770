/*
 * Records a non-null RequestResult into the sink, then returns the source future wrapped in a
 * timeout that runs on the holder's scheduler.
 */
package app.ads;

import concurrent.FutureResult;

import java.util.concurrent.TimeUnit;

public final class DelayedRequestFunction implements AsyncTransform {
   public final ResultSink resultSink;
   public final FutureResult source;
   public final SchedulerHolder requestConfig;

   @Override
   public final FutureResult apply(Object input) {
      RequestResult result = (RequestResult) input;
      // A null input skips recording, but the timed future is still returned.
      if (result != null) {
         this.resultSink.record(result);
      }

      // The timeout, in milliseconds, is read from the flag on every call.
      long timeoutMillis = ((Long) TimeoutFlags.requestTimeout.get()).longValue();
      SchedulerHolder requestConfig = this.requestConfig;
      return FutureUtils.withTimeout(this.source, timeoutMillis, TimeUnit.MILLISECONDS, requestConfig.scheduler);
   }

   public DelayedRequestFunction(SchedulerHolder requestConfig, ResultSink resultSink, FutureResult source) {
      super();
      this.requestConfig = requestConfig;
      this.resultSink = resultSink;
      this.source = source;
   }
}
