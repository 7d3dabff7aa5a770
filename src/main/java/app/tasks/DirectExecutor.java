/*
 * Runs each submitted runnable at once on the calling thread.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
   public static final DirectExecutor INSTANCE = new DirectExecutor();

   @Override
   public void execute(Runnable runnable) {
      runnable.run();
   }
}
