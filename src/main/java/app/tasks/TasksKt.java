/*
 * Lets a coroutine wait for a Task. A Task that is already complete is settled at once: its error
 * is thrown, its value returned, or a CancellationException raised if it was cancelled. Otherwise
 * a cancellable continuation is registered as the Task's completion listener and the call may
 * suspend.
 */
package app.tasks;

import C2.IntrinsicsKt;

import app.ads.ContinuationListener;

import e3.Task;

import r5.Continuation;

import W6.CancellableContinuationImpl;

import D6.CoroutineSingletons;

import java.util.concurrent.CancellationException;

public final class TasksKt {
   public static final Object await(Task task, Continuation continuation) {
      if (!task.isComplete()) {
         // The continuation is intercepted so resumption goes through the coroutine's dispatcher,
         // even though the listener runs on whatever thread completes the Task.
         CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1, IntrinsicsKt.intercepted(continuation));
         cancellable.initCancellability();
         DirectExecutor executor = DirectExecutor.INSTANCE;
         // DirectExecutor calls the listener on the completing thread with no extra hop.
         task.addOnCompleteListener(executor, new ContinuationListener(cancellable));
         // getResult returns either the suspension marker or a value if the Task finished before
         // this line.
         Object result = cancellable.getResult();
         if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
         } else {
            return result;
         }
      } else {
         // The exception is checked before cancellation, so a failed Task always throws its own
         // exception.
         Exception exception = task.getException();
         if (exception != null) {
            // The original exception is rethrown unwrapped, even a checked one.
            throw sneakyThrow(exception);
         } else if (!task.isCanceled()) {
            return task.getResult();
         } else {
            StringBuilder message = new StringBuilder();
            message.append("Task ");
            message.append(task);
            message.append(" was cancelled normally.");
            throw new CancellationException(message.toString());
         }
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
