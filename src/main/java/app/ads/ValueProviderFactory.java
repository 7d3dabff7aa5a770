/*
 * Wraps the source's value according to kind, casting it to the type each branch expects. Kind 0
 * yields a ValueWrapper, kind 1 a QueueSource wrapped with defaultExecutor (checked non-null), and
 * any other kind a ListSource wrapped with mainExecutor.
 */
package app.ads;

public final class ValueProviderFactory implements Provider2 {
   public final LazyProvider source;
   public final int kind;

   public ValueProviderFactory(LazyProvider source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         default: {
            ListSource listSource = (ListSource)this.source.get();
            return new WrappedProvider(listSource, ExecutorHolder.mainExecutor);
         }
         case 1: {
            QueueSource queueSource = (QueueSource)this.source.get();
            TaskExecutor executor = ExecutorHolder.defaultExecutor;
            NullInstance.requireNonNull(executor);
            return new WrappedProvider(queueSource, executor);
         }
         case 0: {
            ValueSource valueSource = (ValueSource)this.source.get();
            return new ValueWrapper(valueSource);
         }
      }
   }
}
