/*
 * Wraps the source's value in a WrappedProvider and picks the executor by kind. Kind 0 casts the
 * value to ValueCarrier and uses mainExecutor; any other kind casts it to NullableSource and uses
 * defaultExecutor, checked non-null. A value of the wrong type makes the cast throw
 * ClassCastException.
 */
package app.ads;

public final class NullableProviderFactory implements Provider2 {

   public final LazyProvider source;
   public final int kind;

   public NullableProviderFactory(LazyProvider source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object get() {
      if (this.kind != 0) {
         NullableSource wrapper = (NullableSource)this.source.get();
         TaskExecutor executor = ExecutorHolder.defaultExecutor;
         NullInstance.requireNonNull(executor);
         return new WrappedProvider(wrapper, executor);
      } else {
         ValueCarrier nullableValueProvider = (ValueCarrier)this.source.get();
         return new WrappedProvider(nullableValueProvider, ExecutorHolder.mainExecutor);
      }
   }
}
