/*
 * Mutable holder for one payload, which is null until assigned.
 */
package app.ads;

public final class PayloadHolder {
   public PayloadData payload;

   public PayloadHolder() {
      super();
   }
}
