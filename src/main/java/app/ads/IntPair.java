/*
 * Mutable holder for a width and a height, both zero until assigned.
 */
package app.ads;

public final class IntPair {
   public int width;
   public int height;

   public IntPair() {
      super();
   }
}
