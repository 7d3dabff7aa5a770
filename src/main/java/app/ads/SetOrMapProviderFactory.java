/*
 * Turns the source's value into a set or a wrapped provider according to kind. Each branch casts
 * the value to the type that branch expects, so a mismatched value throws ClassCastException.
 */
package app.ads;

import java.util.Set;

public final class SetOrMapProviderFactory implements Provider2 {
   public final int kind;
   public final LazyProvider source;

   public SetOrMapProviderFactory(LazyProvider source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         // Covers every kind other than 0, 1 and 2; kind 3, for example, gets a SetWrapper around
         // a MapSource.
         default: {
            MapSource mapSource = (MapSource)this.source.get();
            return new SetWrapper(mapSource);
         }
         case 2: {
            SetSource setSource = (SetSource)this.source.get();
            TaskExecutor executor = ExecutorHolder.defaultExecutor;
            NullInstance.requireNonNull(executor);
            // Kind 2 returns the set that SetUtils.combine builds from the SetSource with the
            // default executor; both the executor and the result must be non-null.
            Set set = SetUtils.combine(setSource, executor);
            NullInstance.requireNonNull(set);
            return set;
         }
         case 1: {
            ValueHolder valueHolder = (ValueHolder)this.source.get();
            // Kind 1 binds the ValueHolder to backgroundExecutor.
            return new WrappedProvider(valueHolder, ExecutorHolder.backgroundExecutor);
         }
         case 0: {
            ItemList itemList = (ItemList)this.source.get();
            TaskExecutor executor = ExecutorHolder.defaultExecutor;
            NullInstance.requireNonNull(executor);
            return new WrappedProvider(itemList, executor);
         }
      }
   }
}
