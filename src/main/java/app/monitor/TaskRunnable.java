/*
 * Runnable that runs one of three jobs, chosen by kind, and interprets target and argument
 * differently for each. Kind 0 takes one memory sample from a MemorySampler and queues it. Kind 1
 * applies a special-effects operation's effect to the fragment's view, but only if the operation
 * is still pending. Any other kind runs a wrapped Runnable and sends any Exception it throws to
 * the ExceptionReporter's owner.
 */
package app.monitor;

import app.util.collections.Intrinsics;

import android.view.View;

import fragments.SpecialEffectsController;

import metrics.MemoryMetric;

import tasks.ExceptionReporter;

import app.metrics2.TimeStamp;

public final class TaskRunnable implements java.lang.Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int kind, Object argument) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                MemorySampler sampler = (MemorySampler) target;
                TimeStamp timeStamp = (TimeStamp) argument;
                MemoryMetric metric = sampler.sample(timeStamp);
                if (metric != null) sampler.samples.add(metric);
                return;
            }
            case 1: {
                SpecialEffectsController controller = (SpecialEffectsController) target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                SpecialEffectsController.Operation operation = (SpecialEffectsController.StateOperation) argument;
                // An operation removed from pendingOperations before this task runs is skipped, so
                // its effect is not applied.
                if (controller.pendingOperations.contains(operation)) {
                    SpecialEffectsController.Operation.Effect effect = operation.effect;
                    View view = operation.fragment.mView;
                    // Throws NullPointerException if the fragment has no view at this point.
                    Intrinsics.checkNotNullExpressionValue(view, "operation.fragment.mView");
                    effect.apply(view, controller.container);
                }
                return;
            }
            default: {
                java.lang.Runnable runnable = (java.lang.Runnable) target;
                try {
                    // Only Exception is caught and reported; an Error still propagates to the
                    // thread running this task.
                    runnable.run();
                } catch (Exception e) {
                    ((ExceptionReporter) argument).owner.reportException(e);
                }
                return;
            }
        }
    }
}
